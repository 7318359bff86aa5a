// Stand-in for the datatransport SQLiteEventStore.Function (app.storage.DatabaseFunction), reached only by DispatchingCallback's library cases. Called members only.
package app.storage;

public interface DatabaseFunction {
    Object apply(Object input);
}
