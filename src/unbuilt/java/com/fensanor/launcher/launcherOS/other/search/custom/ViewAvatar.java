/*
 * Shows a contact avatar, either as a photo loaded through Glide or, when no photo URI exists, as
 * up to two uppercase initials. setItemContact sets the initials and showInitials fields and then
 * starts a load or calls invalidate. onDraw reads both fields to decide whether to paint the text
 * with the paint built in the constructor.
 */
package com.fensanor.launcher.launcherOS.other.search.custom;

import J1.j_2;

import S1.a_2;
import S1.g_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fensanor.launcher.launcherOS.item.ItemContact;

import searchview.AvatarRequestListener;

@SuppressLint({"AppCompatCustomView"})
public final class ViewAvatar extends ImageView {

    // Null when the contact has no name, and then onDraw paints nothing even if showInitials is
    // true.
    public String initials;
    public final Paint textPaint;
    public boolean showInitials;

    // The Glide clear and the zero resource run first, so a reused view never keeps the previous
    // contact's photo or a pending load, even when the new contact is null.
    public final void setItemContact(ItemContact itemContact) {
        Glide.with(getContext()).clear(this);
        setImageResource(0);
        if (itemContact == null) {
            return;
        }
        String string;
        if (itemContact.getName() != null) {
            String name = itemContact.getName();
            // Fallback when the name yields no letters: an empty name stays "#", and so does " ",
            // because splitting it on spaces gives an empty array.
            string = "#";
            if (name != null && !name.isEmpty()) {
                String[] split = name.split(" ");
                if (split.length != 0) {
                    StringBuilder sb = new StringBuilder();
                    // Empty pieces from repeated spaces are skipped. For example, "  ada lovelace
                    // byron" collects 'a' and 'l', stops at two letters and becomes "AL".
                    for (String str : split) {
                        if (str != null && !str.isEmpty()) {
                            sb.append(str.charAt(0));
                        }
                        if (sb.length() == 2) {
                            break;
                        }
                    }
                    if (sb.length() != 0) {
                        string = sb.toString().toUpperCase();
                    }
                }
            }
        } else {
            string = null;
        }
        this.initials = string;
        // With no photo URI no request is made, and invalidate makes onDraw paint the new
        // initials.
        if (itemContact.getPhoto() == null || itemContact.getPhoto().length() == 0) {
            this.showInitials = true;
            invalidate();
            return;
        }
        this.showInitials = false;
        a_2 transform = new g_2()
                .p(new j_2(), true);
        g_2 requestOptions = (g_2) transform;
        Uri parse = Uri.parse(itemContact.getPhoto());
        RequestManager requestManager = Glide
                .with(getContext());
        RequestBuilder imageRequestBuilder = requestManager.as(Drawable.class);
        RequestBuilder loaded = imageRequestBuilder.A(parse);
        // android.resource URIs take an extra step on the builder
        RequestBuilder request = parse != null && "android.resource".equals(parse.getScheme())
                ? imageRequestBuilder.u(loaded)
                : loaded;
        RequestBuilder listener = ((RequestBuilder) request
                .apply(requestOptions)
                .override(150, 150))
                .z(new AvatarRequestListener(this));
        listener.into(this);
    }

    public ViewAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The text size is 5.5 percent of the screen width, about
        // 59.4 px on a 1080 px wide display.
        Paint paint = new Paint(1);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().widthPixels * 5.5f / 100);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SpotMono_1.otf"));
        this.textPaint = paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showInitials && this.initials != null) {
            // CENTER alignment centres the text on the x position, and the baseline sits
            // textSize/1.4 above the bottom edge, about 42 px for a 59.4 px size.
            canvas.drawText(this.initials, getWidth() / 2f, getHeight() - (this.textPaint.getTextSize() / 1.4f), this.textPaint);
        }
    }
}
