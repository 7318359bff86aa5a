// Stand-in for a Play services task result forwarder (location.TaskForwarder, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class TaskForwarder implements com.google.android.gms.tasks.OnCompleteListener<Object> {
    public TaskForwarder(Object source) {
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Object> task) {
    }
}
