/*
 * TextView whose sans-serif typeface follows a numeric font weight. Both constructors start from
 * weight 400 and pass it to setupText; the XML constructor first overrides it from the view's
 * styled attributes. applyStyle can later change the weight again, forcing white text, a
 * screen-relative size and an optional shadow.
 */
package com.jalmebex.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import core.StyleableAttrs;

public class TextCustom extends TextView {


    public TextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        int weight = 400;

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.TEXT_STYLE);
            // Index 0 of the TEXT_STYLE attribute array is read as the weight, and 400 is used
            // when the attribute is absent.
            weight = ta.getInt(0, 400);
            ta.recycle();
        }

        setupText(weight);
    }

    public TextCustom(Context context) {
        super(context);

        int weight = 400;

        setupText(weight);
    }

    public final void applyStyle(float textSize, float elevation, int fontWeight) {
        setTextColor(0xFFFFFFFF);
        setupText(fontWeight);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // textSize is a percentage of the screen width in pixels, so on a 1080 px wide screen a
        // value of 5 gives 54 px text.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dm.widthPixels * textSize / 100f);

        // A nonzero elevation becomes the shadow blur radius. The shadow is offset right and down
        // by width/200 (5.4 px on a 1080 px screen) in a translucent black.
        if (elevation != 0) {
            int divider = 200;
            float width = (dm.widthPixels / (float) divider);
            getPaint().setShadowLayer(elevation, width, width, Color.parseColor("#30000000"));
        }
    }

    public void setupText(int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTypeface(Typeface.create(Typeface.SANS_SERIF, value, false));
        } else {
            // Before API 28 only NORMAL and BOLD exist, so weights below 450 render normal and
            // anything from 450 up, such as 500, renders bold.
            if (value < 450)
                setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            else
                setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }
    }
}
