/*
 * Forwards each scroll change of the observed view tree to the executor's listener as the
 * ScrollView's current vertical offset. The listener is cast to EncodeState on every call, so it
 * must be one.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import app.touch.EncodeState;
import app.tasks.TaskExecutor;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final TaskExecutor target;
    public final ScrollView scrollView;

    public ScrollListener(TaskExecutor m, ScrollView l) {
        target = m;
        scrollView = l;
    }

    @Override
    public final void onScrollChanged() {
        ((EncodeState) target.listener).onScroll(scrollView.getScrollY());
    }
}
