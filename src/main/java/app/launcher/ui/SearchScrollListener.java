/*
 * Reacts to scrolling in a SearchPanelView. While its scroll view can still scroll down, it marks
 * the panel to suppress its next event; once per ready state, it hides the search keyboard if the
 * panel is at its top.
 */
package app.launcher.ui;

import android.view.View;
import android.widget.ScrollView;

import com.fensanor.launcher.launcherOS.custom.ViewSearchAll;

import binding.SearchViews;

public final class SearchScrollListener implements View.OnScrollChangeListener {

    public final SearchPanelView panel;

    public SearchScrollListener(SearchPanelView panel) {
        this.panel = panel;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SearchViews views = panel.getBinding();

        ScrollView scroll = views.getScroll();
        if (scroll.canScrollVertically(1)) {
            panel.setSuppressNextEvent(true);
        }

        if (panel.getReady()) {
            // Clearing ready before the check means the keyboard is hidden at most once until
            // ready is set again.
            panel.setReady(false);
            if (panel.isAtTop()) {
                ViewSearchAll searchAll = views.getAll();
                searchAll.hideSearchKeyboard();
            }
        }
    }
}
