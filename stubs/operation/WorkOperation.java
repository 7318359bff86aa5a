// Stand-in for a library internal under a renamed name (operation.WorkOperation, standing for androidx.work.Operation), reached only by
// TaggedDispatcher's library cases. Called members only.
package operation;

public interface WorkOperation {
    Object INITIAL_STATE = new Object();
}
