/*
 * Handler callback that replaces the search host's contact list with the content list captured at
 * construction, ignoring the message itself. The listener's mode picks the follow-up: mode 1 only
 * swaps the list, while mode 0 and any other value also run the contact filter with the host's
 * current query.
 */
package app.drag;

import android.os.Handler;
import android.os.Message;


import app.launcher.ui.SearchPanelView;
import app.launcher.ui.SearchStateListener;

import java.util.ArrayList;

public final class SearchResultsHandler implements Handler.Callback {

    public final SearchStateListener panel;
    public final ArrayList content;

    public SearchResultsHandler(SearchStateListener panel, ArrayList content) {
        this.panel = panel;
        this.content = content;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        final var list = panel;
        final var content = this.content;
        SearchPanelView host = list.getOwner();
        switch(list.getMode()) {
            case 0:
            default: {
                ArrayList items = host.getContacts();
                items.clear();
                items.addAll(content);
                host.getBinding().getContact().filter(host.getQuery());
                break;
            }
            case 1: {
                ArrayList items = host.getContacts();
                items.clear();
                items.addAll(content);
                break;
            }
        }
        // Returning true tells the Handler that the message is handled, so its own handleMessage
        // is not called.
        return true;
    }
}
