/*
 * Routes a long press by kind to one of several view types: a test layout's long-press callback,
 * edit-mode entry or exit on a folder popup or home page, or a held-item report on a base view.
 * Each branch casts the container to the class its kind expects, so a mismatched pair throws
 * ClassCastException on the first long press.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;

import app.callback.Callback;
import callbacks.ViewCallbacks;
import app.drag.HomeLayout;
import kotlin.jvm.functions.Function1;
import app.home.HomeActionListener;
import app.launcher.page.PageLayout;
import app.launcher.ui.FolderPopupView;
import com.fensanor.launcher.launcherOS.custom.LayoutTest;
import com.fensanor.launcher.launcherOS.view.BaseView;
import com.fensanor.launcher.launcherOS.view.page.PageApp;
import com.fensanor.launcher.launcherOS.view.page.PageWidget;

/**
 * Long-click handler; the kind tells which type of view the container is.
 */
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    /**
     * Must be an instance of the class named by kind: 0 LayoutTest, 1 FolderPopupView, 2 BaseView,
     * 3 PageApp, any other PageWidget.
     */
    public final ViewGroup container;

    public LongClickDispatcher(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.container = viewGroup;
    }

    /**
     * Returns true on every path, which marks the long press as consumed even when no callback is
     * set.
     */
    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        ViewGroup viewGroup = this.container;
        switch (kind) {
            case 0:
                // Passes TRUE to the Kotlin callback; nothing happens when none is set.
                Function1<Boolean, kotlin.Unit> longPressCallback = ((LayoutTest) viewGroup).getLongPressCallback();
                if (longPressCallback != null) {
                    longPressCallback.invoke(Boolean.TRUE);
                }
                return true;
            case 1:
                FolderPopupView folderPopupView = (FolderPopupView) viewGroup;
                // A bottom inset of 0 enters edit mode and any other value exits it; app and
                // widget pages below use the same rule.
                if (HomeLayout.INSTANCE.getBottomInset() == 0) {
                    HomeActionListener homeActionListener = folderPopupView.getListener();
                    if (homeActionListener != null) {
                        homeActionListener.enterEditMode();
                    }
                } else {
                    HomeActionListener homeActionListener2 = folderPopupView.getListener();
                    if (homeActionListener2 != null) {
                        homeActionListener2.exitEditMode();
                    }
                }
                return true;
            case 2:
                BaseView baseView = (BaseView) viewGroup;
                ViewCallbacks itemCallbacks = baseView.getCallbacks();
                if (itemCallbacks != null) {
                    // Reports the view itself together with the item it shows.
                    itemCallbacks.onPageItemHeld(baseView, baseView.getItem());
                }
                return true;
            case 3:
                PageLayout pageLayout = (PageApp) viewGroup;
                if (HomeLayout.INSTANCE.getBottomInset() == 0) {
                    // The page result must be a HomeActionListener, or the cast throws.
                    Callback callback = pageLayout.getPageResult();
                    if (callback != null) {
                        ((HomeActionListener) callback).enterEditMode();
                    }
                } else {
                    Callback callback2 = pageLayout.getPageResult();
                    if (callback2 != null) {
                        ((HomeActionListener) callback2).exitEditMode();
                    }
                }
                return true;
            default:
                // Widget pages follow the same inset rule as app pages.
                PageLayout pageLayout2 = (PageWidget) viewGroup;
                if (HomeLayout.INSTANCE.getBottomInset() == 0) {
                    Callback callback3 = pageLayout2.getPageResult();
                    if (callback3 != null) {
                        ((HomeActionListener) callback3).enterEditMode();
                    }
                } else {
                    Callback callback4 = pageLayout2.getPageResult();
                    if (callback4 != null) {
                        ((HomeActionListener) callback4).exitEditMode();
                    }
                }
                return true;
        }
    }
}
