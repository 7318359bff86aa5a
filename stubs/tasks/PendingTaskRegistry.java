// Stand-in for a library internal under a renamed name (tasks.PendingTaskRegistry, standing for the pending tasks of a Play services API client), reached only by
// TaggedDispatcher's library cases. Called members only.
package tasks;

public class PendingTaskRegistry {
    public java.util.Map<Object, Object> pendingTasks = new java.util.HashMap<>();
}
