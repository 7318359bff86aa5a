// Stand-in for the datatransport LogEventDropped.Reason (app.logging.DropReason), reached only by DispatchingCallback's library cases. Called members only.
package app.logging;

public enum DropReason {
    INVALID_PAYLOD
}
