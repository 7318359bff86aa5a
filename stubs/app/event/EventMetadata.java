// Stand-in for a datatransport EventInternal (app.event.EventMetadata), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.event;

public class EventMetadata {
}
