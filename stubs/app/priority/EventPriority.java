// Stand-in for com.google.android.datatransport.Priority (app.priority.EventPriority), reached only by DispatchingCallback's library cases. Called members only.
package app.priority;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
