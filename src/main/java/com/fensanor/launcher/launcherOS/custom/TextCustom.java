/*
 * TextView that always draws in the sans-serif family at a numeric weight. The XML constructor
 * reads the weight from attribute index 0 (default 400), the code constructor uses 400, and
 * applyStyle re-applies a weight together with white text, size and shadow.
 */
package com.fensanor.launcher.launcherOS.custom;

import core.StyleableAttrs;

import typeface.TypefaceHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextCustom extends TextView {
    public TextCustom(Context context) {
        super(context);
        setupText(400);
    }

    public final void applyStyle(float sizePercent, float shadowRadius, int weight) {
        setTextColor(-1);
        setupText(weight);
        float screenWidth = (float) getResources().getDisplayMetrics().widthPixels;
        // Unit 0 is pixels, so the size is a percentage of screen width: 4 on a 1080 px screen
        // gives 43.2 px.
        setTextSize(0, (sizePercent * screenWidth) / 100.0f);
        if (shadowRadius != 0.0f) {
            // The shadow offset scales too: 1080 / 200 = 5.4 px right and down.
            getPaint().setShadowLayer(shadowRadius, screenWidth / 200.0f, screenWidth / 200.0f, Color.parseColor("#30000000"));
        }
    }

    public TextCustom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int fontWeight = 400;
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.TEXT_STYLE);
            fontWeight = typedArrayObtainStyledAttributes.getInt(0, 400);
            typedArrayObtainStyledAttributes.recycle();
        }
        setupText(fontWeight);
    }

    public void setupText(int fontWeight) {
        Typeface font;
        if (Build.VERSION.SDK_INT >= 28) {
            font = TypefaceHelper.create(Typeface.SANS_SERIF, fontWeight);
        } else {
            // Before API 28 only normal (0) or bold (1) exist, so weights below 450 map to normal
            // and 450 upward map to bold.
            font = Typeface.create(Typeface.SANS_SERIF, fontWeight < 450 ? 0 : 1);
        }
        setTypeface(font);
    }
}
