// Stand-in for kotlinx.coroutines Job (invokeOnCompletion), a library internal the minified build renamed to app.coroutine.JobHandle; DispatchTask
// (a merged class) calls it. Called members only.
package app.coroutine;

public interface JobHandle {
    /** Runs the handler when the job completes (or is cancelled, when onCancelling). */
    Object onCompletion(boolean onCancelling, Object handler);
}
