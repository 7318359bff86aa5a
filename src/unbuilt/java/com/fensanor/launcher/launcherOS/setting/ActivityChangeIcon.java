/*
 * Shows an icon-pack picker with eight app previews and switches the launcher's icon pack when one
 * is chosen. onCreate builds the binding by hand and fills previewItems from the shared home item
 * list. It pairs those items with the eight preview views, wires the buttons and the pack grid,
 * then calls refreshIconPacks and colors the screen for the current theme. refreshIconPacks
 * re-scans installed packs through the application's icon pack manager and either shows the
 * empty-state texts or loads the packs into the adapter, and it runs again on every resume.
 * setIconPack records and persists the chosen pack, shows the loading dialog, applies the pack and
 * asks the data manager to reload apps with a completion runnable. binding, iconPackAdapter and
 * loadingDialog are set only in onCreate, and every read of them throws
 * UninitializedPropertyAccessException when null, so the other methods must run after onCreate.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import A4.EndActionRunnable;

import B4.IconPackAdapter;

import K5.StringUtils;

import P4.ActivityChangeIconBinding;

import Q4.WallpaperAdapterHost;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.launcher.launcherOS.MyApplication;
import com.fensanor.launcher.launcherOS.custom.TextCustom;
import com.fensanor.launcher.launcherOS.custom.ViewAppPreview;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp;

import e3.PermissionCallback;

import h5.ClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Extends BaseActivity, whose getMyApplication and getAppTheme supply the shared data manager and
 * the theme read throughout this class.
 */
public final class ActivityChangeIcon extends BaseActivity {
    /**
     * Built by hand in onCreate from the inflated layout; each access below checks it for null
     * first and throws UninitializedPropertyAccessException, so any use before onCreate fails at
     * once.
     */
    public ActivityChangeIconBinding binding;
    /**
     * Grid adapter for installed icon packs; refreshIconPacks clears and refills its items list
     * rather than appending to it.
     */
    public IconPackAdapter iconPackAdapter;
    /**
     * Held and shown as a Dialog by setIconPack; it is created once in onCreate.
     */
    public WallpaperAdapterHost loadingDialog;

    /**
     * The eight ViewAppPreview slots in display order, filled in onCreate; slot i shows
     * previewItems entry i.
     */
    public final ArrayList previewViews = new ArrayList();

    /**
     * Up to eight home items picked for the preview, each at most once because the second pass
     * skips items already present.
     */
    public final ArrayList previewItems = new ArrayList();
    /**
     * Name of the pack last passed to setIconPack; it is read only to ignore a repeated choice of
     * the same pack.
     */
    public String currentIconPack = "";

    public static final int DEFAULT_INDEX = 0;

    /**
     * Switches to pack. When pack equals the current one it returns at once, so a second tap on
     * the same pack shows no dialog, writes nothing and starts no reload. Otherwise it records the
     * name, shows the loading dialog, writes the choice to the "preferences" file under
     * "icon_pack", switches the icon pack manager and finally starts an app reload with a
     * completion runnable.
     */
    public final void setIconPack(String pack) {
        // Intrinsics.areEqual compares with equals and treats two nulls as equal, so this check
        // also works for a null pack name.
        if (Intrinsics.areEqual(this.currentIconPack, pack)) {
            return;
        }
        this.currentIconPack = pack;
        Dialog dialog = this.loadingDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogLoading");
            throw null;
        }
        // The dialog goes up before any work starts, so it covers both the pack switch and the app
        // reload that follow.
        dialog.show();
        // apply() queues the write without waiting for it, so the stored value may reach disk
        // after the reload below has begun.
        getSharedPreferences("preferences", MODE_PRIVATE).edit().putString("icon_pack", pack).apply();
        // The manager is switched to the new pack before refreshApps is called, so the reload is
        // only requested once the pack has been applied.
        getMyApplication().dataManager.iconPackManager.applyIconPack(getPackageManager(), pack);
        MyApplication application = getMyApplication();
        // refreshApps receives this activity and an EndActionRunnable bound to it, which serves as
        // the callback for the end of the reload.
        application.dataManager.refreshApps(this, new EndActionRunnable(this, 26));
    }

    /**
     * Re-scans installed icon packs and switches the screen between two states. With no packs, the
     * empty message and the get-packs link are shown and the grid is hidden. Otherwise the reverse
     * happens and the grid receives the current packs. It reads binding and iconPackAdapter, so it
     * may only run after onCreate has set both, and onCreate calls it only after that.
     */
    public final void refreshIconPacks() {
        // loadIconPacks fills the manager's packs map, which both the emptiness check and the list
        // copy below read; reading before the load would show the previous scan.
        getMyApplication().dataManager.iconPackManager.loadIconPacks(getPackageManager());
        // The cast requires the manager to hold a LinkedHashMap here; any other map type would
        // throw ClassCastException.
        if (((LinkedHashMap) getMyApplication().dataManager.iconPackManager.packs).isEmpty()) {
            ActivityChangeIconBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.textEmpty.setVisibility(View.VISIBLE);
            ActivityChangeIconBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.textGetPacks.setVisibility(View.VISIBLE);
            ActivityChangeIconBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.listIconPack.setVisibility(View.GONE);
            // Returning early leaves the adapter's old items in place; they stay out of sight
            // because the grid is now GONE.
            return;
        }
        ActivityChangeIconBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.textEmpty.setVisibility(View.GONE);
        ActivityChangeIconBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.textGetPacks.setVisibility(View.GONE);
        ActivityChangeIconBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.listIconPack.setVisibility(View.VISIBLE);
        IconPackAdapter iconPackAdapter = this.iconPackAdapter;
        if (iconPackAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterIconPack");
            throw null;
        }
        // The same packs map is read again after the scan, and only its values, not its keys,
        // become grid items.
        LinkedHashMap packs = (LinkedHashMap) getMyApplication().dataManager.iconPackManager.packs;
        Intrinsics.checkNotNull(packs, "packs");
        // The adapter's own list is cleared and refilled, not replaced, so the adapter keeps the
        // same list object. Items follow the map's insertion order: with packs A then B loaded, A
        // comes first in the grid.
        ArrayList items = iconPackAdapter.items;
        items.clear();
        items.addAll(packs.values());
        // notifyDataSetChanged redraws every cell, since the whole list may have changed.
        iconPackAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the binding by hand, then sets up the previews, buttons, grid and theme colors in
     * that order. refreshIconPacks is called only after both the binding and the adapter exist,
     * since it needs both.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Index for the preview fill near the end; it starts at 0 so that all eight slots are
        // visited.
        int i = 0;
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent; the same root view is later passed to
        // setContentView.
        View inflate = getLayoutInflater().inflate(2131492893, null, false);
        // i2 always holds the id of the view currently being looked up. If a lookup returns null,
        // the nested ifs fall through and the exception at the end names that exact view.
        int i2 = 2131296520;
        ViewAppPreview viewAppPreview = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296520);
        if (viewAppPreview != null) {
            i2 = 2131296521;
            ViewAppPreview viewAppPreview2 = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296521);
            if (viewAppPreview2 != null) {
                i2 = 2131296522;
                ViewAppPreview viewAppPreview3 = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296522);
                if (viewAppPreview3 != null) {
                    i2 = 2131296523;
                    ViewAppPreview viewAppPreview4 = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296523);
                    if (viewAppPreview4 != null) {
                        i2 = 2131296524;
                        ViewAppPreview viewAppPreview5 = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296524);
                        if (viewAppPreview5 != null) {
                            i2 = 2131296525;
                            ViewAppPreview viewAppPreview6 = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296525);
                            if (viewAppPreview6 != null) {
                                i2 = 2131296526;
                                ViewAppPreview viewAppPreview7 = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296526);
                                if (viewAppPreview7 != null) {
                                    i2 = 2131296527;
                                    ViewAppPreview viewAppPreview8 = (ViewAppPreview) ViewBindings.findChildViewById(inflate, 2131296527);
                                    if (viewAppPreview8 != null) {
                                        i2 = 2131296530;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296530);
                                        if (imageView != null) {
                                            i2 = 2131296539;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296539);
                                            if (imageView2 != null) {
                                                i2 = 2131296582;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131296582);
                                                if (constraintLayout != null) {
                                                    i2 = 2131296768;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131296768);
                                                    if (recyclerView != null) {
                                                        i2 = 2131296917;
                                                        TextCustom textCustom = (TextCustom) ViewBindings.findChildViewById(inflate, 2131296917);
                                                        if (textCustom != null) {
                                                            i2 = 2131296919;
                                                            TextCustom textCustom2 = (TextCustom) ViewBindings.findChildViewById(inflate, 2131296919);
                                                            if (textCustom2 != null) {
                                                                i2 = 2131296927;
                                                                TextCustom textCustom3 = (TextCustom) ViewBindings.findChildViewById(inflate, 2131296927);
                                                                if (textCustom3 != null) {
                                                                    i2 = 2131296950;
                                                                    TextCustom textCustom4 = (TextCustom) ViewBindings.findChildViewById(inflate, 2131296950);
                                                                    if (textCustom4 != null) {
                                                                        // All required children were found. The inflated
                                                                        // root is a ConstraintLayout and is passed to the
                                                                        // binding twice, as the first and as the last
                                                                        // constructor argument.
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                                                                        this.binding = new ActivityChangeIconBinding(constraintLayout2, viewAppPreview, viewAppPreview2, viewAppPreview3, viewAppPreview4, viewAppPreview5, viewAppPreview6, viewAppPreview7, viewAppPreview8, imageView, imageView2, constraintLayout, recyclerView, textCustom, textCustom2, textCustom3, textCustom4, constraintLayout2);
                                                                        setContentView(constraintLayout2);
                                                                        // The adapter takes the current theme and a
                                                                        // PermissionCallback bound to this activity. It must
                                                                        // exist before the grid is wired and before
                                                                        // refreshIconPacks runs, since both read it.
                                                                        this.iconPackAdapter = new IconPackAdapter(getAppTheme(), new PermissionCallback(this, 5));
                                                                        // Stored as the dialog that setIconPack later shows.
                                                                        this.loadingDialog = new WallpaperAdapterHost(this);
                                                                        // Fill the preview with Google apps first, then with any other app except the weather widget
                                                                        Iterator it = getMyApplication().dataManager.homeItems.iterator();
                                                                        // arrayList is reassigned to previewItems on every
                                                                        // pass of the loop, so after the loop it refers to
                                                                        // that field list whether or not any item was taken.
                                                                        ArrayList arrayList;
                                                                        while (true) {
                                                                            boolean hasNext = it.hasNext();
                                                                            arrayList = this.previewItems;
                                                                            if (!hasNext) {
                                                                                break;
                                                                            }
                                                                            // Each element is cast to ItemHome, so homeItems
                                                                            // must hold only ItemHome objects or the cast
                                                                            // throws.
                                                                            ItemHome next = (ItemHome) it.next();
                                                                            ItemApp itemApp = next.getItemApp();
                                                                            if (itemApp != null) {
                                                                                String packageName = itemApp.getPackageName();
                                                                                // Only items that have an app whose package name
                                                                                // contains "google" are taken here; items without an
                                                                                // ItemApp or without a package name are skipped in
                                                                                // this pass.
                                                                                if (packageName != null && StringUtils.contains(packageName, "google", false)) {
                                                                                    arrayList.add(next);
                                                                                    // Stops as soon as eight are collected, which
                                                                                    // matches the eight preview slots; the second pass
                                                                                    // is then skipped.
                                                                                    if (arrayList.size() == 8) {
                                                                                        break;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // Runs only when the first pass found fewer than
                                                                        // eight. Example: with 3 matching apps among 20 home
                                                                        // items, this pass walks the list again from the
                                                                        // start, skips those 3 and the weather package, and
                                                                        // adds the next 5 items in list order.
                                                                        if (arrayList.size() < 8) {
                                                                            Iterator it2 = getMyApplication().dataManager.homeItems.iterator();
                                                                            while (it2.hasNext()) {
                                                                                ItemHome next2 = (ItemHome) it2.next();
                                                                                ItemApp itemApp2 = next2.getItemApp();
                                                                                // An item without an app yields a null package name,
                                                                                // which never equals the weather package, so such
                                                                                // items can be added in this pass.
                                                                                String packageName2 = itemApp2 != null ? itemApp2.getPackageName() : null;
                                                                                // contains compares with equals, so an item already
                                                                                // taken in the first pass is not added a second
                                                                                // time.
                                                                                if (!Intrinsics.areEqual(packageName2, "com.fensanor.launcher.launcherOS.weather") && !arrayList.contains(next2)) {
                                                                                    arrayList.add(next2);
                                                                                    if (arrayList.size() == 8) {
                                                                                        break;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // Slots are added in order preview1 to preview8, so
                                                                        // slot index i lines up with previewItems index i.
                                                                        ArrayList mutableList = this.previewViews;
                                                                        ActivityChangeIconBinding activityChangeIconBinding = this.binding;
                                                                        if (activityChangeIconBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding.preview1);
                                                                        ActivityChangeIconBinding activityChangeIconBinding2 = this.binding;
                                                                        if (activityChangeIconBinding2 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding2.preview2);
                                                                        ActivityChangeIconBinding activityChangeIconBinding3 = this.binding;
                                                                        if (activityChangeIconBinding3 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding3.preview3);
                                                                        ActivityChangeIconBinding activityChangeIconBinding4 = this.binding;
                                                                        if (activityChangeIconBinding4 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding4.preview4);
                                                                        ActivityChangeIconBinding activityChangeIconBinding5 = this.binding;
                                                                        if (activityChangeIconBinding5 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding5.preview5);
                                                                        ActivityChangeIconBinding activityChangeIconBinding6 = this.binding;
                                                                        if (activityChangeIconBinding6 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding6.preview6);
                                                                        ActivityChangeIconBinding activityChangeIconBinding7 = this.binding;
                                                                        if (activityChangeIconBinding7 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding7.preview7);
                                                                        ActivityChangeIconBinding activityChangeIconBinding8 = this.binding;
                                                                        if (activityChangeIconBinding8 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        mutableList.add(activityChangeIconBinding8.preview8);
                                                                        // Fills slot i with item i only while items last.
                                                                        // Example: with 5 items, slots 0 to 4 get setItem
                                                                        // and slots 5 to 7 are left untouched.
                                                                        while (i < 8) {
                                                                            if (i < arrayList.size()) {
                                                                                ((ViewAppPreview) mutableList.get(i)).setItem((ItemHome) arrayList.get(i));
                                                                            }
                                                                            i++;
                                                                        }
                                                                        ActivityChangeIconBinding activityChangeIconBinding9 = this.binding;
                                                                        if (activityChangeIconBinding9 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // The back, get-packs and action buttons share one
                                                                        // ClickListener class bound to this activity; the
                                                                        // second argument, 0, 1 or 2, tells the handlers
                                                                        // apart.
                                                                        activityChangeIconBinding9.imageBack.setOnClickListener(new ClickListener(this, 0));
                                                                        ActivityChangeIconBinding activityChangeIconBinding10 = this.binding;
                                                                        if (activityChangeIconBinding10 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        activityChangeIconBinding10.textGetPacks.setOnClickListener(new ClickListener(this, 1));
                                                                        ActivityChangeIconBinding activityChangeIconBinding11 = this.binding;
                                                                        if (activityChangeIconBinding11 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        activityChangeIconBinding11.imageAction.setOnClickListener(new ClickListener(this, 2));
                                                                        ActivityChangeIconBinding activityChangeIconBinding12 = this.binding;
                                                                        if (activityChangeIconBinding12 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        IconPackAdapter iconPackAdapter = this.iconPackAdapter;
                                                                        if (iconPackAdapter == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("adapterIconPack");
                                                                            throw null;
                                                                        }
                                                                        // The adapter and then its layout manager are
                                                                        // attached before refreshIconPacks fills the list.
                                                                        activityChangeIconBinding12.listIconPack.setAdapter(iconPackAdapter);
                                                                        ActivityChangeIconBinding activityChangeIconBinding13 = this.binding;
                                                                        if (activityChangeIconBinding13 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // Lays the packs out in a grid of four columns.
                                                                        activityChangeIconBinding13.listIconPack.setLayoutManager(new GridLayoutManager(this, 4));
                                                                        // First scan of the packs. onResume runs right after
                                                                        // onCreate and scans again, so a fresh start scans
                                                                        // twice.
                                                                        refreshIconPacks();
                                                                        // The light theme keeps the layout's own colors and
                                                                        // only tints the back icon; the dark branch repaints
                                                                        // the background, the four texts and the
                                                                        // current-pack panel.
                                                                        if (getAppTheme().light) {
                                                                            ActivityChangeIconBinding activityChangeIconBinding14 = this.binding;
                                                                            if (activityChangeIconBinding14 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // A near-black tint for the back arrow in the light
                                                                            // theme.
                                                                            activityChangeIconBinding14.imageBack.setColorFilter(Color.parseColor("#111111"));
                                                                            return;
                                                                        } else {
                                                                            ActivityChangeIconBinding activityChangeIconBinding15 = this.binding;
                                                                            if (activityChangeIconBinding15 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // MEASURED_STATE_MASK is 0xFF000000, used here as
                                                                            // opaque black.
                                                                            activityChangeIconBinding15.layoutRoot.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
                                                                            ActivityChangeIconBinding activityChangeIconBinding16 = this.binding;
                                                                            if (activityChangeIconBinding16 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // -1 is 0xFFFFFFFF, opaque white; the same value is
                                                                            // used for each text on the black background.
                                                                            activityChangeIconBinding16.textTitle.setTextColor(-1);
                                                                            ActivityChangeIconBinding activityChangeIconBinding17 = this.binding;
                                                                            if (activityChangeIconBinding17 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            activityChangeIconBinding17.textPreview.setTextColor(-1);
                                                                            ActivityChangeIconBinding activityChangeIconBinding18 = this.binding;
                                                                            if (activityChangeIconBinding18 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            activityChangeIconBinding18.textEmpty.setTextColor(-1);
                                                                            ActivityChangeIconBinding activityChangeIconBinding19 = this.binding;
                                                                            if (activityChangeIconBinding19 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            activityChangeIconBinding19.textGetPacks.setTextColor(-1);
                                                                            ActivityChangeIconBinding activityChangeIconBinding20 = this.binding;
                                                                            if (activityChangeIconBinding20 != null) {
                                                                                // The last dark-theme step gives the current-pack
                                                                                // panel its own background drawable.
                                                                                activityChangeIconBinding20.layoutCurrentPack.setBackgroundResource(2131231117);
                                                                                return;
                                                                            } else {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null; getResourceName turns i2 into
        // that view's resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * Re-scans packs on every resume, so packs installed or removed while another screen was on
     * top are shown when this screen returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshIconPacks();
    }
}
