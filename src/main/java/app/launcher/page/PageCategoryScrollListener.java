/*
 * Clears the category's initialized flag once its scroll view leaves the top (scrollY above 0),
 * after which PageCategorySlideListener stops fading and hides the letter and overlay views.
 */
package app.launcher.page;

import android.view.ViewTreeObserver;

import com.fensanor.launcher.launcherOS.view.page.PageCategory;

public final class PageCategoryScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final PageCategory category;

    public PageCategoryScrollListener(PageCategory pageCategory) {
        this.category = pageCategory;
    }

    @Override
    public final void onScrollChanged() {
        PageCategory pageCategory = this.category;
        if (pageCategory.binding.scrollView.getScrollY() > 0) {
            pageCategory.initialized = false;
        }
    }
}
