// Stand-in for a Google Mobile Ads init dispatcher (app.ads.OmidDispatcher), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.ads;

public class OmidDispatcher {
    public static final OmidDispatcher instance = new OmidDispatcher();

    public void dispatch(Object options, Object task) {
    }
}
