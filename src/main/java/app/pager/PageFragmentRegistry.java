package app.pager;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.launcher.page.PageLayout;

import com.fensanor.launcher.launcherOS.view.page.ViewBottom;

import kotlin.jvm.functions.Function2;

/**
 * Finds the page views the home pager has built, and runs the edit-mode wobble: animator1 and animator2 cycle
 * from 0 to 1 and, on every frame, hand both values to offsetListener, which passes them to the pages, the bottom
 * bar and open folder pages. ActivityHome starts the animators in edit mode and cancels them otherwise.
 */
public final class PageFragmentRegistry {
    public final ViewPager2 viewPager;
    public final ViewBottom viewBottom;
    public final Function2<Object, Object, Object> offsetListener;
    public ValueAnimator animator1;
    public ValueAnimator animator2;

    public PageFragmentRegistry(ViewPager2 viewPager, ViewBottom viewBottom, Function2<Object, Object, Object> offsetListener) {
        this.viewPager = viewPager;
        this.viewBottom = viewBottom;
        this.offsetListener = offsetListener;
        animator1 = wobble(300L);
        animator2 = wobble(600L);
    }

    private ValueAnimator wobble(long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            ValueAnimator first = animator1;
            ValueAnimator second = animator2;
            if (first != null && second != null) {
                offsetListener.invoke(first.getAnimatedValue(), second.getAnimatedValue());
            }
        });
        return animator;
    }

    /** The page view the pager shows at position, or null while the pager has not built it. */
    public PageLayout getPage(int position) {
        View child = viewPager.getChildAt(0);
        if (!(child instanceof RecyclerView)) {
            return null;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) child).findViewHolderForAdapterPosition(position);
        if (holder == null || !(holder.itemView instanceof PageLayout)) {
            return null;
        }
        return (PageLayout) holder.itemView;
    }

    public PageLayout pageAt(int position) {
        return getPage(position);
    }
}
