/*
 * Runs the long-press shortcut panel: a copy of the pressed icon drawn at its on-screen spot, with
 * a ViewShortcutA menu beside it. showShortcuts stores the entries and shows the panel and the
 * home overlay. It also fades any showing folder and search panels to transparent, places the icon
 * copy, fills the menu, and sizes and aligns the menu around the icon. hide reverses the fades
 * when the overlay is still up and otherwise hides the overlay. onHidden then passes any chosen
 * shortcut and the pressed item to shortcutResult. setupFragment must run before showShortcuts,
 * which reads the binding it creates.
 */
package com.fensanor.launcher.launcherOS.other.longclick;

import runnable.EndActionRunnable;

import adapter.ClickListenerHost;

import kotlin.jvm.internal.Intrinsics;

import itemview.BottomItemView;

import databinding.ActivityHomeBinding;
import databinding.ShortcutBinding;

import callback.ShortcutResultCallback;

import shortcut.ShortcutItem;

import base.BaseViewShow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.other.folder.ViewShowFolder;
import com.fensanor.launcher.launcherOS.other.search.ViewShowSearch;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import result.ShortcutCallback;

public final class ViewShowShortcut extends BaseViewShow {
    public final ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
    /**
     * Must be set before the panel hides with a chosen shortcut; onHidden throws if it is still
     * null then.
     */
    public ShortcutResultCallback shortcutResult;
    public ShortcutItem selectedShortcut;
    /**
     * Subtracted from the icon's screen y when placing the icon copy. It is set from outside
     * through setMarTop.
     */
    public int marTop;
    public static final int defaultValue = 0;

    public ViewShowShortcut(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setShortcutResult(ShortcutResultCallback shortcutResultCallback) {
        Intrinsics.checkNotNullParameter(shortcutResultCallback, "shortcutResult");
        this.shortcutResult = shortcutResultCallback;
    }

    @Override
    public final void hide() {
        super.hide();
        ActivityHome homeActivity = getActivity();
        // When the overlay is still visible it is left up, and only the folder and search panels
        // that are showing fade back in over 260 ms.
        if (homeActivity != null && homeActivity.isOverlayVisible()) {
            ActivityHome homeActivity2 = getActivity();
            if (homeActivity2 != null) {
                ActivityHomeBinding homeBinding = homeActivity2.binding;
                if (homeBinding == null) {
                    // A missing activity binding throws UninitializedPropertyAccessException, the
                    // Kotlin error for an unset lateinit property.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewShowFolder folder = homeBinding.folderContainer.folder;
                if (folder.showing) {
                    folder.animate().alpha(1.0f).setDuration(260).start();
                }
                ActivityHomeBinding homeBinding2 = homeActivity2.binding;
                if (homeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewShowSearch search = homeBinding2.searchContainer.search;
                if (search.showing) {
                    search.animate().alpha(1.0f).setDuration(260).start();
                }
            }
        } else {
            ActivityHome homeActivity4 = getActivity();
            if (homeActivity4 != null) {
                homeActivity4.hideOverlay();
            }
        }
    }

    @Override
    public final void onHidden() {
        // Nothing is reported when the panel closes without a chosen shortcut.
        if (selectedShortcut != null) {
            ShortcutResultCallback shortcutResultCallback = shortcutResult;
            if (shortcutResultCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shortcutResult");
                throw null;
            }
            shortcutResultCallback.invoke(selectedShortcut, getItemHome());
        }
    }

    public final void showShortcuts(ArrayList<ShortcutItem> arrayList) {
        Intrinsics.checkNotNullParameter((Object) arrayList, "arrShortcut");
        // The entries are copied into this panel's own list, so later changes to the caller's list
        // do not reach it.
        shortcuts.clear();
        shortcuts.addAll(arrayList);
        super.show();
        ActivityHome homeActivity = getActivity();
        // The overlay is shown only if it is not already visible.
        if (homeActivity == null || !homeActivity.isOverlayVisible()) {
            ActivityHome homeActivity2 = getActivity();
            if (homeActivity2 != null) {
                homeActivity2.showOverlay();
            }
        }
        ActivityHome homeActivity3 = getActivity();
        if (homeActivity3 != null) {
            ActivityHomeBinding homeBinding = homeActivity3.binding;
            if (homeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewShowFolder folder = homeBinding.folderContainer.folder;
            // Showing folder and search panels fade to transparent over 260 ms, and hide fades
            // them back.
            if (folder.showing) {
                folder.animate().alpha(0.0f).setDuration(260).start();
            }
            ActivityHomeBinding homeBinding2 = homeActivity3.binding;
            if (homeBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewShowSearch search = homeBinding2.searchContainer.search;
            if (search.showing) {
                search.animate().alpha(0.0f).setDuration(260).start();
            }
        }

        // Clearing the choice keeps an earlier pick from being reported when this menu closes.
        selectedShortcut = null;
        int w = getResources().getDisplayMetrics().widthPixels;
        // Both sizes are at least 10 px.
        int iconWidth = (int) Math.max(10.0f, getVShow().getWidth());
        int iconHeight = (int) Math.max(10.0f, (float) getVShow().getHeight());
        int leftMargin, topMargin, emptyOffset;
        // A bottom-bar icon is copied at full size with padding of 1/30 of the screen width, 36 px
        // on a 1080 px screen. Other icons shrink by the drawn background inset on each side and
        // shift by that inset and by the top of the drawn rect.
        if (getVShow() instanceof BottomItemView) {
            leftMargin = 0;
            topMargin = 0;
            int iconSelf = w / 30;
            ((ShortcutBinding) getBinding()).iconView.setPadding(iconSelf, iconSelf, iconSelf, iconSelf);
            emptyOffset = 0;
        } else {
            leftMargin = (int) getVShow().getViewDraw().getPaBg();
            topMargin = (int) getVShow().getViewDraw().getRect().top;
            iconWidth = (int) ((float) getVShow().getWidth() - 2 * getVShow().getViewDraw()
                .getPaBg());
            iconHeight = (int) ((float) getVShow().getHeight() - 2 * getVShow().getViewDraw()
                .getPaBg());
            emptyOffset = 0;
            ((ShortcutBinding) getBinding()).iconView.setPadding(0, emptyOffset, 0, emptyOffset);
        }
        if (getItemHome().getIcon() != null) {
            Bitmap icon = getItemHome().getIcon();
            ((ShortcutBinding) getBinding()).iconView.setImageBitmap(icon);
        } else {
            // Without a cached bitmap, the icon is loaded by EndActionRunnable on a new
            // single-thread executor. shutdown still lets the queued task run, then lets the
            // thread end.
            ExecutorService iconExecutor = Executors.newSingleThreadExecutor();
            iconExecutor.execute(new EndActionRunnable(this, 15));
            iconExecutor.shutdown();
        }


        int[] vShowLocation = new int[2];
        getVShow().getLocationOnScreen(vShowLocation);

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(iconWidth
            , iconHeight);
        // The icon's screen position becomes the copy's margins inside this panel, with marTop
        // subtracted vertically.
        iconLayoutParams.setMargins(vShowLocation[0] + leftMargin, vShowLocation[1] - marTop + topMargin
            , emptyOffset, emptyOffset);
        ((ShortcutBinding) getBinding()).iconView.setLayoutParams(
            iconLayoutParams);

        ViewShortcutA shortcutA = ((ShortcutBinding) getBinding()).shortcutView;
        // The menu draws from its own list, so it is refilled here and its previous selection is
        // cleared.
        ArrayList<ShortcutItem> arrayList2 = shortcutA.items;
        arrayList2.clear();
        arrayList2.addAll(this.shortcuts);
        shortcutA.selectedItem = null;
        ArrayList<ShortcutItem> fullList = this.shortcuts;
        int totalHeight = 0, itemHeight;
        // Each entry adds itemHeight, and each null divider adds dividerHeight, the same rule
        // ViewShortcutA uses to draw and hit-test, so the menu is exactly as tall as its content.
        for (ShortcutItem shortcutItem : fullList) {
            if (shortcutItem != null) {
                itemHeight = shortcutA.itemHeight;
            } else {
                itemHeight = shortcutA.dividerHeight;
            }
            totalHeight += itemHeight;
        }
        // The menu is 59.7% of the screen width, 644 px on a 1080 px screen.
        RelativeLayout.LayoutParams shortcutLayoutParams = new RelativeLayout.LayoutParams(
            (int) (59.7f * (float) w / 100), totalHeight);
        // align the menu with the icon's start or end edge, or center it when the icon is near the middle
        if (getItemHome().getType() != 4) {
            // Rule 18 aligns the menu's start with the icon, rule 19 aligns its end, and rule 14
            // centers it; items of type 4 are always centered. With w = 1080, an icon at x = 400
            // is within 162 px left of center, so the menu is centered. At x = 200 it aligns to
            // the start, and at x = 700 it aligns to the end.
            if (!((w / 2.0f - vShowLocation[0]) < (w * 15.0f / 100)) || vShowLocation[0] >= (w / 2) - 10) {
                if (vShowLocation[0] <= (w / 2) - 10) {
                    shortcutLayoutParams.addRule(18, ((ShortcutBinding) getBinding()).iconView.getId());
                } else {
                    shortcutLayoutParams.addRule(19, ((ShortcutBinding) getBinding()).iconView.getId());
                }
            } else {
                shortcutLayoutParams.addRule(14);
            }
        } else {
            shortcutLayoutParams.addRule(14);
        }

        // show the menu above the icon in the lower half of the screen, below it otherwise
        if (vShowLocation[1] + (getVShow().getHeight() / 2) >= getResources().getDisplayMetrics()
            .heightPixels / 2) {
            // Rule 8 aligns the menu's bottom with the icon's bottom, and a bottom margin of the
            // icon height plus a gap lifts it above the icon. The gap is w/50 for an item index
            // below 16 and w/25 otherwise, 21 or 43 px on a 1080 px screen.
            shortcutLayoutParams.addRule(8, ((ShortcutBinding) getBinding()).iconView.getId());
            int marBot = getItemHome().getIndex() < 16 ? w / 50 : w / 25;
            shortcutLayoutParams.setMargins(0, 0, 0, iconHeight + marBot);
        } else {
            // Rule 3 places the menu below the icon with a gap of 2% of the screen width. This
            // marTop is a local variable and leaves the field untouched.
            shortcutLayoutParams.addRule(3, ((ShortcutBinding) getBinding()).iconView.getId());
            int marTop = w * 2 / 100;
            shortcutLayoutParams.setMargins(0, marTop, 0, 0);
        }
        ((ShortcutBinding) getBinding()).shortcutView.setLayoutParams(shortcutLayoutParams);
    }

    public final int getMarTop() {
        return this.marTop;
    }

    public final void setMarTop(int i) {
        this.marTop = i;
    }

    @Override
    public void setupFragment(ActivityHome activityHome) {
        Intrinsics.checkNotNullParameter(activityHome, "activity");
        setActivity(activityHome);
        // The binding has to exist before the background click listener and the menu's result
        // callback are attached to it.
        setBinding(ShortcutBinding.bind(this));
        ((ShortcutBinding) getBinding()).background.setOnClickListener(new ClickListenerHost(this, 14));
        ((ShortcutBinding) getBinding()).shortcutView.setShortcutResult(new ShortcutCallback(this, 24));
    }
}
