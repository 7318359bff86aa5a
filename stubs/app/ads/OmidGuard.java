// Stand-in for a Google Mobile Ads flag holder (app.ads.OmidGuard), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.ads;

public final class OmidGuard {
    public static final Flag flag = new Flag();

    public static class Flag {
        public boolean isEnabled() {
            return false;
        }
    }
}
