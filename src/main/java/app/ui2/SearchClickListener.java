/*
 * Click handler for a search view: kind 0 expands it, kind 1 collapses it through the companion
 * helper, and any other kind empties its edit text.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;

import com.fensanor.launcher.launcherOS.custom.ViewSearch;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewSearch search;

    public SearchClickListener(ViewSearch viewSearch, int i) {
        this.kind = i;
        this.search = viewSearch;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ViewSearch viewSearch = this.search;
        switch (i) {
            case 0:
                viewSearch.expand();
                return;
            case 1:
                ViewSearch.Companion.collapse(viewSearch);
                return;
            default:
                ((EditText) viewSearch.getBinding().getEditText()).setText("");
                return;
        }
    }
}
