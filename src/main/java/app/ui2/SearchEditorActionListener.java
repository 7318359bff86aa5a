/*
 * Reads the app and contact held by the suggest view and, if the search panel's hit view is
 * showing, hands the app to the panel's callback as a tap, or otherwise the contact to be opened.
 * The panel is reached by casting the view's listener to TypedWrapper and its target to
 * SearchPanelView.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import panels.SearchPanel;
import app.home.HomeActionListener;
import app.item.model.ItemContact;
import app.launcher.ui.SearchPanelView;
import app.launcher.ui.TypedWrapper;
import com.fensanor.launcher.launcherOS.custom.ViewSearchAll;
import com.fensanor.launcher.launcherOS.custom.ViewSearchSuggest;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;

/**
 * Handles the search action (IME action 3) of the search field: opens the app or contact shown
 * as the top hit.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ViewSearchAll searchAll;

    public SearchEditorActionListener(ViewSearchAll viewSearchAll) {
        this.searchAll = viewSearchAll;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Other actions return false so the editor's default handling still runs.
        if (i != 3) {
            return false;
        }
        ViewSearchAll viewSearchAll = this.searchAll;
        SearchPanel listener = viewSearchAll.getListener();
        if (listener != null) {
            ItemHome app = ((ViewSearchSuggest) viewSearchAll.getBinding().getSuggest()).get_itemHome();
            ItemContact contact = ((ViewSearchSuggest) viewSearchAll.getBinding().getSuggest()).get_itemContact();
            TypedWrapper typedWrapper = (TypedWrapper) listener;
            SearchPanelView searchPanelView = (SearchPanelView) typedWrapper.target;
            // 0 is View.VISIBLE; a hidden hit opens nothing even when a suggestion is held.
            if (searchPanelView.getBinding().getHit().getVisibility() == 0) {
                // An app takes priority over a contact when both are present.
                if (app != null) {
                    Object callback = searchPanelView.getContactCallback();
                    if (callback != null) {
                        View viewOpenApp = searchPanelView.getBinding().getHit().getViewOpenApp();
                        ((HomeActionListener) callback).onItemTap(viewOpenApp, app);
                    }
                } else if (contact != null) {
                    Object callback2 = searchPanelView.getContactCallback();
                    if (callback2 != null) {
                        ((HomeActionListener) callback2).openContact(contact);
                    }
                }
            }
        }
        // The search action is consumed even when nothing was opened, for example when no listener
        // is set.
        return true;
    }
}
