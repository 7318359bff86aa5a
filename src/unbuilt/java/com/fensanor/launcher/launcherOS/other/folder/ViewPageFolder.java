/*
 * Shows one page of a folder as a grid of icon views, three per row, each placed by translation
 * rather than by layout rules. setPage stores the page and then does one of three things: it
 * rebuilds every icon, drops views whose app package no longer appears on the page, or adds views
 * for new items. It then calls arrangeItems, which moves each view to the cell given by its item's
 * index in the page list. pageViews mirrors the icon children added through addItem. draggedItem
 * keeps the dragged item's icon hidden across rebuilds, and setItemDrag changes which icon is
 * hidden while a drag is in progress.
 */
package com.fensanor.launcher.launcherOS.other.folder;

import adapter.ClickListenerHost;

import kotlin.jvm.internal.Intrinsics;
import util.ListHelper;

import task.DelayRunnable;

import listener.LongClickListenerHost;

import callback.OnItemClickCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fensanor.launcher.launcherOS.custom.icon.BaseView;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.ItemPage;
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import java.util.ArrayList;
import java.util.Collection;

import collection.ListCopy;

public final class ViewPageFolder extends RelativeLayout {
    /**
     * Icon views in the order they were added. arrangeItems walks this list, so a view removed
     * from the layout must also leave this list.
     */
    public final ArrayList<BaseView> pageViews = new ArrayList<>();
    /**
     * Passed to setStatus on icons that appear with an animation or reappear after a drag.
     */
    public int dragIndex;
    public ItemPage page;
    public ItemHome draggedItem;
    public static final int defaultMode = 0;
    public OnItemClickCallback onItemClickListener;
    public final ItemSetting setting = new ItemSetting();

    /**
     * Adds one square icon with a side of 23% of the screen width, e.g. 248 px on a 1080 px wide
     * screen, at the layout origin. It stays there until arrangeItems sets its translation.
     */
    public final void addItem(final ItemHome home, boolean animate) {
        int iconSize = getResources().getDisplayMetrics().widthPixels * 23 / 100;
        final BaseView baseView = new BaseView(getContext());
        baseView.applySetting(this.setting);
        baseView.setItem(home);
        baseView.setOnClickListener(new ClickListenerHost(this, 10));
        baseView.setOnLongClickListener(new LongClickListenerHost(this, 2));
        addView(baseView, iconSize, iconSize);
        pageViews.add(baseView);
        // The dragged item's icon is still added but kept invisible, so a rebuild during a drag
        // does not show it in place.
        if (Intrinsics.areEqual(home, this.draggedItem)) {
            baseView.setVisibility(INVISIBLE);
        } else if (animate) {
            // New icons grow from 30% scale and zero alpha to full size over 360 ms.
            baseView.setStatus(dragIndex);
            baseView.setAlpha(0f);
            baseView.setScaleX(0.3f);
            baseView.setScaleY(0.3f);
            baseView.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(360)
                .start();
        }
    }

    // mode 0 rebuilds all icons, 1 removes icons no longer on the page, 2 adds new ones
    public final void setPage(final ItemPage page, int mode) {
        // The page is stored before the switch, so even an unknown mode replaces the page that
        // arrangeItems reads.
        this.page = page;
        switch (mode) {
            case 0:
                removeAllViews();
                pageViews.clear();
                for (ItemHome home : page.getItems()) {
                    Intrinsics.checkNotNull(home);
                    addItem(home, false);
                }
                break;
            case 1:
                // Views are matched by app package name. Two items without an app both give null
                // and count as a match.
                ArrayList<BaseView> removeViews = new ArrayList<>();
                for (BaseView view : pageViews) {
                    boolean found = false;
                    for (ItemHome home : page.getItems()) {
                        String srcApp = home.getItemApp() != null ? home.getItemApp().getPackageName() : null;
                        ItemHome viewHome = view.getItemHome();
                        ItemApp viewApp = viewHome != null ? viewHome.getItemApp() : null;
                        String itemApp = viewApp != null ? viewApp.getPackageName() : null;
                        if (Intrinsics.areEqual(srcApp, itemApp)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // The dragged item's view is already hidden, so it is removed at once.
                        // Other views get their removal passed as the fadeOut callback.
                        if (Intrinsics.areEqual(view.getItemHome(), draggedItem)) {
                            if (indexOfChild(view) != -1)removeView(view);
                        } else
                            view.fadeOut(() -> removeView(view));
                        removeViews.add(view);
                    }
                }
                // The remaining views slide to their new cells only when something was removed.
                // This case returns, so the unanimated arrange at the end is skipped.
                if (!removeViews.isEmpty()) {
                    Collection copied = (Collection) ListCopy.copyOf(removeViews);
                    ListHelper.ensureMutable(pageViews);
                    pageViews.removeAll(copied);
                    arrangeItems(true);
                }
                return;
            case 2:
                // Existing icons are invalidated first; then each page item is looked up by
                // equality with each view's item, and only unmatched items get a new icon.
                for (BaseView v : pageViews) {
                    v.invalidate();
                }
                for (ItemHome home : page.getItems()) {
                    boolean found = false;
                    for (BaseView v : pageViews) {
                        if (Intrinsics.areEqual(home, v.getItemHome())) {
                            found = true;
                            break;
                        }
                    }
                    if (found) continue;
                    Intrinsics.checkNotNull(home);
                    // New icons animate in only when the folder is attached to a window.
                    addItem(home, isAttachedToWindow());
                }
                break;
            default:
                return;
        }
        arrangeItems(false);
    }

    /**
     * Cells are 23% of the screen width, and the grid is shifted right by a 3% margin. On a 1080
     * px screen, the item at index 4 lands at row 1, column 1, with translation (280.4, 248.4).
     */
    public final void arrangeItems(boolean animate) {
        int margin = getResources().getDisplayMetrics().widthPixels * 3 / 100;
        float itemSize = getResources().getDisplayMetrics().widthPixels * 23f / 100;
        for (BaseView child : pageViews) {
            // With no page or no item list, every view goes to row 0, column 0.
            int row = page != null && page.getItems()!=null
                ? page.getItems().indexOf(child.getItemHome()) / 3:0;
            int col = page != null && page.getItems()!=null
                ? page.getItems().indexOf(child.getItemHome()) % 3:0;
            float transX = col * itemSize + margin;
            float transY = row * itemSize;
            if (animate)
                child.animate().translationX(transX).translationY(transY).setDuration(
                    260).start();
            else {
                child.setTranslationX(transX);
                child.setTranslationY(transY);
            }
        }
    }

    /**
     * Hides the icon of home and calls fadeOut on it. Any other icon still invisible from an
     * earlier drag is shown again with the entrance animation, so passing null reveals them all.
     */
    public final void setItemDrag(ItemHome home) {
        this.draggedItem = home;
        for (BaseView view : pageViews) {
            if (Intrinsics.areEqual(home, view.getItemHome())) {
                view.setVisibility(INVISIBLE);
                view.fadeOut(new DelayRunnable(5));
            } else {
                if (view.getVisibility() == INVISIBLE) {
                    view.playEntranceAnimation();
                    view.setStatus(dragIndex);
                    view.setVisibility(VISIBLE);
                }
            }
        }
    }

    public final void setOnItemClick(OnItemClickCallback onItemCallback) {
        // A null callback throws here instead of being stored.
        Intrinsics.checkNotNullParameter(onItemCallback, "onItemCallback");
        onItemClickListener = onItemCallback;
    }

    public ViewPageFolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
