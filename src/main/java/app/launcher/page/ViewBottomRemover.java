/*
 * Does the same deferred removal as PageAppViewRemover but with a ViewBottom as the parent: a
 * Runnable holding the parent, the child BaseView and a mode fixed at construction.
 */
package app.launcher.page;

import com.fensanor.launcher.launcherOS.view.BaseView;
import com.fensanor.launcher.launcherOS.view.page.ViewBottom;

public final class ViewBottomRemover implements Runnable {
    public final int mode;
    public final ViewBottom bottom;
    public final BaseView view;

    public ViewBottomRemover(ViewBottom viewBottom, BaseView baseView, int mode) {
        this.mode = mode;
        this.bottom = viewBottom;
        this.view = baseView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BaseView baseView = this.view;
        ViewBottom viewBottom = this.bottom;
        switch (mode) {
            // Mode 0 calls removeView with no membership check, even when the view is no longer a
            // child of this ViewBottom.
            case 0: {
                viewBottom.removeView(baseView);
                return;
            }
            default: {
                // only remove the view while it is still attached
                if (viewBottom.indexOfChild(baseView) != -1) {
                    viewBottom.removeView(baseView);
                }
                return;
            }
        }
    }
}
