/*
 * Wraps the removal of one captured BaseView from a PageApp in a Runnable; the mode fixed at
 * construction decides whether the removal is unconditional or guarded.
 */
package app.launcher.page;

import com.fensanor.launcher.launcherOS.view.BaseView;
import com.fensanor.launcher.launcherOS.view.page.PageApp;

public final class PageAppViewRemover implements Runnable {
    public final int mode;
    public final PageApp pageApp;
    public final BaseView view;

    public PageAppViewRemover(PageApp pageApp, BaseView baseView, int mode) {
        this.mode = mode;
        this.pageApp = pageApp;
        this.view = baseView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BaseView baseView = this.view;
        PageApp pageApp = this.pageApp;
        switch (mode) {
            // Mode 0 skips the membership check, so it calls removeView even if the view has
            // already been detached from this PageApp.
            case 0: {
                pageApp.removeView(baseView);
                return;
            }
            default: {
                // only remove the view while it is still attached
                if (pageApp.indexOfChild(baseView) != -1) {
                    pageApp.removeView(baseView);
                }
                return;
            }
        }
    }
}
