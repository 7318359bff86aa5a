/*
 * TextView with the same sans-serif weight handling as TextCustom, plus white text, a looping
 * animator and a diagonal rainbow LinearGradient. The animator runs only while the view is
 * attached: it starts in onAttachedToWindow and is cancelled in onDetachedFromWindow. Each frame
 * is handed to GradientAnimatorListener. onLayout rebuilds the gradient to the view's current
 * size.
 */
package com.fensanor.launcher.launcherOS.custom;

import core.StyleableAttrs;

import typeface.TypefaceHelper;

import widget.GradientAnimatorListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class TextGradient extends TextView {
    public LinearGradient gradient;
    public final Matrix gradientMatrix = new Matrix();
    public final ValueAnimator animator;
    public int lastSize;
    private int lastWidth;

    public TextGradient(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int fontWeight = 400;
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.TEXT_STYLE);
            fontWeight = typedArrayObtainStyledAttributes.getInt(0, 400);
            typedArrayObtainStyledAttributes.recycle();
        }
        setupText(fontWeight);
        setTextColor(-1);

        // Single-value ofFloat animates toward 2.0. Repeat count -1 is INFINITE and mode 1 is
        // RESTART, so each 4300 ms linear cycle jumps back to the start.
        animator = ValueAnimator.ofFloat(2.0f);
        animator.addUpdateListener(new GradientAnimatorListener(this, 0));
        animator.setDuration(4300L);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void setupText(int fontWeight) {
        Typeface font;
        if (Build.VERSION.SDK_INT >= 28) {
            font = TypefaceHelper.create(Typeface.SANS_SERIF, fontWeight);
        } else {
            // Below API 28 the weight collapses to normal under 450 and to bold from 450.
            font = Typeface.create(Typeface.SANS_SERIF, fontWeight < 450 ? 0 : 1);
        }
        setTypeface(font);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRunning checks keep repeated attach or detach calls from restarting or
        // double-cancelling the animator.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override // android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keyed on width plus height together with width, so any change of either dimension
        // rebuilds the gradient.
        if (getWidth() + getHeight() != lastSize || getWidth() != lastWidth) {
            lastSize = getWidth() + getHeight();
            lastWidth = getWidth();
            int[] colors = {Color.parseColor("#FB1518"), Color.parseColor("#F3EC0C"), Color.parseColor("#82FF6B"), Color.parseColor("#0CFCF3"), Color.parseColor("#1034F4"), Color.parseColor("#7C0884")};
            // The six colours sit at even steps along the line from the top-left to the
            // bottom-right corner (positions null), and MIRROR reflects the sequence beyond that
            // line.
            gradient = new LinearGradient(0.0f, 0.0f, getWidth(), getHeight(), colors, null, Shader.TileMode.MIRROR);
        }
    }
}
