// Stand-in for Google datatransport (CCT backend) SQLiteEventStore cleanUp function, a library internal the minified build renamed to app.persistence.PurgeCallback; DispatchTask
// (a merged class) calls it. Called members only.
package app.persistence;

public class PurgeCallback {
    public final TaskDispatcher store;
    public final long cutoff;

    public PurgeCallback(TaskDispatcher store, long cutoff) {
        this.store = store;
        this.cutoff = cutoff;
    }
}
