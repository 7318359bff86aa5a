/*
 * Drag-to-reorder handler for a MultiTypeAdapter. A long press starts a drag and swipes do
 * nothing. Each move shifts the dragged entry within the adapter's data list, notifies the
 * adapter, then renumbers the grid panel's items so their page ids follow list order starting at
 * 1.
 */
package app.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.item.model.ItemEditPages;
import app.launcher.ui.AppGridPanel;
import app.launcher.ui.TypedWrapper;
import app.ui.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {

    public final MultiTypeAdapter adapter;

    public ItemMoveCallback(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Fixed flags, returned for every holder regardless of position.
        return 983055;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        MultiTypeAdapter adapter = this.adapter;
        ArrayList data = adapter.data;

        // Adjacent swaps carry the dragged entry one step at a time. Moving from 1 to 3 swaps
        // (1,2) then (2,3), and moving from 3 to 1 swaps (3,2) then (2,1). Equal positions swap
        // nothing.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            int lower = to + 1;
            if (lower <= from) {
                for (int i = from; i >= lower; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
        }

        adapter.onItemMoved(from, to);

        // The adapter's callback must be a TypedWrapper targeting an AppGridPanel, and each panel
        // item must be an ItemEditPages, or the casts throw ClassCastException.
        AppGridPanel panel = (AppGridPanel) ((TypedWrapper) adapter.callback).target;
        ArrayList items = panel.items;
        int position = 0;
        for (Object item : items) {
            int index = position;
            int newIndex = index + 1;
            // Throws if the counter has wrapped past Integer.MAX_VALUE into negative values.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            ((ItemEditPages) item).itemPage.setPageId(newIndex);
            position = newIndex;
        }

        panel.pendingHide = true;
        return true;
    }
}
