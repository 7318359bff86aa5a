/*
 * Builds the wallpaper picker screen: it inflates the layout, checks that the back button, grid
 * list and title views exist, wraps them in a binding and makes the root the content view. A
 * two-column grid shows the shared items list through an adapter whose click listener is built
 * from this activity. A loading dialog is shown while a single background task, created with this
 * activity, fills that list. The theme setting then chooses between tinting the back button for a
 * light theme and a dark background with a white title.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import B4.PageViewBinder;
import B4.ClickListenerHost;

import Q4.WallpaperAdapterHost;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanor.launcher.launcherOS.custom.TextCustom;
import com.fensanor.launcher.launcherOS.item.ItemWallpaper;

import d3.WallpaperClickListener;

import kotlin.jvm.internal.Intrinsics;

import h5.WallpaperLoadTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import v2.ActivityWallpaperBinding;

public final class ActivityWallpaper extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActivityWallpaperBinding binding;
    /**
     * The same list object is handed to the adapter in onCreate, so this activity and the adapter
     * share its contents.
     */
    public final ArrayList items = new ArrayList();
    public PageViewBinder adapter;
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    public Handler handler;
    public ItemWallpaper wallpaper;
    public WallpaperAdapterHost loadingDialog;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        // Inflated without a parent, and the root is cast to ConstraintLayout below, so the
        // layout's root must be one.
        final View inflated = layoutInflater.inflate(2131492904, null, false);

        // Id of the view currently looked up, reported when it is missing
        int id = 2131296530;

        // The lookups are nested, and the first null skips straight to the final throw while id
        // still names that view; a missing recycler view, for example, leaves id at the value set
        // just before its lookup.
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflated, 2131296530);
        if (imageView != null) {

            id = 2131296772;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflated, 2131296772);
            if (recyclerView != null) {

                id = 2131296950;
                final TextCustom textCustom = (TextCustom) ViewBindings.findChildViewById(inflated, 2131296950);
                if (textCustom != null) {

                    final ConstraintLayout constraintLayout = (ConstraintLayout) inflated;
                    // The root layout is passed twice: once as the binding's root and once as the
                    // rootLayout field, whose background is recolored for the dark theme.
                    this.binding = new ActivityWallpaperBinding(
                            constraintLayout,
                            imageView,
                            recyclerView,
                            textCustom,
                            constraintLayout,
                            4
                    );

                    this.setContentView(constraintLayout);
                    this.loadingDialog = new WallpaperAdapterHost(this);
                    this.handler = new Handler(Looper.getMainLooper());

                    // binding was assigned a few lines above, so this check and the ones below
                    // cannot fail here; each re-read throws only if the property were read before
                    // being set.
                    final ActivityWallpaperBinding activityWallpaperBinding = this.binding;
                    if (activityWallpaperBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ImageView) activityWallpaperBinding.backButton).setOnClickListener(new ClickListenerHost(this, 25));
                    
                    // The adapter's click listener is built from this activity, so wallpaper
                    // clicks are handled with access to it.
                    final WallpaperClickListener wallpaperClickListener = new WallpaperClickListener(this, 9);
                    this.adapter = new PageViewBinder(this.items, wallpaperClickListener);

                    final ActivityWallpaperBinding activityWallpaperBinding2 = this.binding;
                    if (activityWallpaperBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((RecyclerView) activityWallpaperBinding2.recyclerView).setAdapter(this.adapter);

                    final ActivityWallpaperBinding activityWallpaperBinding3 = this.binding;
                    if (activityWallpaperBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Two columns per row.
                    final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    ((RecyclerView) activityWallpaperBinding3.recyclerView).setLayoutManager(gridLayoutManager);

                    // Shown before the load task is submitted.
                    final Dialog loadingDialog = this.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }

                    // Wallpapers are loaded off the main thread
                    final ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new WallpaperLoadTask(this, 0));
                    // shutdown still lets the submitted task run to completion but accepts no new
                    // work, so the lone thread ends once loading is done instead of staying alive.
                    executor.shutdown();

                    // A light theme only tints the back button and returns. Otherwise the root
                    // turns dark and the title white. Both branches return, so the throw at the
                    // end is reached only when a view was missing.
                    if (getThemeSetting().light) {
                        final ActivityWallpaperBinding activityWallpaperBinding4 = this.binding;
                        if (activityWallpaperBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        ((ImageView) activityWallpaperBinding4.backButton).setColorFilter(Color.parseColor("#111111"));
                        return;
                    }

                    final ActivityWallpaperBinding activityWallpaperBinding5 = this.binding;
                    if (activityWallpaperBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((ConstraintLayout) activityWallpaperBinding5.rootLayout).setBackgroundColor(-16777216);

                    final ActivityWallpaperBinding activityWallpaperBinding6 = this.binding;
                    if (activityWallpaperBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((TextCustom) activityWallpaperBinding6.titleText).setTextColor(Color.WHITE);
                    return;
                }
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }
}
