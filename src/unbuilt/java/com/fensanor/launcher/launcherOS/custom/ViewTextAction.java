/*
 * Draws a translucent pill with centered text and shows or hides it by fading and scaling between
 * 0.3 and 1. It starts transparent and shrunk, so animateVisibility with a nonzero argument is
 * needed before anything is seen. Colors come from its own ItemSetting, and each layout pass
 * refreshes its window position into location.
 */
package com.fensanor.launcher.launcherOS.custom;

import tasks.EndActionRunnable;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.fensanor.launcher.launcherOS.item.ItemSetting;

public final class ViewTextAction extends View
{
    /**
     * Window coordinates of the top-left corner, rewritten by onLayout; (0,0) until the first
     * layout.
     */
    public final int[] location = new int[2];
    public final ItemSetting itemSetting = new ItemSetting();
    public String text;
    public final Paint paint;
    public static final int DEFAULT_STATE = 0;

    // 0 fades and shrinks the view out, any other value shows it again
    public final void animateVisibility(final int i) {
        ViewPropertyAnimator animate;
        Runnable withEndAction;
        // Hiding runs for 260 ms and ends with EndActionRunnable(this, 4); showing sets VISIBLE
        // first so the fade-in can be seen, and passes no end action.
        if (i == 0) {
            animate = this.animate().alpha(0.0f).scaleX(0.3f).scaleY(0.3f).setDuration(260L);
            withEndAction = new EndActionRunnable(this, 4);
        }
        else {
            this.setVisibility(View.VISIBLE);
            animate = this.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(260L);
            withEndAction = null;
        }
        animate.withEndAction(withEndAction).start();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter((Object)canvas, "canvas");
        super.onDraw(canvas);
        // A radius of half the height rounds the ends fully into a pill.
        float radius = this.getHeight() / 2.0f;
        if (this.itemSetting.light) {
            this.paint.setColor(-1);
        }
        else {
            this.paint.setColor(Color.parseColor("#777777"));
        }
        // Background is white in light mode or grey otherwise at alpha 110; the text color set
        // below brings back its own full alpha.
        this.paint.setAlpha(110);


        canvas.drawRoundRect(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight(), radius, radius, this.paint);
        if (this.text != null) {
            // Theme 3 uses the custom color from settings; otherwise white on light, near-black on
            // dark.
            if (this.itemSetting.theme == 3) {
                this.paint.setColor(this.itemSetting.color);
            }
            else if (this.itemSetting.light) {
                this.paint.setColor(-1);
            }
            else {
                this.paint.setColor(Color.parseColor("#101010"));
            }

            final String text = this.text;
            Intrinsics.checkNotNull((Object)text);
            // The baseline sits 0.4 of the text size below the integer-divided center: with
            // 36.7-pixel text in a 100-pixel view it is at 50 + 14.7 = 64.7.
            canvas.drawText(text, (float)this.getWidth() / 2.0f, this.getHeight() / 2 + this.paint.getTextSize() * 8 / 20, this.paint);
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.getLocationInWindow(this.location);
    }

    public final void setText(final String text) {
        Intrinsics.checkNotNullParameter((Object)text, "text");
        this.text = text;
        this.invalidate();
    }

    public ViewTextAction(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.text = null;
        this.paint = new Paint(1);
        this.paint.setColor(-1);
        this.paint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/SF-Pro-Display-Bold.otf"));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // 3.4% of the screen width, 36.7 pixels on a 1080-pixel screen.
        this.paint.setTextSize(this.getResources().getDisplayMetrics().widthPixels * 3.4f / 100);
        // Hidden by alpha and scale rather than visibility, so the view still takes part in layout
        // and onLayout fills location.
        this.setAlpha(0.0f);
        this.setScaleX(0.3f);
        this.setScaleY(0.3f);

    }
}
