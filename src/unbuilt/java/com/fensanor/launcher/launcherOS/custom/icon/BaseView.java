/*
 * Hosts one icon: an IconDrawView that fills a RelativeLayout, placed in a home-screen grid by
 * translation and animated while in an edit status. initViews creates the draw view and works out
 * the vertical gap between grid rows from the screen size. setItem hands an ItemHome to the draw
 * view and snaps the icon to that item's row and column through setLocation. applySetting pushes
 * text size, margin and colors into the draw view. setStatus switches between idle and a looping
 * wobble-and-pulse, and onInterceptTouchEvent records whether a touch began on the delete area.
 */
package com.fensanor.launcher.launcherOS.custom.icon;

import action.EndActionRunnable;

import runtime.Intrinsics;

import iconview.IconDrawView;
import iconview.LongClickWrapper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.bumptech.glide.c_2;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import util.DisplayUtils;

import java.util.Random;

public class BaseView extends RelativeLayout {
    /**
     * Status under which setStatus stops the edit animations and restores rotation, scale and
     * alpha.
     */
    public static final int STATUS_IDLE = 0;
    /**
     * True when the last ACTION_DOWN fell inside the draw view's delete rectangle; set in
     * onInterceptTouchEvent and can be overwritten through setClickDel.
     */
    public boolean clickDel;
    /**
     * Extra vertical space between grid rows, computed in initViews and added to the cell height
     * in setLocation.
     */
    public int gap;
    public ItemHome itemHome;
    /**
     * Plays wobbleAnimator and pulseAnimator together; all three are non-null only while a
     * non-idle status set by setStatus is active.
     */
    public AnimatorSet pulseSet;
    public ObjectAnimator wobbleAnimator;
    public ObjectAnimator pulseAnimator;
    public IconDrawView viewDraw;
    /**
     * Grid target [x, y] in pixels written by setLocation; ViewBottom.animateLayout overwrites it
     * with the on-screen location.
     */
    public final int[] locView = new int[2];
    /**
     * Written only by saveScreenLocation and kept apart from locView.
     */
    public final int[] screenLocation = new int[2];

    public BaseView(Context context) {
        super(context);
        initViews();
    }

    public BaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public static void updateScreenLocation(BaseView baseView) {
        saveScreenLocation(baseView);
    }

    private static final void saveScreenLocation(final BaseView baseView) {
        Intrinsics.e(baseView, "this$0");
        baseView.getLocationOnScreen(baseView.screenLocation);
    }

    public void applySetting(ItemSetting itemSetting) {
        Intrinsics.e(itemSetting, "itemSetting");
        IconDrawView viewDraw = getViewDraw();
        viewDraw.itemSetting = itemSetting;
        // The icon cache, icon path, label cache and background path are all cleared here before
        // update(), so values sized for the previous setting are not kept in them.
        viewDraw.iconCache = null;
        viewDraw.iconPath.reset();
        // Sizes scale with screen width. Text size is 2.4% of the width plus 1.2% of the width
        // scaled by sizeText as a percentage: for 1080 px and sizeText 50, 12.96 * 50 / 100 +
        // 25.92 = 32.4 px.
        float width = viewDraw.getResources().getDisplayMetrics().widthPixels;
        float percent = 100;
        float textSize = ((((1.2f * width) / percent) * itemSetting.sizeText) / percent) + ((width * 2.4f) / percent);
        viewDraw.textSize = textSize;
        Paint paint = viewDraw.textPaint;
        paint.setTextSize(textSize);
        // Big icons get a 2.5% margin (27 px at 1080 px); others get width / 25 (43.2 px).
        viewDraw.iconMargin = itemSetting.isBig ? (2.5f * width) / percent : width / 25.0f;
        viewDraw.labelCache = null;
        paint.setColor(itemSetting.light ? -1 : Color.parseColor("#111111"));
        viewDraw.backgroundPath.reset();
        viewDraw.update();
        // Invalidated only when the draw view already holds an item.
        if (viewDraw.itemHome != null) {
            viewDraw.invalidate();
        }
    }

    public final Bitmap getBitmap() {
        return getViewDraw().getBitmap();
    }

    public final ItemHome getItemHome() {
        return this.itemHome;
    }

    public final int[] getLocView() {
        return this.locView;
    }

    /**
     * Returns the draw view assigned in initViews. If it was never assigned, Intrinsics.g is
     * called and throw null raises a NullPointerException.
     */
    public final IconDrawView getViewDraw() {
        IconDrawView iconDrawView = this.viewDraw;
        if (iconDrawView != null) {
            return iconDrawView;
        }
        Intrinsics.g("viewDraw");
        throw null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so clickDel is decided once per gesture from where the finger
        // landed. The event still goes to the default handling, which decides whether to
        // intercept.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            this.clickDel = getViewDraw().getRectDel().contains(motionEvent.getX(), motionEvent.getY());
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setClickDel(boolean clickDel) {
        this.clickDel = clickDel;
    }

    public void setItem(ItemHome itemHome) {
        Intrinsics.e(itemHome, "itemHome");
        this.itemHome = itemHome;
        getViewDraw().setItem(itemHome);
        // Snaps to the item's grid cell without animation.
        setLocation(false);
    }

    public final void setItemHome(ItemHome itemHome) {
        this.itemHome = itemHome;
    }

    public final void setLocation(boolean animate) {
        if (this.itemHome != null) {
            Intrinsics.b(this.itemHome);
            int column = this.itemHome.getColumn();
            Intrinsics.b(this.itemHome);
            int row = this.itemHome.getRow();
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            // Grid geometry from screen width: top margin 8%, cell 23%, left margin 1/25. For 1080
            // px with gap 50, column 2 row 1 gives x = 2 * 248 + 43 = 539 and y = (50 + 248) * 1 +
            // 86 = 384.
            int topMargin = (widthPixels * 8) / 100;
            int cellSize = (widthPixels * 23) / 100;
            int x = (column * cellSize) + (widthPixels / 25);
            int[] location = this.locView;
            location[0] = x;
            location[1] = (this.gap + cellSize) * row;
            location[1] = location[1] + topMargin;
            if (animate) {
                // The animated path also brings scale back to 1, so a shrunken icon grows back
                // while it moves.
                animate().setDuration(260L).scaleX(1.0f).scaleY(1.0f).translationX(this.locView[0]).translationY(this.locView[1]).withEndAction(new EndActionRunnable(this, 6)).start();
            } else {
                setTranslationX(x);
                setTranslationY(this.locView[1]);
                setScaleX(1.0f);
                setScaleY(1.0f);
            }
        }
    }

    public final void setOnShowGroupDrag(boolean show) {
        getViewDraw().setOnShowGroupDrag(show);
    }

    public final void setViewDraw(IconDrawView iconDrawView) {
        Intrinsics.e(iconDrawView, "<set-?>");
        this.viewDraw = iconDrawView;
    }

    public final void setStatus(int status) {
        // With the same status, the running animation is left alone rather than restarted with a
        // new random delay.
        if (getViewDraw().getStatus() == status) {
            return;
        }
        IconDrawView viewDraw = getViewDraw();
        viewDraw.status = status;
        viewDraw.invalidate();
        clearAnimation();
        // Earlier animators are cancelled and dropped before the new status is applied, so a
        // second wobble loop never stacks on this view.
        if (this.wobbleAnimator != null) {
            Animator animator = this.wobbleAnimator;
            Intrinsics.b(animator);
            ((ValueAnimator) animator).setRepeatCount(1);
            Animator animator2 = this.wobbleAnimator;
            Intrinsics.b(animator2);
            if (animator2.isRunning()) {
                Animator animator3 = this.wobbleAnimator;
                Intrinsics.b(animator3);
                animator3.cancel();
            }
            this.wobbleAnimator = null;
        }
        if (this.pulseAnimator != null) {
            Animator animator4 = this.pulseAnimator;
            Intrinsics.b(animator4);
            ((ValueAnimator) animator4).setRepeatCount(1);
            Animator animator5 = this.pulseAnimator;
            Intrinsics.b(animator5);
            if (animator5.isRunning()) {
                Animator animator6 = this.pulseAnimator;
                Intrinsics.b(animator6);
                animator6.cancel();
            }
            this.pulseAnimator = null;
        }
        if (this.pulseSet != null) {
            AnimatorSet animatorSet = this.pulseSet;
            Intrinsics.b(animatorSet);
            animatorSet.setStartDelay(0L);
            AnimatorSet animatorSet2 = this.pulseSet;
            Intrinsics.b(animatorSet2);
            if (animatorSet2.isRunning()) {
                AnimatorSet animatorSet3 = this.pulseSet;
                Intrinsics.b(animatorSet3);
                animatorSet3.cancel();
            }
            this.pulseSet = null;
        }
        // Idle restores the neutral transform, including alpha, which fadeOut and
        // playEntranceAnimation change.
        if (status == STATUS_IDLE) {
            setRotation(0.0f);
            setScaleX(1.0f);
            setScaleY(1.0f);
            setAlpha(1.0f);
            return;
        }
        // Wobble angle depends on the item size
        float width = 2.5f;
        // Angle in degrees is 1.5 for size 4, 0.9 for sizes above 4, and 2.5 for smaller sizes or
        // when no item is bound.
        if (this.itemHome != null) {
            if (Integer.valueOf(this.itemHome.getSize()).intValue() == 4) {
                width = 1.5f;
            } else {
                ItemHome itemHome = this.itemHome;
                Integer size = itemHome != null ? Integer.valueOf(itemHome.getSize()) : null;
                Intrinsics.b(size);
                width = size.intValue() > 4 ? 0.9f : 2.5f;
            }
        }
        this.pulseSet = new AnimatorSet();
        // Rotation swings from -angle to +angle every 150 ms. Repeat count -1 repeats forever, and
        // repeat mode 2 is REVERSE, so the icon rocks back and forth.
        this.wobbleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(ROTATION, -width, width));
        Animator animator7 = this.wobbleAnimator;
        Intrinsics.b(animator7);
        animator7.setDuration(150L);
        Animator animator8 = this.wobbleAnimator;
        Intrinsics.b(animator8);
        ((ValueAnimator) animator8).setRepeatCount(-1);
        Animator animator9 = this.wobbleAnimator;
        Intrinsics.b(animator9);
        ((ValueAnimator) animator9).setRepeatMode(2);
        Animator animator10 = this.wobbleAnimator;
        Intrinsics.b(animator10);
        ((ValueAnimator) animator10).setInterpolator(new LinearInterpolator());
        // Scale moves between 0.99 and 1.01 on both axes with a 200 ms period, also repeating in
        // reverse; the different period from the 150 ms wobble keeps the two motions out of step.
        this.pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(SCALE_X, 0.99f, 1.01f), PropertyValuesHolder.ofFloat(SCALE_Y, 0.99f, 1.01f));
        Animator animator11 = this.pulseAnimator;
        Intrinsics.b(animator11);
        animator11.setDuration(200L);
        Animator animator12 = this.pulseAnimator;
        Intrinsics.b(animator12);
        ((ValueAnimator) animator12).setRepeatCount(-1);
        Animator animator13 = this.pulseAnimator;
        Intrinsics.b(animator13);
        ((ValueAnimator) animator13).setRepeatMode(2);
        Animator animator14 = this.pulseAnimator;
        Intrinsics.b(animator14);
        ((ValueAnimator) animator14).setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet4 = this.pulseSet;
        Intrinsics.b(animatorSet4);
        animatorSet4.playTogether(this.wobbleAnimator, this.pulseAnimator);
        AnimatorSet animatorSet5 = this.pulseSet;
        Intrinsics.b(animatorSet5);
        // A random start delay of 0–299 ms staggers icons that enter the same status together, so
        // they don't move in unison.
        animatorSet5.setStartDelay(new Random().nextInt(300));
        AnimatorSet animatorSet6 = this.pulseSet;
        Intrinsics.b(animatorSet6);
        animatorSet6.start();
    }

    public void initViews() {
        setViewDraw(new IconDrawView(getContext()));
        addView(getViewDraw(), -1, -1);
        Context context = getContext();
        Intrinsics.d(context, "getContext(...)");
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = DisplayUtils.getScreenHeight(context);
        int cellSize = (widthPixels * 23) / 100;
        // Spreads the leftover height over six gaps. Take the screen height minus the 8% top
        // margin, six 23% cells and 43.1% of the width, then divide by 6. For 1080 x 2340: (2340 -
        // 86 - 1488 - 465.48) / 6 ≈ 50.09. That value goes to c_2.f with 0.0, and the result is
        // truncated to int.
        this.gap = (int) c_2.f(0.0f, ((((screenHeight - ((widthPixels * 8) / 100)) - (cellSize * 6)) - ((widthPixels * 43.1f) / 100)) / 6));
    }

    /**
     * Starts at alpha 0 and scale 0.3 and grows to full size over 360 ms, the reverse of fadeOut's
     * animation.
     */
    public final void playEntranceAnimation() {
        setAlpha(0.0f);
        setScaleX(0.3f);
        setScaleY(0.3f);
        animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(360L).start();
    }

    public void setLongClickListener(final OnClickListener onClickListener) {
        setOnLongClickListener(new LongClickWrapper(onClickListener, 0, this));
    }

    public final void resetTranslation() {
        setTranslationX(0.0f);
        setTranslationY(0.0f);
    }

    public final void fadeOut(final Runnable runnable) {
        // Only a mostly visible view is animated out. Otherwise the runnable runs at once, on this
        // call, so the callback happens in either case.
        if (getAlpha() > 0.9f) {
            animate().alpha(0.0f).scaleX(0.3f).scaleY(0.3f).setDuration(360L).withEndAction(runnable).start();
        } else {
            runnable.run();
        }
    }

    public final void refreshIfDrawn() {
        // Invalidates only when the bound item has an icon.
        IconDrawView viewDraw = getViewDraw();
        ItemHome itemHome = viewDraw.itemHome;
        if ((itemHome != null ? itemHome.getIcon() : null) != null) {
            viewDraw.invalidate();
        }
    }
}
