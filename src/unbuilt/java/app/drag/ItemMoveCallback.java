package app.drag;

import androidx.recyclerview.widget.G_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import app.item.model.ItemEditPages;
import app.launcher.ui.AppGridPanel;
import app.launcher.ui.TypedWrapper;
import app.ui.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemMoveCallback extends G_2 {

    public final MultiTypeAdapter adapter;

    public ItemMoveCallback(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int d() {
        return 983055;
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final void i(x0_2 viewHolder) {
    }

    @Override
    public final void h(RecyclerView recyclerView, x0_2 source, x0_2 target) {
        int from = source.c();
        int to = target.c();
        MultiTypeAdapter adapter = this.adapter;
        ArrayList data = adapter.data;

        // Adjacent swaps carry the item from 'from' to 'to' and shift the rest by one: moving 1 to
        // 4 turns [A,B,C,D,E] into [A,C,D,E,B].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            // Moves down handle from > to; when from equals to, nothing changes.
            int lower = to + 1;
            if (lower <= from) {
                for (int i = from; i >= lower; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
        }

        // Notify only after data has been reordered.
        adapter.onItemMoved(from, to);

        AppGridPanel panel = ((TypedWrapper) adapter.callback).target;
        ArrayList items = panel.items;
        int position = 0;
        // Renumbers every panel item's page id from 1 in list order; the check throws if the
        // counter wraps negative.
        for (Object item : items) {
            int index = position;
            int newIndex = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            ((ItemEditPages) item).itemPage.setPageId(newIndex);
            position = newIndex;
        }

        panel.pendingHide = true;
    }
}
