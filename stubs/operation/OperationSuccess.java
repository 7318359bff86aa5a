// Stand-in for a library internal under a renamed name (operation.OperationSuccess, standing for androidx.work.Operation.State.SUCCESS), reached only by
// TaggedDispatcher's library cases. Called members only.
package operation;

public class OperationSuccess {
}
