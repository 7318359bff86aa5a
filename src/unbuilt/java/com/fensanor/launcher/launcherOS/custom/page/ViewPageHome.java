/*
 * Shows one home-screen page. Each ItemHome of the bound page gets a BaseView, or a WidgetView
 * when it holds a widget whose id is not -1; the view goes into the base class's view list and is
 * added as a child sized from the screen width. bindPage chooses by action code whether to rebuild
 * all views, add views for new items or reposition existing ones. Taps and long presses on both
 * the item views and the empty page go to the HomeItemClickListener.
 */
package com.fensanor.launcher.launcherOS.custom.page;

import adapter.ClickListenerHost;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.c_2;
import com.fensanor.launcher.launcherOS.custom.icon.BaseView;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.ItemPage;
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import listener.HomeItemClickListener;

import pageview.BaseBottomView;
import pageview.ItemAction;
import pageview.LongClickHost;

import utils.DisplayUtils;

import widget.WidgetView;

public final class ViewPageHome extends BaseBottomView {
    public static final int DEFAULT_MODE = 0;

    public ViewPageHome(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Top padding comes from the saved "size_status_bar" preference, or 0 if none was saved.
        setPadding(0, DisplayUtils.getPrefs(getContext()).getInt("size_status_bar", 0), 0, 0);
    }

    @Override // pageview.BaseBottomView
    public final void bindPage(ItemPage itemPage, int action) {
        super.bindPage(itemPage, action);
        // Action 0 rebuilds everything further down; 2 and 3 add views for new items; 4 only
        // repositions; any other code stops after the base class call.
        if (action != 0) {
            if (action != 2 && action != 3) {
                if (action != 4) {
                    return;
                }
                Iterator<BaseView> viewIterator = getArrView().iterator();
                while (viewIterator.hasNext()) {
                    viewIterator.next().setLocation(true);
                }
                return;
            }
            // Add only the items that have no view yet
            Iterator<ItemHome> homeIterator = ((ArrayList<ItemHome>) itemPage.getArrItem()).iterator();
            while (homeIterator.hasNext()) {
                ItemHome home = homeIterator.next();
                Iterator<BaseView> viewIterator = getArrView().iterator();
                while (true) {
                    if (viewIterator.hasNext()) {
                        // Matches by ItemHome equals, so an item equal to one already shown gets
                        // no second view; views whose item has left the page are not removed here.
                        if (Intrinsics.areEqual(home, viewIterator.next().getItemHome())) {
                            break;
                        }
                    } else {
                        Intrinsics.checkNotNull(home);
                        addItemView(home, isAttachedToWindow());
                        break;
                    }
                }
            }
            // addItemView sets no position, so this call places the newly added views.
            setLocation(true);
            return;
        }
        // Full rebuild: views are dropped from both the list and the layout, then added again
        // without the entrance animation.
        getArrView().clear();
        removeAllViews();
        Iterator<ItemHome> homeIterator = ((ArrayList<ItemHome>) itemPage.getArrItem()).iterator();
        while (homeIterator.hasNext()) {
            ItemHome home = homeIterator.next();
            Intrinsics.checkNotNull(home);
            addItemView(home, false);
        }
    }

    @Override // pageview.BaseBottomView
    public final void refresh() {
        if (isAttachedToWindow()) {
            Iterator<BaseView> viewIterator = getArrView().iterator();
            while (viewIterator.hasNext()) {
                viewIterator.next().refreshIfDrawn();
            }
        }
    }

    @Override // pageview.BaseBottomView
    public final void setLocation(boolean animate) {
        Iterator<BaseView> viewIterator = getArrView().iterator();
        while (viewIterator.hasNext()) {
            viewIterator.next().setLocation(true);
        }
    }

    @Override // pageview.BaseBottomView
    public void setOnItemClick(HomeItemClickListener homeItemClickListener) {
        super.setOnItemClick(homeItemClickListener);
        setOnClickListener(new ClickListenerHost(homeItemClickListener, 7));
        setOnLongClickListener(new LongClickHost(homeItemClickListener, 0));
    }

    public final void addItemView(ItemHome itemHome, boolean animate) {
        // cellSize is 23% of the screen width; a 1000-pixel-wide screen gives 230-pixel cells, so
        // an item 2 cells wide is 460 pixels wide.
        int cellSize = getResources().getDisplayMetrics().widthPixels * 23 / 100;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = DisplayUtils.getScreenHeight(context);
        int iconSize = widthPixels * 23 / 100;
        // Vertical gap between rows, never negative
        int rowSpacing = (int) c_2.f(0.0f, (screenHeight - widthPixels * 8 / 100 - iconSize * 6 - widthPixels * 43.1f / 100) / 6);
        int itemWidth = itemHome.getSpanX() * cellSize;
        int spanHeight = itemHome.getSpanY() * cellSize;
        // The height adds one row gap between each pair of spanned rows. With width 1000 and
        // screen height 2000 the gap term is (2000 - 80 - 1380 - 431) / 6, about 18, so an item 2
        // cells high is 2*230 + 18 = 478 pixels tall.
        int itemHeight = ((itemHome.getSpanY() - 1) * rowSpacing) + spanHeight;
        boolean isWidget = false;
        if (itemHome.getItemMyWidget() != null) {
            ItemMyWidget widget = itemHome.getItemMyWidget();
            Intrinsics.checkNotNull(widget);
            // A widget item whose id is -1 is shown as a plain BaseView.
            isWidget = widget.getWidgetId() != -1;
        }
        BaseView baseView = isWidget ? new WidgetView(getContext()) : new BaseView(getContext());
        baseView.applySetting(getItemSetting());
        baseView.setItem(itemHome);
        baseView.setOnClickListener(new ItemAction(this, 0));
        baseView.setLongClickListener(new ItemAction(this, 1));
        baseView.setStatus(getGetStatus());
        // Added to the list before the layout, so the list and the children keep the order in
        // which the items were bound.
        getArrView().add(baseView);
        addView(baseView, itemWidth, itemHeight);
        if (animate) {
            baseView.playEntranceAnimation();
        }
        // Each new widget view is passed with its item to the page's click listener, if one is
        // set.
        if (baseView instanceof WidgetView) {
            HomeItemClickListener onItemHomeClick = getOnItemHomeClick();
            if (onItemHomeClick != null) {
                onItemHomeClick.onItemClick((WidgetView) baseView, itemHome);
            }
        }
    }
}
