/*
 * Shows a page's items as a horizontal row of icons over a translucent background, placing each
 * icon with translationX rather than layout rules. setPage either rebuilds or extends the base
 * class's view list (getArrView) from the page's items, then calls animateLayout. animateLayout
 * centers one to four icons from the screen width and writes each icon's on-screen position into
 * its locView. applyTheme recolors the background for a light or dark setting, and refreshViews
 * redraws icons only while the row is attached to a window.
 */
package com.fensanor.launcher.launcherOS.custom.bottom;

import runtime.Intrinsics;

import bottomview.BottomBackgroundView;
import bottomview.ItemClickAction;
import bottomview.ItemLongClickAction;
import bottomview.BottomItemView;

import pageview.BaseBottomView;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fensanor.launcher.launcherOS.custom.icon.BaseView;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.ItemPage;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewBottom extends BaseBottomView {
    /**
     * Mode value whose setPage branch removes every current icon view and rebuilds them all from
     * the page.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Added as the first child in the constructor, so the icons added later draw above it.
     */
    public final BottomBackgroundView viewBgBottom = new BottomBackgroundView(getContext());

    public ViewBottom(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // -1, -1 is MATCH_PARENT for width and height, so the backdrop fills the whole row.
        addView(this.viewBgBottom, -1, -1);
    }

    @Override
    public final void setPage(ItemPage itemPage, int mode) {
        Intrinsics.e(itemPage, "itemPage");
        super.setPage(itemPage, mode);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Slot width is the screen width minus a 1/25 margin on each side, split into four. For
        // 1080 px: 1080/25 = 43, 1080 - 86 = 994, 994/4 = 248 px, using integer division
        // throughout.
        int itemWidth = (widthPixels - ((widthPixels / 25) * 2)) / 4;
        // Modes other than 0 and 3 only pass the page to the superclass and leave the icon views
        // as they are.
        if (mode != 0) {
            if (mode == 3) {
                // Add only the items that have no view yet
                for (ItemHome itemHome : (ArrayList<ItemHome>) itemPage.getList()) {
                    boolean exists = false;
                    Iterator<BaseView> it = getArrView().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            BaseView next = it.next();
                            if (Intrinsics.a(itemHome, next.getItemHome())) {
                                exists = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!exists) {
                        Context context = getContext();
                        Intrinsics.d(context, "getContext(...)");
                        BottomItemView bottomItemView = new BottomItemView(context);
                        Intrinsics.b(itemHome);
                        bottomItemView.setItem(itemHome);
                        bottomItemView.setTranslationY(0.0f);
                        // The third argument here is 1, while the rebuild branch below passes 0
                        // for the same listeners.
                        bottomItemView.setOnClickListener(new ItemClickAction(this, itemHome, 1));
                        bottomItemView.setOnLongClickListener(new ItemLongClickAction(this, itemHome, 1));
                        bottomItemView.applySetting(getItemSetting());
                        getArrView().add(bottomItemView);
                        addView(bottomItemView, itemWidth, -1);
                    }
                }
                // Animated, so icons already on screen slide to their new slots when the count
                // changes.
                animateLayout(true);
                return;
            }
            return;
        }
        // Views that are still children are detached, then the list is emptied, so stale entries
        // are not positioned again in animateLayout.
        if (!getArrView().isEmpty()) {
            for (BaseView view : getArrView()) {
                if (indexOfChild(view) != -1) {
                    removeView(view);
                }
            }
            getArrView().clear();
        }
        ArrayList<ItemHome> items = (ArrayList<ItemHome>) itemPage.getList();
        for (ItemHome itemHome2 : items) {
            Context context2 = getContext();
            Intrinsics.d(context2, "getContext(...)");
            BottomItemView bottomItemView2 = new BottomItemView(context2);
            Intrinsics.b(itemHome2);
            bottomItemView2.setItem(itemHome2);
            bottomItemView2.setTranslationY(0.0f);
            bottomItemView2.setOnClickListener(new ItemClickAction(this, itemHome2, 0));
            bottomItemView2.setOnLongClickListener(new ItemLongClickAction(this, itemHome2, 0));
            bottomItemView2.applySetting(getItemSetting());
            getArrView().add(bottomItemView2);
            addView(bottomItemView2, itemWidth, -1);
        }
        animateLayout(false);
    }

    @Override
    public final void refreshViews() {
        // While detached, nothing is redrawn.
        if (isAttachedToWindow()) {
            Iterator<BaseView> it = getArrView().iterator();
            while (it.hasNext()) {
                it.next().refreshIfDrawn();
            }
        }
    }

    @Override
    public final void animateLayout(boolean animate) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Float form of the slot width from setPage: 248.5 for a 1080 px screen, against the int
        // 248 used there.
        float itemWidth = (widthPixels - ((widthPixels / 25) * 2)) / 4.0f;
        int size = getArrView().size();
        // Offsets center the group of icons. For 1080 px with itemWidth 248.5: one icon sits at
        // 415.75; two at 291.5 and 540; three at 167.25, 415.75 and 664.25; four at 43, 291.5, 540
        // and 788.5. With zero or more than four views, no offset is set. widthPixels / 2 is
        // integer division in the two- and four-icon cases.
        if (size == 1) {
            if (animate) {
                getArrView().get(0).animate().translationX((widthPixels - itemWidth) / 2).setDuration(260L).start();
            } else {
                getArrView().get(0).setTranslationX((widthPixels - itemWidth) / 2);
            }
        } else if (size == 2) {
            if (animate) {
                getArrView().get(0).animate().translationX((widthPixels / 2) - itemWidth).setDuration(260L).start();
                getArrView().get(1).animate().translationX(widthPixels / 2.0f).setDuration(260L).start();
            } else {
                getArrView().get(0).setTranslationX((widthPixels / 2) - itemWidth);
                getArrView().get(1).setTranslationX(widthPixels / 2.0f);
            }
        } else if (size != 3) {
            if (size == 4) {
                if (animate) {
                    getArrView().get(0).animate().translationX((widthPixels / 2) - (2 * itemWidth)).setDuration(260L).start();
                    getArrView().get(1).animate().translationX((widthPixels / 2) - itemWidth).setDuration(260L).start();
                    getArrView().get(2).animate().translationX(widthPixels / 2.0f).setDuration(260L).start();
                    getArrView().get(3).animate().translationX((widthPixels / 2) + itemWidth).setDuration(260L).start();
                } else {
                    getArrView().get(0).setTranslationX((widthPixels / 2) - (2 * itemWidth));
                    getArrView().get(1).setTranslationX((widthPixels / 2) - itemWidth);
                    getArrView().get(2).setTranslationX(widthPixels / 2.0f);
                    getArrView().get(3).setTranslationX((widthPixels / 2) + itemWidth);
                }
            }
        } else if (animate) {
            getArrView().get(0).animate().translationX(((widthPixels - itemWidth) / 2) - itemWidth).setDuration(260L).start();
            getArrView().get(1).animate().translationX(((widthPixels - itemWidth) / 2)).setDuration(260L).start();
            getArrView().get(2).animate().translationX(((widthPixels + itemWidth) / 2)).setDuration(260L).start();
        } else {
            getArrView().get(0).setTranslationX(((widthPixels - itemWidth) / 2) - itemWidth);
            getArrView().get(1).setTranslationX((widthPixels - itemWidth) / 2);
            getArrView().get(2).setTranslationX((widthPixels + itemWidth) / 2);
        }
        // Copies each icon's screen position into its locView, the same array BaseView.setLocation
        // fills with grid coordinates. When animate is true, this runs right after the animations
        // start, before they finish.
        Iterator<BaseView> it = getArrView().iterator();
        while (it.hasNext()) {
            BaseView next = it.next();
            next.getLocationOnScreen(next.getLocView());
        }
    }

    @Override
    public final void applyTheme(ItemSetting itemSetting) {
        Intrinsics.e(itemSetting, "itemSetting");
        super.applyTheme(itemSetting);
        BottomBackgroundView bottomBackgroundView = this.viewBgBottom;
        if (bottomBackgroundView != null) {
            boolean light = itemSetting.light;
            Paint paint = bottomBackgroundView.paint;
            // White (-1) for a light setting, opaque black otherwise; alpha 75 of 255 then makes
            // either color about 29% opaque.
            paint.setColor(light ? -1 : -16777216);
            paint.setAlpha(75);
            bottomBackgroundView.invalidate();
            return;
        }
        Intrinsics.g("viewBgBottom");
        throw null;
    }
}
