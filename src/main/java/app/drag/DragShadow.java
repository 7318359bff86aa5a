/*
 * Drag shadow builder whose shadow can be switched off: with shadowEnabled false, API level 24 and
 * above draw nothing, while lower levels still draw the default view shadow.
 */
package app.drag;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

public final class DragShadow extends View.DragShadowBuilder {
    public boolean shadowEnabled;

    public DragShadow(View view) {
        super(view);
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        boolean enabled = shadowEnabled;
        if (!enabled) {
            int version = Build.VERSION.SDK_INT;
            if (version >= 24) return;
        }
        super.onDrawShadow(canvas);
    }
}
