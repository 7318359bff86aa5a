/*
 * Lets the user pick a page transition and see it on a ViewPager2 preview. onCreate builds
 * ActivityTransformerBinding from the inflated layout, lists the choices in a horizontal
 * RecyclerView through transformerAdapter, and applies the saved pagerTransformer without
 * animation. A later choice arrives through onPagerTransformerSelected, whose
 * applyPagerTransformer call stores it, rebuilds the pager's transformer and adapter, and runs a
 * width animation. While isBusy is set, applyPagerTransformer does nothing.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import B4.TransformerAdapter;
import B4.TransformerPagerAdapter;

import H4.PagerUpdateListener;

import F0.PagerAnimatorListener;

import S4.PagerTransformerListener;

import U5.a_2;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.Om;
import com.fensanor.launcher.launcherOS.custom.TextCustom;

import h5.TransformerClickListener;

import i5.DisplayUtils;

import m.ActivityTransformerBinding;

public final class ActivityTransformer extends BaseActivity implements PagerTransformerListener {
    public static final int DEFAULT_VALUE = 0;
    public ActivityTransformerBinding binding;
    public boolean isBusy;
    public boolean isLoaded;
    public int pageIndex;
    /**
     * Adapter for the choice list, built with this activity; its selectedTransformer is set from
     * the setting in onCreate.
     */
    public final TransformerAdapter transformerAdapter = new TransformerAdapter(this);

    /**
     * The animated value runs from 0 to the pager's current width, starting 200 ms after the call
     * and lasting 700 ms, so it ends 900 ms after the call; both listeners receive this activity
     * with their codes 4 and 3.
     */
    public final void animatePagerWidth() {
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(0, this.binding.pager.getWidth());
        valueAnimatorOfInt.addUpdateListener(new PagerUpdateListener(this, 4));
        valueAnimatorOfInt.addListener(new PagerAnimatorListener(this, 3));
        valueAnimatorOfInt.setDuration(700L);
        valueAnimatorOfInt.setStartDelay(200L);
        valueAnimatorOfInt.start();
    }

    public final void applyPagerTransformer(int pagerTransformer, boolean animate) {
        if (this.isBusy) {
            return;
        }
        // The setting is written before the transformer is built because createPageTransformer
        // receives getSetting() and so sees the new value.
        getSetting().pagerTransformer = pagerTransformer;
        Om pageTransformer = DisplayUtils.createPageTransformer(this, getSetting(), null, null, null);
        this.binding.pager.setPageTransformer(pageTransformer);
        // Each call installs a fresh adapter built from the current setting.
        this.binding.pager.setAdapter(new TransformerPagerAdapter(getSetting()));
        this.binding.pager.c(1000, false);
        // isLoaded becomes true whether or not the animation runs.
        this.isLoaded = true;
        if (animate) {
            animatePagerWidth();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131492902, null, false);
        ActivityTransformerBinding activityTransformerBindingInflate = null;
        // Id of the view being looked up, reported if it is missing
        int id = 2131296530;
        ImageView backButton = (ImageView) a_2.j(view, id);
        if (backButton != null) {
            id = 2131296534;
            ImageView confirmButton = (ImageView) a_2.j(view, id);
            if (confirmButton != null) {
                id = 2131296771;
                RecyclerView recyclerView = (RecyclerView) a_2.j(view, id);
                if (recyclerView != null) {
                    id = 2131296950;
                    TextCustom titleText = (TextCustom) a_2.j(view, id);
                    if (titleText != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        // The pager lookup uses a literal id, and id is set to it only when that
                        // lookup fails, so the error message still names the pager.
                        ViewPager2 pager = (ViewPager2) a_2.j(view, 2131297015);
                        if (pager != null) {
                            activityTransformerBindingInflate = new ActivityTransformerBinding(rootLayout, backButton,
                                    confirmButton, recyclerView, titleText, rootLayout, pager, 3);
                        } else {
                            id = 2131297015;
                        }
                    }
                }
            }
        }
        if (activityTransformerBindingInflate == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = activityTransformerBindingInflate;
        setContentView(view);
        // The adapter learns the saved choice before it is attached to the list.
        this.transformerAdapter.selectedTransformer = getSetting().pagerTransformer;
        backButton = this.binding.backButton;
        backButton.setOnClickListener(new TransformerClickListener(this, 0));
        this.binding.recyclerView.setAdapter(this.transformerAdapter);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // false skips the width animation when the screen first opens.
        applyPagerTransformer(getSetting().pagerTransformer, false);
        ImageView confirmButton = this.binding.confirmButton;
        // Back and confirm both use TransformerClickListener, told apart by 0 and 1.
        confirmButton.setOnClickListener(new TransformerClickListener(this, 1));
        if (getSetting().light) {
            this.binding.backButton.setColorFilter(Color.parseColor("#111111"));
            this.binding.confirmButton.setColorFilter(Color.parseColor("#111111"));
        } else {
            this.binding.rootLayout.setBackgroundColor(-16777216);
            this.binding.titleText.setTextColor(-1);
        }
    }

    @Override
    public final void onPagerTransformerSelected(int transformer) {
        applyPagerTransformer(transformer, true);
        // The choice is written again after the apply call, so it is stored even when isBusy made
        // applyPagerTransformer return without updating the preview.
        getSetting().pagerTransformer = transformer;
    }
}
