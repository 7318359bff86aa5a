/*
 * Forwards every adapter change notification, whole-set or ranged, to one rebuild of the
 * mediator's tabs. Positions, counts and payloads are ignored, and the tab strip is recreated from
 * scratch each time.
 */
package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rebuilds the tabs of its mediator whenever the adapter reports a change.
 */
public final class TabAdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Mediator whose populateTabs runs on each callback.
     */
    public final WallpaperTabMediator owner;

    public TabAdapterObserver(WallpaperTabMediator tabMediator) {
        this.owner = tabMediator;
    }

    @Override
    public void onChanged() {
        this.owner.populateTabs();
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        this.owner.populateTabs();
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        this.owner.populateTabs();
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        this.owner.populateTabs();
    }

    @Override
    public void onItemRangeMoved(int i, int i2, int i3) {
        this.owner.populateTabs();
    }
}
