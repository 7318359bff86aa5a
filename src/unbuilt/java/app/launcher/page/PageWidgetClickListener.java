package app.launcher.page;

import app.home.HomeActionListener;

import android.view.View;

import app.callback.Callback;

import com.fensanor.launcher.launcherOS.view.page.PageWidget;

/**
 * Mode 0 sends a click to the primary action. Any other mode sends it to the secondary action.
 */
public final class PageWidgetClickListener implements View.OnClickListener {
    public final int mode;
    public final PageWidget widget;

    public PageWidgetClickListener(PageWidget pageWidget, int mode) {
        this.mode = mode;
        this.widget = pageWidget;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PageWidget pageWidget = this.widget;
        switch (mode) {
            case 0: {
                int defaultState = PageWidget.DEFAULT_STATE;
                Callback pageResult = pageWidget.getPageResult();
                // With no page result, the click is ignored. A non-null result that is not a
                // HomeActionListener throws ClassCastException.
                if (pageResult != null) {
                    ((HomeActionListener) pageResult).onPrimaryAction();
                }
                return;
            }
            default: {
                int defaultState = PageWidget.DEFAULT_STATE;
                Callback pageResult = pageWidget.getPageResult();
                if (pageResult != null) {
                    ((HomeActionListener) pageResult).onSecondaryAction();
                }
                return;
            }
        }
    }
}
