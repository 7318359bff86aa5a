/*
 * Draws a shortcut menu as a vertical stack of rows on a rounded translucent background, and
 * records which entry a finger lifts on. Each non-null entry in items is a row of itemHeight, and
 * each null entry is a divider band of dividerHeight. onDraw and dispatchTouchEvent both walk the
 * list with these heights, so the same offsets decide where an entry is painted and where it is
 * hit. A row with platform shortcut info shows its short label and an icon at the trailing end;
 * any other row shows its label plus a bold title at the trailing end. The owner fills items and
 * reads selectedItem.
 */
package com.fensanor.launcher.launcherOS.other.longclick;

import adapter.ClickListenerHost;

import kotlin.jvm.internal.Intrinsics;

import font.TypefaceHelper;

import callback.ShortcutResultCallback;

import shortcut.ShortcutItem;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.R;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewShortcutA extends View {
    /**
     * Replaced only when a lift lands on an entry, and a lift on a divider band stores null. A
     * lift below the last entry leaves the previous value.
     */
    public ShortcutItem selectedItem;
    /**
     * Faint fill used both for the thin line between rows and for divider bands.
     */
    public final Paint linePaint;
    public final int iconMargin;
    public final int dividerHeight;
    public final float cornerRadius;
    public ShortcutResultCallback shortcutResult;
    public final Rect textBounds;
    public final int itemHeight;
    public final Paint paint;
    public static final int defaultSize = 0;
    public final Typeface boldTypeface;
    public final Typeface regularTypeface;
    public final ArrayList<ShortcutItem> items;

    public ViewShortcutA(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // This constructor rejects a null attribute set by throwing.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#09ffffff"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);
        paint.setTextAlign(Paint.Align.LEFT);
        this.linePaint = paint;
        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Display-Bold" +
            ".otf");
        // On API 28 and up the regular face comes from TypefaceHelper; older versions use the
        // plain sans-serif style.
        this.regularTypeface = Build.VERSION.SDK_INT >= 28 ? TypefaceHelper.createRegular(Typeface.SANS_SERIF):Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textBounds = new Rect();
        // Inset of 4.3% of the screen width, e.g. 46 px on a 1080 px screen. It sets the label's
        // left edge and baseline, and the trailing position of the title and icon.
        this.iconMargin = (int) (4.3f * getResources().getDisplayMetrics().widthPixels / 100);
        this.cornerRadius = getResources().getDimension(R.dimen.padding_4);
        this.items = new ArrayList<>();
        this.itemHeight = getResources().getDimensionPixelOffset(R.dimen.view_item_home_folder);
        this.dividerHeight = getResources().getDimensionPixelOffset(R.dimen.padding_default);
        this.setting = new ItemSetting();
        int itemTextColor = Color.WHITE;
        this.paint.setColor(itemTextColor);
        this.setOnClickListener(new ClickListenerHost(this, 13));
    }

    public final ItemSetting setting;

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter((Object) canvas, "canvas");
        super.onDraw(canvas);
        float strokeMid = this.paint.getStrokeWidth() / 2;
        // The background uses white or black, depending on the light setting, at alpha 110 of 255.
        if (this.setting.light) this.paint.setColor(Color.WHITE);
        else this.paint.setColor(Color.BLACK);
        this.paint.setAlpha(110);
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(strokeMid, strokeMid, (float) getWidth() - strokeMid, (float) getHeight() - strokeMid, this.cornerRadius, this.cornerRadius, paint);
        // setColor also resets the alpha from the colour, so text is drawn with the colour's own
        // alpha rather than 110. Theme 3 uses the custom colour; other themes use the opposite of
        // the background colour.
        if (this.setting.theme == 3) this.paint.setColor(this.setting.color);
        else this.paint.setColor(!this.setting.light ? Color.WHITE: Color.BLACK);

        ArrayList<ShortcutItem> items = this.items;
        if(!items.isEmpty()){
            float offsetY = 0F;
            Iterator<ShortcutItem> it = items.iterator();
            while (it.hasNext()) {
                ShortcutItem shortcutItem = it.next();
                if (shortcutItem != null) {
                    String label;
                    if (shortcutItem.shortcutInfo != null) {
                        ShortcutInfo shortcutInfo = shortcutItem.shortcutInfo;
                        // getShortLabel exists only from API 25, so older versions fall back to
                        // the unknown-label string below.
                        if (Build.VERSION.SDK_INT >= 25) {
                            label = String.valueOf(shortcutInfo.getShortLabel());
                        } else {
                            label = null;
                        }
                        Drawable icon = shortcutItem.icon;
                        if (icon != null) {
                            // icon sits at the end of the row, vertically inset
                            int iconSize = (int) (2.5f * this.getResources().getDisplayMetrics().widthPixels / 100);
                            int padding = (int) (this.getWidth() - (this.iconMargin * 1.5f));
                            int size = (this.itemHeight - iconSize * 2) / 2;
                            // On a 1080 px screen with an itemHeight of 150, iconSize is 27 and
                            // iconMargin is 46. The icon is centered 69 px from the right edge
                            // with a half-width of (150 - 54) / 2 = 48, and it spans 27 to 123 px
                            // down inside the row.
                            this.textBounds.set(padding - size,
                                (int) (iconSize + offsetY),
                                padding + size,
                                (int) ((this.itemHeight + offsetY) - iconSize));
                            // textBounds serves as a scratch rectangle, shared here as the icon's
                            // bounds and elsewhere for text measurement.
                            icon.setBounds(this.textBounds);
                            icon.draw(canvas);
                        }
                    } else {
                        String itemTitle = shortcutItem.title;
                        if (itemTitle != null) {
                            this.paint.setTypeface(this.boldTypeface);
                            this.paint.setTextSize(this.getResources().getDisplayMetrics().widthPixels * 3.9f / 100);
                            this.paint.getTextBounds(itemTitle, 0, itemTitle.length(), this.textBounds);
                            // The title is centered on the same point 1.5 margins from the right
                            // edge where an icon would sit. Its baseline is one margin above the
                            // row's bottom.
                            canvas.drawText(itemTitle, (float) this.getWidth() - this.iconMargin * 1.5f - this.textBounds.width() / 2, (this.itemHeight + offsetY) - this.iconMargin, this.paint);
                        }
                        label = shortcutItem.label;
                    }
                    if (label == null) {
                        // Any row left without a label shows the unknown string.
                        label = this.getContext().getString(R.string.unknown);
                    }
                    this.paint.setTypeface(this.regularTypeface);
                    this.paint.setTextSize(this.getResources().getDisplayMetrics().widthPixels * 3.3f / 100);
                    canvas.drawText(label, (float) this.iconMargin, (this.itemHeight + offsetY) - this.iconMargin, this.paint);
                    offsetY += (float) this.itemHeight;
                    // A line is drawn under a row only when another row follows, so nothing is
                    // drawn before a divider band or after the last entry. indexOf finds the first
                    // equal item, so a repeated item is judged by its first position.
                    if (items.indexOf(shortcutItem) < items.size() - 1 && items.get(items.indexOf(shortcutItem) + 1) != null) {
                        canvas.drawLine(0F, offsetY, (float) this.getWidth(), offsetY, this.linePaint);
                    }
                } else {
                    // A null entry paints a full-width band and advances by dividerHeight instead
                    // of itemHeight.
                    canvas.drawRect(0.0f, offsetY, (float) this.getWidth(), offsetY + this.dividerHeight, this.linePaint);
                    offsetY += (float) this.dividerHeight;
                }
            }
        }
    }


    public final ShortcutResultCallback getShortcutResult() {
        return this.shortcutResult;
    }

    public final void setShortcutResult(ShortcutResultCallback shortcutResultCallback) {
        this.shortcutResult = shortcutResultCallback;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A null event goes straight to the default dispatch without touching the selection.
        if (motionEvent == null) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // Only ACTION_UP changes the selection. y is mapped to an entry by summing the same
        // heights onDraw uses: with two rows of 150 and a divider of 20 between them, y = 165 hits
        // the divider and stores null. Both edges of a range count, so a lift exactly on an edge
        // picks the upper entry.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ArrayList<ShortcutItem> items = this.items;
            if (!items.isEmpty()) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (x >= 0.0f && x <= ((float) getWidth()) && y >= 0.0f && y <= ((float) getHeight())) {
                    int currentHeight = 0;
                    for (ShortcutItem shortcutItem : items) {
                        int h = (shortcutItem != null) ? itemHeight : dividerHeight;
                        if (y >= ((float) currentHeight) && y <= ((float) (currentHeight + h))) {
                            selectedItem = shortcutItem;
                            break;
                        }
                        currentHeight += h;
                    }
                }
            }
        }
        // Every event still reaches the default dispatch, so the click listener set in the
        // constructor handles the lift after selectedItem is updated.
        return super.dispatchTouchEvent(motionEvent);
    }
}
