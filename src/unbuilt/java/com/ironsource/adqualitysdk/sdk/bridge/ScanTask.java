/*
 * Rebuilds an AdController's list of matching views and passes a snapshot on. It clears the list,
 * scans from the activity and root view using the controller's limit, maximum depth and filter,
 * and appends the root itself if it matches. It then hands a copy either to a further task or
 * directly to dispatchViews.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

final class ScanTask extends BaseTask {
    private Activity activity;
    private View view;

    final AdController adController;

    public ScanTask(AdController adController, Activity activity, View view) {
        this.adController = adController;
        this.activity = activity;
        this.view = view;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BaseTask
    public final void execute() {
        // Clearing first means each run reports only views found by this scan, not ones left over
        // from an earlier run.
        AdController.getViews(this.adController).clear();
        AdController.scan(this.activity, this.view, AdController.getAdContext(this.adController), AdController.AdConfig2.getLimit(AdController.getConfig(this.adController)), AdController.AdConfig2.getMaxDepth(AdController.getConfig(this.adController)), AdController.AdConfig2.getFilter(AdController.getConfig(this.adController)), AdController.getViews(this.adController));
        // scan does not add the root view itself, so the root is checked separately against the
        // same depth and filter.
        if (ActivityResolver.matches(this.view, AdController.getAdContext(this.adController), null, AdController.AdConfig2.getMaxDepth(AdController.getConfig(this.adController)), AdController.AdConfig2.getFilter(AdController.getConfig(this.adController)))) {
            AdController.getViews(this.adController).add(this.view);
        }
        // A copy is handed on, so later changes to the controller's list, such as the next run's
        // clear, do not alter the views already passed along.
        ArrayList arrayList = new ArrayList(AdController.getViews(this.adController));
        // When the config's enabled flag is set, the snapshot goes through TaskExecutor inside
        // ScanTask$1; otherwise it is dispatched from here.
        if (AdController.AdConfig2.isEnabled(AdController.getConfig(this.adController))) {
            TaskExecutor.execute(new ScanTask$1(this, arrayList));
        } else {
            AdController.dispatchViews(this.adController, arrayList);
        }
    }
}
