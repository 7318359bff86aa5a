// Stand-in for com.google.android.datatransport.runtime.TransportContext (app.event.TransportContext), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.event;

public class TransportContext {
    public String backendName;
}
