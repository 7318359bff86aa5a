// Stand-in for a library internal under a renamed name (app.dispatch3.ShortcutQueries, standing for androidx.emoji2.viewsintegration.EmojiEditableFactory), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.dispatch3;

public class ShortcutQueries extends android.text.Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile ShortcutQueries instance;
    public static Class<?> watcherClass;
}
