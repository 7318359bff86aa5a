// Stand-in for Google datatransport (CCT backend) SQLiteEventStore, a library internal the minified build renamed to app.persistence.TaskDispatcher; DispatchTask
// (a merged class) calls it. Called members only.
package app.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TaskDispatcher {
    public final Clock clock = new Clock();
    public final Config config = new Config();

    public static class Clock {
        public long time() {
            return System.currentTimeMillis();
        }
    }

    public static class Config {
        /** How long events are kept, in ms. */
        public long retentionMs = 7L * 24 * 3600 * 1000;
    }

    /** The event database; the stand-in has none. */
    public SQLiteDatabase database() {
        throw new IllegalStateException("no event store");
    }

    /** Runs the function in a transaction; the stand-in has no store. */
    public Object inTransaction(Object function) {
        throw new IllegalStateException("no event store");
    }

    /** Reads the cursor with the function and closes it. */
    public static Object withCursor(Cursor cursor, Object function) {
        cursor.close();
        return null;
    }
}
