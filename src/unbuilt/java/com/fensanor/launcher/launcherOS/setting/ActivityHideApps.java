/*
 * Builds a screen listing the data manager's hiddenItems through an AppAdapter in a vertical list.
 * onCreate must run first: it looks up five child views, builds the binding, wires the back click,
 * attaches the adapter, applies theme colours and finally calls updateEmptyState once with whether
 * hiddenItems is empty. updateEmptyState reads the binding that onCreate stored, so calling it
 * before onCreate throws an uninitialized-property exception. The empty state is decided only at
 * creation; nothing here switches it back when items appear or disappear later.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import B4.AppAdapter;
import B4.ClickListenerHost;

import androidx.viewbinding.ViewBindings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fensanor.launcher.launcherOS.custom.TextCustom;

import d3.WeatherClickListener;

import h1.AnimationOption;

import m.ActivityHideAppsBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen that lists hidden apps. When none are hidden, it shows an empty message and an animation.
 */
public final class ActivityHideApps extends BaseActivity {
    /**
     * Set once in onCreate, only after every lookup succeeds. Each use re-reads and null-checks
     * it, so a method that runs before onCreate builds it throws instead of touching views.
     */
    public ActivityHideAppsBinding binding;
    /**
     * Assigned in onCreate before it is attached to the list. It is built on the same hiddenItems
     * list that the empty check reads.
     */
    public AppAdapter appAdapter;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Only true has an effect. Passing false changes nothing, so it never hides an empty state
     * that is already showing.
     */
    public final void updateEmptyState(boolean isEmpty) {
        if (!isEmpty) {
            return;
        }
        // When true, the list is set to GONE while the empty text and the animation become
        // visible, so the message takes the list's place in layout. The binding is re-read and
        // null-checked before each of the three views.
        ActivityHideAppsBinding activityHideAppsBinding = this.binding;
        if (activityHideAppsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextCustom) activityHideAppsBinding.textEmpty).setVisibility(View.VISIBLE);
        ActivityHideAppsBinding activityHideAppsBinding2 = this.binding;
        if (activityHideAppsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) activityHideAppsBinding2.listItems).setVisibility(View.GONE);
        ActivityHideAppsBinding activityHideAppsBinding3 = this.binding;
        if (activityHideAppsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LottieAnimationView) activityHideAppsBinding3.animationView).setVisibility(View.VISIBLE);
        ActivityHideAppsBinding activityHideAppsBinding4 = this.binding;
        if (activityHideAppsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The binding's fields are cast to concrete view types here and above. If a field held a
        // different type, the cast would throw ClassCastException.
        LottieAnimationView animationView = (LottieAnimationView) activityHideAppsBinding4.animationView;
        // Start the empty-state animation
        animationView.A.add(AnimationOption.PLAY_OPTION);
        animationView.u.j();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each required child view is looked up by id. If any is missing, control falls through to
        // the throw at the end.
        View inflate = getLayoutInflater().inflate(2131492895, null, false);
        // i2 always holds the id being looked up, so the final exception names the missing view.
        int i2 = 2131296530;
        // The lookups run in a fixed order: back image, list, two text views, then the animation.
        // The first null ends the chain, so only the first missing view is reported even if
        // several are absent.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296530);
        if (imageView != null) {
            i2 = 2131296767;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131296767);
            if (recyclerView != null) {
                i2 = 2131296920;
                TextCustom textCustom = (TextCustom) ViewBindings.findChildViewById(inflate, 2131296920);
                if (textCustom != null) {
                    i2 = 2131296950;
                    TextCustom textCustom2 = (TextCustom) ViewBindings.findChildViewById(inflate, 2131296950);
                    if (textCustom2 != null) {
                        i2 = 2131296976;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, 2131296976);
                        if (lottieAnimationView != null) {
                            // The root is cast directly. A layout whose root is not a
                            // ConstraintLayout throws ClassCastException here, not the
                            // missing-view exception below.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            // The root is passed twice, once as the binding root and once as
                            // layoutRoot, which the dark theme recolours.
                            this.binding = new ActivityHideAppsBinding(constraintLayout, imageView, recyclerView, textCustom, textCustom2, lottieAnimationView, constraintLayout, 2);
                            // The view was inflated with a null parent and attachToRoot false, so
                            // it has no parent until setContentView attaches it here. That has to
                            // happen before any of the found views are shown.
                            setContentView(constraintLayout);
                            ActivityHideAppsBinding activityHideAppsBinding = this.binding;
                            if (activityHideAppsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ImageView) activityHideAppsBinding.imageBack).setOnClickListener(new ClickListenerHost(this, 24));
                            // The adapter and the empty check at the end both read the data
                            // manager's hiddenItems list.
                            AppAdapter appAdapter = new AppAdapter(getAppTheme(), getMyApplication().dataManager.hiddenItems, new WeatherClickListener(this, 7));
                            this.appAdapter = appAdapter;
                            ActivityHideAppsBinding activityHideAppsBinding2 = this.binding;
                            if (activityHideAppsBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((RecyclerView) activityHideAppsBinding2.listItems).setAdapter(appAdapter);
                            ActivityHideAppsBinding activityHideAppsBinding3 = this.binding;
                            if (activityHideAppsBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((RecyclerView) activityHideAppsBinding3.listItems).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            // The light theme only darkens the back icon. The dark theme uses an
                            // opaque black background and white title text.
                            if (getAppTheme().light) {
                                // Only the back icon changes in this branch. The background and
                                // the text keep the layout's own colours.
                                ActivityHideAppsBinding activityHideAppsBinding4 = this.binding;
                                if (activityHideAppsBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((ImageView) activityHideAppsBinding4.imageBack).setColorFilter(Color.parseColor("#111111"));
                            } else {
                                ActivityHideAppsBinding activityHideAppsBinding5 = this.binding;
                                if (activityHideAppsBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((ConstraintLayout) activityHideAppsBinding5.layoutRoot).setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
                                ActivityHideAppsBinding activityHideAppsBinding6 = this.binding;
                                if (activityHideAppsBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextCustom) activityHideAppsBinding6.textTitle).setTextColor(-1);
                                // -1 is 0xFFFFFFFF, opaque white, for the title. The empty text
                                // gets #3BFFFFFF instead: white with alpha 0x3B, which is 59 of
                                // 255 or about 23% opacity, so it reads dimmer than the title.
                                ActivityHideAppsBinding activityHideAppsBinding7 = this.binding;
                                if (activityHideAppsBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextCustom) activityHideAppsBinding7.textEmpty).setTextColor(Color.parseColor("#3BFFFFFF"));
                            }
                            // This runs after theming, so the empty text is already in its final
                            // colour when it appears. The state is only checked once, at creation.
                            updateEmptyState(getMyApplication().dataManager.hiddenItems.isEmpty());
                            // This return is reached only when all five lookups found their views.
                            // It keeps control from reaching the missing-view throw below.
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns i2 into a
        // readable id name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
