/*
 * Static wrappers for querying and launching app shortcuts through LauncherApps and for declaring
 * accepted content MIME types on an EditorInfo.
 */
package app.home;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.view.inputmethod.EditorInfo;

public abstract class ShortcutHelper {
    public static LauncherApps.ShortcutQuery createShortcutQuery() {
        return new LauncherApps.ShortcutQuery();
    }

    public static void setQueryFlags(LauncherApps.ShortcutQuery query) {
        // setQueryFlags replaces any earlier flags, so the query matches only dynamic, manifest
        // and pinned shortcuts.
        query.setQueryFlags(
                LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                        | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                        | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
    }

    public static void startShortcutInfo(LauncherApps launcherApps,
                                         ShortcutInfo shortcutInfo) {
        // Starts the shortcut with null source bounds and null options.
        launcherApps.startShortcut(shortcutInfo, null, null);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
