/*
 * Draws a folder page indicator: a translucent pill background with one dot per page, and the
 * current page fully opaque. Dot size, spacing and edge margin are fixed percentages of screen
 * width. setPageCount resizes the view's width to fit exactly that many dots before redrawing.
 * onDraw reads the shared ItemSetting to choose a light or dark background and the dot colour.
 */
package com.fensanor.launcher.launcherOS.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fensanor.launcher.launcherOS.item.ItemSetting;

public final class ViewDotPageFolder extends View {
    public final Paint paint;
    public final ItemSetting settings;
    public int currentPage;
    public int pageCount;
    /**
     * On-screen y of the view; it stays -1 until onLayout first sees a positive position, and is
     * never updated after that.
     */
    public int screenY;
    public final float dotSize;
    public final float startMargin;
    public final float dotSpacing;

    public final void setPageCount(int pageCount) {
        this.currentPage = 0;
        this.pageCount = pageCount;
        ViewGroup.LayoutParams lp = getLayoutParams();
        float width = (float) getResources().getDisplayMetrics().widthPixels;
        float marginDp = 3.0f;
        float dotDp = 1.6f;
        float spacingDp = 1.4f;
        // Width = two margins + the spacings between dots + the dots themselves. On a 1080 px
        // screen with 3 pages that is 64.8 + 30.24 + 51.84 = 146.88, truncated to 146.
        int neededWidth = (int) ((marginDp * width) / 100.0f * 2 + ((spacingDp * width) / 100.0f * (pageCount - 1) + (dotDp * width) / 100.0f * ((float) pageCount)));
        // Params are only re-set when the width actually differs, so an unchanged count does not
        // request a new layout.
        if (lp.width != neededWidth) {
            lp.width = neededWidth;
            setLayoutParams(lp);
        }
        invalidate();
    }

    public ViewDotPageFolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint(1);
        paint.setColor(-1);
        this.paint = paint;
        this.settings = new ItemSetting();
        this.screenY = -1;
        float width = getResources().getDisplayMetrics().widthPixels;
        this.dotSize = (1.6f * width) / 100.0f;
        this.startMargin = (3.0f * width) / 100.0f;
        this.dotSpacing = (1.4f * width) / 100.0f;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = ((float) getHeight()) / 2.0f;
        if (settings.getLight()) {
            paint.setColor(-1);
        } else {
            paint.setColor(0xFF000000);
        }
        // setColor also replaces the alpha, so setAlpha has to follow it; 60 of 255 makes the pill
        // faint.
        paint.setAlpha(60);
        canvas.drawRoundRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), radius, radius, paint);
        if (settings.getThemeIcon() == 3) {
            paint.setColor(settings.getColor());
        } else {
            paint.setColor(-1);
        }
        int pageCount = this.pageCount;
        for (int i = 0; i < pageCount; i++) {
            // Left edge of dot i. With the numbers above, dot 1 starts at 32.4 + 32.4 = 64.8 px,
            // and the last dot ends exactly one margin before the width set by setPageCount.
            float cx = startMargin + ((dotSize + dotSpacing) * ((float) i));
            paint.setAlpha(this.currentPage == i ? 255 : 90);
            canvas.drawCircle(cx + (dotSize / 2), ((float) getHeight()) / 2.0f, dotSize / 2,paint);
        }
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (screenY == -1) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            int y = location[1];
            if (y > 0) {
                screenY = y;
            }
        }
    }
}
