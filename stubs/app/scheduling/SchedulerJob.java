// Stand-in for Google datatransport (CCT backend) Uploader job, a library internal the minified build renamed to app.scheduling.SchedulerJob; DispatchTask
// (a merged class) calls it. Called members only.
package app.scheduling;

public class SchedulerJob {
    /** The event store (a TaskDispatcher). */
    public Object store;
}
