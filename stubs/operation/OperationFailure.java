// Stand-in for a library internal under a renamed name (operation.OperationFailure, standing for androidx.work.Operation.State.FAILURE), reached only by
// TaggedDispatcher's library cases. Called members only.
package operation;

public class OperationFailure {
    public Throwable error;
}
