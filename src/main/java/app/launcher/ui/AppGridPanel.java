/*
 * Builds a drag-reorderable three-column grid panel: it inflates a layout holding a RecyclerView,
 * backs it with a MultiTypeAdapter over a shared list, attaches an ItemTouchHelper for moves, and
 * passes grid touches to a gesture detector. fadeIn and fadeOut animate the panel alpha together
 * with the grid's scale and alpha over 250 ms. The grid starts at 1.5x scale and fully
 * transparent, so the first fadeIn shrinks it to normal size while it appears.
 */
package app.launcher.ui;

import app.R;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.drag.ItemMoveCallback;
import app.holder.EmojiCallback;
import app.home.HomeCallbacks;
import app.launcher.tasks.TaskRunnable;
import app.ui.ClickHandler;
import app.ui.adapter.MultiTypeAdapter;
import app.ui2.GestureHandler;
import androidx.viewbinding.ViewBindings;

import com.fensanor.launcher.launcherOS.ActivityHome;

import java.util.ArrayList;

public final class AppGridPanel extends AnimatedPanel {

    /**
     * The list the adapter was built over; the adapter is given this same instance.
     */
    public final ArrayList items;
    public final MultiTypeAdapter adapter;
    public final EmojiCallback holder;
    /**
     * Cleared on every fadeIn; nothing in this class sets it to true.
     */
    public boolean pendingHide;
    public HomeCallbacks itemLoader;

    public AppGridPanel(ActivityHome context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_app_grid, this, false);
        addView(root);

        // A missing grid view stops construction with a NullPointerException naming the resource
        // ID.
        RecyclerView grid = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_pages);
        if (grid == null) {
            String resName = root.getResources().getResourceName(R.id.rv_pages);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        ConstraintLayout panel = (ConstraintLayout) root;

        EmojiCallback container = new EmojiCallback();
        container.content = grid;
        holder = container;

        ArrayList list = new ArrayList<>();
        items = list;

        TypedWrapper callback = new TypedWrapper(1, this);
        MultiTypeAdapter multi = new MultiTypeAdapter(list, callback, 0);
        adapter = multi;

        // Start hidden and enlarged; fadeIn() brings it to normal size
        grid.setScaleX(3.0f / 2.0f);
        grid.setScaleY(1.5f);
        // With scale 1.5 and alpha 0, the grid matches the state fadeOut leaves it in.
        grid.setAlpha(0.0f);

        grid.setAdapter(multi);
        // Three columns, so item positions 0 to 2 fill the first row.
        grid.setLayoutManager(new GridLayoutManager(context, 3));

        panel.setOnClickListener(new ClickHandler(10, this));

        // Drag moves go through this callback, which wraps the same adapter the grid shows.
        ItemMoveCallback dragCallback = new ItemMoveCallback(multi);
        ItemTouchHelper dragHelper = new ItemTouchHelper(dragCallback);
        dragHelper.attachToRecyclerView(grid);

        Context gridContext = grid.getContext();
        GestureHandler gestures = new GestureHandler(1, this);
        GestureDetector detector = new GestureDetector(gridContext, gestures);
        // Mode 0 forwards each event to the detector and returns false, so the grid still scrolls
        // and handles its own taps.
        grid.setOnTouchListener(new GestureTouchListener(detector, 0));
    }

    @Override
    public final void fadeOut() {
        if (shown) {
            // Clearing the flag first means a second fadeOut during the animation does nothing.
            setShow(false);

            // Enlarge the grid and fade it out
            RecyclerView grid = (RecyclerView) holder.content;
            // Returns the grid to the constructor's 1.5 scale and 0 alpha, so the next fadeIn
            // starts from the same state.
            grid.animate()
                .scaleX(3.0f / 2.0f)
                .scaleY(1.5f)
                .alpha(0.0f)
                .setDuration(250L)
                .start();

            // Fade the panel itself out as well
            animate()
                .alpha(0.0f)
                .setDuration(250L)
                .withEndAction(new TaskRunnable(20, this))
                .start();
        }
    }

    @Override
    public final void fadeIn() {
        // Only the base body is guarded by shown; the grid animation below runs even if the panel
        // is already visible.
        super.fadeIn();

        pendingHide = false;

        RecyclerView grid = (RecyclerView) holder.content;
        grid.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setDuration(250L)
            .start();
    }
}
