// Stand-in for a library internal under a renamed name (workstore.InsertAdapter, standing for the Room insertion adapter of androidx.work.impl.model.PreferenceDao_Impl), reached only by
// TaggedDispatcher's library cases. Called members only.
package workstore;

public class InsertAdapter {
    public InsertAdapter(Object database, int kind) {
    }

    public void insert(Object entry) {
    }
}
