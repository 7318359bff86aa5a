/*
 * Shows the app library page: a search box, a vertical list of all apps, and a scroll view holding
 * category library views plus one view for all apps and one for folder apps. The constructor
 * inflates the layout and wires the scroll and search handlers. It pairs nine library views with
 * categories 0 to 7 and -1 by position, and gives every library view one shared click listener.
 * bindPage hands the all-apps list to a new list adapter and to the apps library, the folder app
 * list to the folder library, and each folder item to the category library of the same category.
 * applySetting pushes display settings to the search box, the adapter and every library view.
 */
package com.fensanor.launcher.launcherOS.custom.page;

import adapter.PageViewBinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collections.PermissionList;

import com.bumptech.glide.c_2;
import com.fensanor.launcher.launcherOS.custom.MyScrollView;
import com.fensanor.launcher.launcherOS.custom.ViewItemLibrary;
import com.fensanor.launcher.launcherOS.custom.ViewSearch;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.ItemPage;
import com.fensanor.launcher.launcherOS.data.item.app.ItemFolder;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import delegate.ClickDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pageview.BaseBottomView;
import pageview.MyScrollTouchListener;
import pageview.PageClickListener;
import pageview.ScrollChangedListener;

public final class ViewPageLibrary extends BaseBottomView {
    public static final int DEFAULT_MODE = 0;
    /**
     * Replaced on every bindPage that carries an all-apps list, and null before the first such
     * call, which applySetting allows for.
     */
    public PageViewBinder adapter;
    public final ViewItemLibrary appsLibrary;
    public final ViewItemLibrary folderLibrary;
    public boolean initialized;
    public final RecyclerView rvAllApp;
    public final MyScrollView scView;
    public final ViewSearch viewSearch;
    /**
     * Holds the nine category views in id order, then the apps library, then the folder library;
     * applySetting and bindPage walk it in this order.
     */
    public final ArrayList<ViewItemLibrary> libraryViews = new ArrayList<>();
    /**
     * One listener shared by every library view and by the all-apps adapter, so item taps from
     * both places reach the same handler.
     */
    public final ClickDelegate itemLibraryClickListener = new ClickDelegate(this, 13);

    public ViewPageLibrary(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnClickListener(new PageClickListener(0));
        LayoutInflater.from(getContext()).inflate(2131492966, this);
        this.initialized = true;
        View searchView = findViewById(2131296991);
        Intrinsics.checkNotNullExpressionValue(searchView, "findViewById(...)");
        this.viewSearch = (ViewSearch) searchView;
        View listView = findViewById(2131296766);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
        this.rvAllApp = (RecyclerView) listView;
        RecyclerView recyclerView = this.rvAllApp;
        getContext();
        // Vertical and not reversed, so the all-apps list runs from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        View scrollView = findViewById(2131296850);
        Intrinsics.checkNotNullExpressionValue(scrollView, "findViewById(...)");
        this.scView = (MyScrollView) scrollView;
        MyScrollView myScrollView = this.scView;
        myScrollView.setMyScrollTouch(new MyScrollTouchListener(this));
        MyScrollView observedView = this.scView;
        if (observedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scView");
            throw null;
        }
        // Registered on the view tree observer, so it fires on scroll changes anywhere in this
        // view's tree, not only in scView.
        observedView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this));
        RecyclerView appList = this.rvAllApp;
        if (appList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAllApp");
            throw null;
        }
        c_2.y(0, appList);
        MyScrollView touchTarget = this.scView;
        if (touchTarget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scView");
            throw null;
        }
        scroll.ScrollTouchHelper scrollTouchHelper = new scroll.ScrollTouchHelper(new ClickDelegate(touchTarget, 20), 1);
        scrollTouchHelper.touchListener = new MyScrollTouchListener(this);
        scrollTouchHelper.scrollListener = new MyScrollTouchListener(this);
        ViewSearch viewSearch = this.viewSearch;
        if (viewSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSearch");
            throw null;
        }
        viewSearch.setSearchResult(new search.SearchResultHandler(this, 17));
        // ids and categories are read at the same index, so the two lists must keep the same
        // length and order: the first id gets category 0 and the last gets -1.
        List ids = PermissionList.listOf(new Integer[]{2131296977, 2131296965, 2131297001, 2131296980, 2131296995, 2131296987, 2131296984, 2131296989, 2131296999});
        List categories = PermissionList.listOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, -1});
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            View itemView = findViewById(((Number) ids.get(i)).intValue());
            Intrinsics.checkNotNullExpressionValue(itemView, "findViewById(...)");
            ViewItemLibrary viewItemLibrary = (ViewItemLibrary) itemView;
            viewItemLibrary.setCategory(((Number) categories.get(i)).intValue());
            // Category views use mode 2, against 0 for the apps library and 1 for the folder
            // library.
            viewItemLibrary.setMode(2);
            this.libraryViews.add(viewItemLibrary);
        }
        this.appsLibrary = (ViewItemLibrary) findViewById(2131296996);
        if (this.appsLibrary != null) {
            this.appsLibrary.setMode(0);
        }
        if (this.appsLibrary != null) {
            String string = getContext().getString(2131820985);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.appsLibrary.setLabel(string);
        }
        ViewItemLibrary appsView = this.appsLibrary;
        // Throws here if the layout has no apps library view; the null checks above only guard the
        // mode and label calls.
        Intrinsics.checkNotNull(appsView);
        this.libraryViews.add(appsView);
        this.folderLibrary = (ViewItemLibrary) findViewById(2131296979);
        if (this.folderLibrary != null) {
            String label = getContext().getString(2131820740);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            this.folderLibrary.setLabel(label);
        }
        if (this.folderLibrary != null) {
            this.folderLibrary.setMode(1);
        }
        ViewItemLibrary folderView = this.folderLibrary;
        Intrinsics.checkNotNull(folderView);
        this.libraryViews.add(folderView);
        // Runs after both extra views are added, so all eleven library views share the listener.
        Iterator<ViewItemLibrary> iterator = this.libraryViews.iterator();
        while (iterator.hasNext()) {
            iterator.next().setOnItemLibraryClick(this.itemLibraryClickListener);
        }
    }

    @Override // pageview.BaseBottomView
    public final void applySetting(ItemSetting itemSetting) {
        Intrinsics.checkNotNullParameter(itemSetting, "itemSetting");
        super.applySetting(itemSetting);
        ViewSearch viewSearch = this.viewSearch;
        if (viewSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSearch");
            throw null;
        }
        viewSearch.applySetting(itemSetting, false);
        // The adapter is still null if no page with an all-apps list has been bound yet.
        PageViewBinder pageViewBinder = this.adapter;
        if (pageViewBinder != null) {
            pageViewBinder.notifyChanged();
        }
        Iterator<ViewItemLibrary> iterator = this.libraryViews.iterator();
        while (iterator.hasNext()) {
            ViewItemLibrary library = iterator.next();
            library.getClass();
            // Each library applies the new setting to its own itemSetting, then invalidates so it
            // redraws.
            library.itemSetting.applySetting(itemSetting);
            library.invalidate();
        }
    }

    @Override // pageview.BaseBottomView
    public final void bindPage(ItemPage itemPage, int action) {
        ViewItemLibrary viewItemLibrary;
        // Unlike the home page, this method neither calls the base bindPage nor reads action; each
        // call rebinds whatever lists the page carries, and a null list leaves the previous
        // binding in place.
        if (itemPage.arrAllApps != null) {
            // A new adapter replaces any earlier one, so the click listener has to be set again
            // below every time.
            PageViewBinder pageViewBinder = new PageViewBinder(itemPage.arrAllApps);
            this.adapter = pageViewBinder;
            RecyclerView recyclerView = this.rvAllApp;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvAllApp");
                throw null;
            }
            recyclerView.setAdapter(pageViewBinder);
            PageViewBinder currentAdapter = this.adapter;
            if (currentAdapter != null) {
                // Apps in the list open through the same listener as the library items.
                currentAdapter.setClickListener(this.itemLibraryClickListener);
            }
            ViewItemLibrary appsView = this.appsLibrary;
            if (appsView != null) {
                ArrayList arrayList = itemPage.arrAllApps;
                Intrinsics.checkNotNull(arrayList);
                appsView.setArrApps(arrayList);
            }
        }
        if (itemPage.arrFolderApps != null && (viewItemLibrary = this.folderLibrary) != null) {
            viewItemLibrary.setArrApps(itemPage.arrFolderApps);
        }
        // Give each category library the folder item of the same category
        Iterator<ItemHome> homeIterator = ((ArrayList<ItemHome>) itemPage.getArrItem()).iterator();
        while (homeIterator.hasNext()) {
            ItemHome home = homeIterator.next();
            Iterator<ViewItemLibrary> libraryIterator = this.libraryViews.iterator();
            while (true) {
                if (libraryIterator.hasNext()) {
                    ViewItemLibrary library = libraryIterator.next();
                    // The apps library is skipped; the folder library takes part in the match
                    // through its category like the rest.
                    if (!(Intrinsics.areEqual(library, this.appsLibrary))) {
                        ItemFolder folder = home.getItemFolder();
                        // Items without a folder match nothing, and only the first library whose
                        // category equals the folder's gets the item. For example, a folder of
                        // category 3 goes to the view paired with category 3 in the constructor,
                        // since the nine category views come first in the list.
                        if (folder != null && library.getCategory() == folder.getCategory()) {
                            library.setItemPage(home);
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Left empty, so refresh requests have no effect on this page.
     */
    @Override // pageview.BaseBottomView
    public final void refresh() {
    }

    /**
     * Left empty, so position updates from the base class do nothing here.
     */
    @Override // pageview.BaseBottomView
    public final void setLocation(boolean animate) {
    }

    @Override // pageview.BaseBottomView
    public final void setState(int state) {
        super.setState(state);
        // State 1 makes the page fully transparent and every other state fully opaque; the view
        // stays in the layout either way.
        setAlpha(state == 1 ? 0.0f : 1.0f);
    }
}
