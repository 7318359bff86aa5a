/*
 * Full-screen panel that lists apps in a four-column grid under a title. setupFragment binds the
 * layout and wires the back button and the grid. It must run before updateApps, which reads the
 * binding. updateApps loads the app list and shows the panel with the home overlay, and hide
 * removes both.
 */
package com.fensanor.launcher.launcherOS.other.listlibrary;

import adapter.AppListAdapter;
import adapter.ClickListenerHost;

import kotlin.jvm.internal.Intrinsics;

import databinding.ListAppBinding;

import base.BaseViewShow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import java.util.ArrayList;

import handler.ListAppCallback;

public final class ViewShowListApp extends BaseViewShow {
    public final ArrayList apps;
    public final AppListAdapter adapter;
    public static final int defaultValue = 0;
    public final ItemSetting setting;

    public ViewShowListApp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter((Object) context, "context");
        Intrinsics.checkNotNullParameter((Object) attributeSet, "attributeSet");
        // The list handed to the adapter is final, and updateApps clears and refills it in place
        // rather than replacing it.
        this.apps = new ArrayList<>();
        this.setting = new ItemSetting();
        adapter = new AppListAdapter(this.setting, this.apps, new ListAppCallback(this, 23));
    }

    @Override
    public final void hide() {
        super.hide();
        ActivityHome homeActivity = getActivity();
        // The overlay is hidden after the panel's own hide, and this step is skipped when no
        // activity is set.
        if (homeActivity != null) homeActivity.hideOverlay();
    }

    @Override
    public final void onHidden() {
    }

    public final void updateApps(String string, ArrayList arrayList) {
        // A null title keeps whatever title is already shown.
        if (string != null) {
            ((ListAppBinding) this.getBinding()).titleView.setText(string);
        }
        ((ListAppBinding) getBinding()).recyclerView.c0(0);
        this.apps.clear();
        this.apps.addAll(arrayList);
        this.adapter.d();
        // The panel is shown only after the list is filled and the adapter has been called.
        super.show();
        ActivityHome homeActivity = getActivity();
        if (homeActivity != null) {
            homeActivity.showOverlay();
        }
    }

    @Override
    public void setupFragment(ActivityHome activityHome) {
        Intrinsics.checkNotNullParameter((Object) activityHome, "activity");
        setActivity(activityHome);
        setBinding(ListAppBinding.bind(this));
        setBlurBg(false);
        ((ListAppBinding) getBinding()).backButton.setOnClickListener(new ClickListenerHost(this, 12));
        // Side padding is 1/25 of the screen width, 43 px on a 1080 px screen. With clipping off,
        // items draw into that padding while scrolling.
        int n = (getResources().getDisplayMetrics().widthPixels / 25);
        ((ListAppBinding) this.getBinding()).recyclerView.setClipToPadding(false);
        ((ListAppBinding) this.getBinding()).recyclerView.setPadding(n, 0, n, 0);
        ((ListAppBinding) getBinding()).recyclerView.setAdapter(adapter);
        ((ListAppBinding) this.getBinding()).recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }
}
