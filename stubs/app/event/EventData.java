// Stand-in for a Firebase event payload (app.event.EventData), reached only by SharedFactory's library cases. Called members only.
package app.event;

public class EventData {
}
