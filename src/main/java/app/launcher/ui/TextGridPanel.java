/*
 * A titled four-column grid panel: it inflates a layout with a category RecyclerView and a title,
 * and keeps both in a SettingBinding. Clicks on the panel (mode 0) and on the grid (mode 1) go to
 * PanelClickListener, which clears the callback's pending state. Grid touches reach a gesture
 * detector through GestureTouchListener mode 1, which returns false, so the grid still handles
 * them. Fading uses the inherited AnimatedPanel behaviour unchanged.
 */
package app.launcher.ui;

import app.R;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SettingBinding;
import app.callback.Callback;
import app.drag.HomeLayout;
import app.ui.adapter.PageAdapter;
import app.ui2.GestureHandler;
import androidx.viewbinding.ViewBindings;

public final class TextGridPanel extends AnimatedPanel {

    public final SettingBinding views;
    /**
     * Read by PanelClickListener on every click; a null value makes those clicks do nothing.
     */
    public Callback callback;
    public PageAdapter adapter;

    public TextGridPanel(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_text_grid, this, false);
        addView(root);

        RecyclerView grid = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_category);
        if (grid == null) {
            String resName = root.getResources().getResourceName(R.id.rv_category);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
        if (title == null) {
            String resName = root.getResources().getResourceName(R.id.tv_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        ConstraintLayout panel = (ConstraintLayout) root;

        // Holds the grid and title views together for later access.
        views = new SettingBinding(grid, 12, title);

        setOnClickListener(new PanelClickListener(this, 0));

        // With clipping off, items scroll into the side padding instead of being cut at the padded
        // edge.
        grid.setClipToPadding(false);
        // The side margin is truncated to whole pixels; for example, 16.7 becomes 16 on each side.
        int sideMargin = (int) HomeLayout.INSTANCE.getSideMargin();
        grid.setPadding(sideMargin, 0, sideMargin, 0);
        // Four columns, so the fifth item starts the second row.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));

        grid.setOnClickListener(new PanelClickListener(this, 1));

        Context gridContext = grid.getContext();
        GestureHandler detector = new GestureHandler(2, this);
        GestureDetector gestureDetector = new GestureDetector(gridContext, detector);
        grid.setOnTouchListener(new GestureTouchListener(gestureDetector, 1));
    }
}
