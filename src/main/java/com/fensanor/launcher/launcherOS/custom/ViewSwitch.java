/*
 * Draws a toggle switch by hand: a rounded track that cross-fades from the off color to the on
 * color as progress goes from 0 to 1, plus a white thumb whose x position comes from
 * HashUtils.computeThumbX. progress is the state onDraw reads, and setEnable sets it straight to 0
 * or 1 and redraws. The animator, which repeats without end over 500 ms, and the click handler are
 * wired in the constructor through helper listeners.
 */
package com.fensanor.launcher.launcherOS.custom;

import app.R;
import app.ui.AnimationUpdateListener;
import app.ui.ClickHandler;

import app.ui2.ToggleCallback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import util.HashUtils;

public class ViewSwitch extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int thumbColor = Color.WHITE;
    public final int offColor = Color.parseColor("#CBCAD1");
    public final int onColor = Color.parseColor("#3D96FF");
    public final float trackHeight;
    public final ValueAnimator animator;
    public float progress = 0;
    public boolean enabled;
    public ToggleCallback switchListener;
    public boolean animating;

    public ViewSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackHeight = getResources().getDimension(R.dimen.switch_track_height);
        animator = ValueAnimator.ofFloat(1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(500);
        animator.addUpdateListener(new AnimationUpdateListener(1, this));
        setOnClickListener(new ClickHandler(5, this));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(offColor);
        // The off alpha falls as the on alpha rises, e.g. progress 0.25 gives off 191 and on 63,
        // so the two tracks blend.
        int alpha = (int) (255 - 255 * progress);
        paint.setAlpha(alpha);
        // The track is centered vertically with height trackHeight, and a corner radius of half
        // that height gives it fully round ends.
        canvas.drawRoundRect(0, (getHeight() - trackHeight) / 2,
                getWidth(), (getHeight() + trackHeight) / 2,
                trackHeight / 2, trackHeight / 2, paint);
        paint.setColor(onColor);
        alpha = (int) (255 * progress);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(0, (getHeight() - trackHeight) / 2,
                getWidth(), (getHeight() + trackHeight) / 2,
                trackHeight / 2, trackHeight / 2, paint);
        float r =  trackHeight / 2;
        float y = getHeight() / 2f;
        paint.setColor(thumbColor);
        // The thumb radius is 0.43 of the track height, slightly under the track's half height,
        // e.g. a 40 px track gives 17.2 px and leaves a 2.8 px rim.
        canvas.drawCircle(HashUtils.computeThumbX(getWidth(), trackHeight, progress, r),
                y,
                86 * trackHeight / 200f,
                paint);
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
        animating = false;
        // The state jumps to its end value, so the switch shows fully on or fully off at once.
        if (enabled) progress = 1f;
        else progress = 0;
        invalidate();
    }

    public void setOnSwitchListener(ToggleCallback listener) {
        switchListener = listener;
    }

}
