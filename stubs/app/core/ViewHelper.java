// Stand-in for androidx.core ViewCompat (performReceiveContent), a library internal the minified build renamed to app.core.ViewHelper; DispatchTask
// (a merged class) calls it. Called members only.
package app.core;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Offers content to a view; returns what the view did not take. The stand-in's views take
     * nothing.
     */
    public static Object into(View view, Object payload) {
        return payload;
    }
}
