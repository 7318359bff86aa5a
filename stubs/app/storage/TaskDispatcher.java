// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore (app.storage.TaskDispatcher), reached only by DispatchingCallback's library cases. Called members only.
package app.storage;

public class TaskDispatcher {
    public Config config = new Config();

    /**
     * Always null here, unlike the library store, which opens its database.
     */
    public android.database.sqlite.SQLiteDatabase getDatabase() {
        return null;
    }

    public static String joinIds(Iterable<Long> ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Long id : ids) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.append(')').toString();
    }

    public void recordDropped(long count, app.logging.DropReason reason, String source) {
    }

    /**
     * Always an empty list; nothing is read.
     */
    public java.util.List<Object> loadEvents(android.database.sqlite.SQLiteDatabase db, app.transport.EventContext context, int limit) {
        return new java.util.ArrayList<>();
    }

    public static class Config {
        public int loadLimit;
    }
}
