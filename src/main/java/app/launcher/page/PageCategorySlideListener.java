/*
 * Drives a PageCategory's header, letter and overlay views from slide callbacks: d gets a state
 * and an offset on each move, and r gets a state change. It shares the initialized flag with
 * PageCategoryScrollListener, which clears that flag once the list is scrolled.
 */
package app.launcher.page;

import android.view.View;

import databinding.CipherState;
import app.util.ViewUtils;

import com.fensanor.launcher.launcherOS.view.page.PageCategory;

import s5.a_2;
import s5.b_2;

public final class PageCategorySlideListener
implements a_2,
b_2 {
    public final PageCategory category;

    public PageCategorySlideListener(PageCategory pageCategory) {
        this.category = pageCategory;
    }

    @Override
    public void d(int state, float offset) {
        PageCategory pageCategory = this.category;
        CipherState categoryBinding = pageCategory.binding;
        View headerView = categoryBinding.headerView;
        View overlayView = categoryBinding.overlayView;
        View letterView = categoryBinding.letterView;
        // The header always follows at half the offset, whatever the flag says, so an offset of
        // 100 moves it by 50.
        headerView.setTranslationY(offset / 2);
        if (!pageCategory.initialized) {
            // Visibility 0 is View.VISIBLE. Once the flag is cleared, a letter view that is still
            // showing is hidden and both views are set to alpha 0, so neither stays half-faded.
            if (letterView.getVisibility() == 0) {
                ViewUtils.hide(letterView);
                letterView.setAlpha(0.0f);
                ViewUtils.hide(overlayView);
                overlayView.setAlpha(0.0f);
                return;
            }
        } else {
            if (state == 1) {
                // map the drag offset to a fade progress between 0 and 1
                float progress = offset / 260;
                if (progress < 0.0f) {
                    progress = 0.0f;
                } else if (progress > 1.0f) {
                    progress = 1.0f;
                }
                // The scroll view fades opposite to the letter and overlay: an offset of 130 gives
                // progress 0.5 for all three, and 520 clamps to 1, leaving the list fully
                // transparent.
                categoryBinding.scrollView.setAlpha(1 - progress);
                letterView.setAlpha(progress);
                ViewUtils.setVisible(letterView, progress > 0.0f);
                overlayView.setAlpha(progress);
                ViewUtils.setVisible(overlayView, progress > 0.0f);
            }
            if (letterView.getVisibility() == 0) {
                letterView.setTranslationY(offset);
            }
        }
    }

    @Override
    public void r(int oldState, int newState) {
        // Only a change from state 1 to state 3, with the flag still set, expands the header.
        if (oldState == 1 && newState == 3) {
            PageCategory pageCategory = this.category;
            if (pageCategory.initialized) {
                pageCategory.binding.headerView.expand();
            }
        }
    }
}
