/*
 * A shortcut popup panel: it inflates a layout with an icon image and a ViewShortcut, keeps both
 * in a TaggedDispatcher, and routes its own clicks and the shortcut view's callback back to this
 * view. fadeOut shrinks the icon to about 0.87 scale while fading it, and collapses the shortcut
 * view to zero scale in 190 ms. fadeIn only sets the flag and calls ViewUtils.prepare. Detaching
 * from the window drops the item and parent view references.
 */
package app.launcher.ui;

import app.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.callback.Callback;
import app.dispatch3.TaggedDispatcher;
import app.home.DispatchLambda;
import app.launcher.tasks.TaskRunnable;
import app.ui.ClickHandler;
import app.util.ViewUtils;
import androidx.viewbinding.ViewBindings;

import com.fensanor.launcher.launcherOS.custom.ViewShortcut;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.view.BaseView;

public final class ShortcutItemView extends AnimatedPanel {

    public final TaggedDispatcher views;
    public ItemHome item;
    public Callback callback;
    public BaseView parentView;
    public LifecycleCoroutineScope scope;
    public Bitmap icon;

    public ShortcutItemView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_shortcut_popup, this, false);
        addView(root);

        ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_shortcut_icon);
        if (iconView == null) {
            String resName = root.getResources().getResourceName(R.id.iv_shortcut_icon);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        ViewShortcut viewShortcut = (ViewShortcut) ViewBindings.findChildViewById(root, R.id.view_shortcut);
        if (viewShortcut == null) {
            String resName = root.getResources().getResourceName(R.id.view_shortcut);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        ConstraintLayout panel = (ConstraintLayout) root;

        // fadeOut reads first as the ImageView and second as the ViewShortcut, so the argument
        // order here matters.
        views = new TaggedDispatcher(iconView, 11, viewShortcut);

        setOnClickListener(new ClickHandler(13, this));

        viewShortcut.setCallback(new DispatchLambda(4, this));
    }

    @Override
    public final void fadeOut() {
        if (shown) {
            setShow(false);

            TaggedDispatcher v = views;

            // Shrink the icon image down and fade out
            ImageView iconView = (ImageView) v.first;
            // The end action is on the 250 ms icon animation rather than the 190 ms shortcut one,
            // so it runs after both finish. The panel's own alpha is not animated here.
            iconView.animate()
                .scaleX(0.86956525F)
                .scaleY(0.86956525F)
                .alpha(0.0f)
                .setDuration(250L)
                .withEndAction(new TaskRunnable(22, this))
                .start();

            // Shrink the shortcut view too
            ViewShortcut shortcutView = (ViewShortcut) v.second;
            // Linear timing to zero scale hides the shortcut view fully before the icon's fade
            // ends.
            shortcutView.animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setInterpolator(new LinearInterpolator())
                .setDuration(190L)
                .start();
        }
    }

    /**
     * Clearing these references lets a detached popup release the item and view it was showing.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drop references to the item and its view
        item = null;
        parentView = null;
    }

    @Override
    public final void fadeIn() {
        // Unlike the base version, no alpha animation starts here, and the scales that fadeOut set
        // on the icon and shortcut view are not reset in this method.
        if (!shown) {
            setShow(true);
            ViewUtils.prepare(this);
        }
    }
}
