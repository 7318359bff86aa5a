// Stand-in for an ad SDK's task dispatcher (dispatch.TaskDispatcher, renamed), reached only by TaskRunnable's
// library case 6. Called members only.
package dispatch;

public interface TaskDispatcher {
    void dispatch(Object task);
}
