/*
 * Builds a vertical tile of a padded square icon above a two-line orange caption, sizing
 * everything from the screen width rather than from the view's own size. Padding is 2% of the
 * width and the icon side is width*4/38 with integer division, so a 1080-pixel screen gives
 * 21-pixel padding and a 113-pixel icon, while the caption fills the row.
 */
package com.fensanor.launcher.launcherOS.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewItemPro extends LinearLayout
{
    public final ImageView icon;
    public final TextCustom text;

    public ViewItemPro(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int)(getResources().getDisplayMetrics().widthPixels * 2/100f);
        this.setPadding(padding, 0, padding, 0);
        icon = new ImageView(context);
        icon.setPadding(padding, padding, padding, padding);
        int size = getResources().getDisplayMetrics().widthPixels * 4/38;
        this.addView(icon, size, size);
        text = new TextCustom(context);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.applyStyle(3.4f, 0, 400);
        text.setTextColor(Color.parseColor("#FF9900"));
        text.setPadding(padding/2, padding, padding/2, 0);
        text.setLines(2);
        this.addView(text, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
