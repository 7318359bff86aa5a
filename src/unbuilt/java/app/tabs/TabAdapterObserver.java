package app.tabs;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rebuilds the tabs of its mediator whenever the adapter reports a change.
 */
public final class TabAdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Every adapter notification rebuilds all tabs, whatever its range or payload.
     */
    public final WallpaperTabMediator owner;

    public TabAdapterObserver(WallpaperTabMediator tabMediator) {
        this.owner = tabMediator;
    }

    /**
     * A full rebuild, as in each override below.
     */
    @Override
    public void a() {
        this.owner.populateTabs();
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        this.owner.populateTabs();
    }

    @Override
    public void c(int i, int i2) {
        this.owner.populateTabs();
    }

    @Override
    public void d(int i, int i2) {
        this.owner.populateTabs();
    }

    @Override
    public void e(int i, int i2) {
        this.owner.populateTabs();
    }
}
