// Stand-in for Google datatransport (CCT backend) SQLiteEventStore cursor function, a library internal the minified build renamed to app.storeaction.StoreLambda; DispatchTask
// (a merged class) calls it. Called members only.
package app.storeaction;

public class StoreLambda {
    public final Object store;
    public final Object map;
    public final Object builder;
    public final int kind;

    public StoreLambda(Object store, Object map, Object builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }
}
