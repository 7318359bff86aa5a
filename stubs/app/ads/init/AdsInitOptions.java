// Stand-in for com.google.android.gms.ads.initialization options (app.ads.init.AdsInitOptions), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.ads.init;

public class AdsInitOptions {
    public boolean loadUserAgent;
}
