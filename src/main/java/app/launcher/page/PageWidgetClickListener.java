/*
 * Forwards clicks on a PageWidget to its page result callback, cast to HomeActionListener, to
 * enter or leave edit mode.
 */
package app.launcher.page;

import app.home.HomeActionListener;

import android.view.View;

import app.callback.Callback;

import com.fensanor.launcher.launcherOS.view.page.PageWidget;

/**
 * Mode 0 (the page background) leaves edit mode. Any other mode (the edit text, shown only outside
 * edit mode) enters it.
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
                // The callback is read on every click instead of being captured, so a null result
                // turns the click into a no-op.
                Callback pageResult = pageWidget.getPageResult();
                if (pageResult != null) {
                    ((HomeActionListener) pageResult).exitEditMode();
                }
                return;
            }
            default: {
                // The cast assumes any non-null callback is a HomeActionListener; any other
                // Callback type would throw ClassCastException here.
                Callback pageResult = pageWidget.getPageResult();
                if (pageResult != null) {
                    ((HomeActionListener) pageResult).enterEditMode();
                }
                return;
            }
        }
    }
}
