// Stand-in for Google datatransport (CCT backend) SynchronizationGuard.CriticalSection, a library internal the minified build renamed to app.synchronization.CriticalSection; DispatchTask
// (a merged class) calls it. Called members only.
package app.synchronization;

public interface CriticalSection {
    Object execute2();
}
