// Stand-in for the Play services continuation that hands a location call's outcome to the
// TaskCompletionSource tied to the caller's cancellation token.
package app.fused;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultContinuation implements Continuation<Object, Void> {
   private final TaskCompletionSource<Object> source;

   public ResultContinuation(TaskCompletionSource<Object> source) {
      this.source = source;
   }

   @Override
   public Void then(Task<Object> task) {
      if (task.isSuccessful()) {
         source.trySetResult(task.getResult());
      } else {
         Exception e = task.getException();
         source.trySetException(e != null ? e : new IllegalStateException("location call failed"));
      }
      return null;
   }
}
