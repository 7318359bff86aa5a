/*
 * Lazily builds and shows a popup for an anchor view. getPopup creates the variant on first use
 * and copies in the adapter, touch listener, anchor, callback, overlap flag and gravity, so
 * changes to those fields after creation do not reach the existing popup. dismiss drops the
 * reference and notifies the listener, which makes the next getPopup build a fresh popup, and
 * showAt always goes through getPopup.
 */
package widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    public int gravity = 8388611;
    public boolean overlapAnchor;
    public View anchorView;
    public PopupInterface popup;
    public PopupWindow.OnDismissListener dismissListener;
    public PopupListener callback;
    
    public final PopupTouchListener touchListener;
    public final boolean modal;
    public final PopupAdapter adapter;
    public final int style;
    public final Context context;
    
    public PopupHelper(Context context, PopupAdapter adapter, View anchor, boolean modal, int style, int st) {
        touchListener = new PopupTouchListener(this);
        this.context = context;
        this.adapter = adapter;
        anchorView = anchor;
        this.modal = modal;
        this.style = style;
    }

    public final PopupInterface getPopup() {
        if(popup == null) {
            var context = this.context;
            var wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            var display = wm.getDefaultDisplay();
            var size = new Point();
            display.getRealSize(size);
            // The smaller of the real width and height is used, so rotation does not change the
            // choice.
            var w = Math.min(size.x, size.y);
            var ctx = context.getResources();
            PopupInterface popup;
            // The popup variant depends on the smallest side of the screen.
            if(w >= ctx.getDimensionPixelSize(2131165966)) {
                popup = new PopupWindowPhone(context, anchorView, style, modal);
            }
            else {
                popup = new PopupWindowLegacy(context, adapter, anchorView, style, modal);
            }
            popup.setAdapter(adapter);
            popup.setTouchListener(touchListener);
            popup.setAnchorView(anchorView);
            popup.setCallback(callback);
            popup.setOverlapAnchor(overlapAnchor);
            popup.setGravity(gravity);
            this.popup = popup;
        }
        return this.popup;
    }

    /**
     * False when no popup has been built yet, or after dismiss has cleared it.
     */
    public final boolean isShowing() {
        var popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        popup = null;
        var dismissListener = this.dismissListener;
        if(dismissListener != null) {
            dismissListener.onDismiss();
        }

    }

    /**
     * focusable is applied on every call, including to a popup that already exists.
     */
    public final void showAt(int xOffset, int yOffset, boolean contextMenu, boolean focusable) {
        var popup = this.getPopup();
        popup.setFocusable(focusable);
        if(contextMenu) {
            int x = xOffset;
            // When the gravity resolves to right for the anchor's layout direction, x is shifted
            // left by the anchor's width.
            if((Gravity.getAbsoluteGravity(this.gravity, anchorView.getLayoutDirection()) & 7) == Gravity.RIGHT) {
                x = xOffset - anchorView.getWidth();
            }

            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(yOffset);
            // The radius is half of 48 dp in pixels. At density 2.0 it is 48 px, so x=100 and
            // y=200 give touch bounds (52,152)-(148,248).
            var touchRadius = (int)(48.0f * context.getResources().getDisplayMetrics().density/2f);

            popup.touchBounds = new Rect(x - touchRadius, yOffset - touchRadius, x + touchRadius, yOffset + touchRadius);
        }

        popup.show();
    }
}
