// Stand-in for the datatransport SynchronizationGuard.CriticalSection (app.sync.GuardedSection), reached only by DispatchingCallback's library cases. Called members only.
package app.sync;

public interface GuardedSection {
    Object run();
}
