// Stand-in for a Play services status binder callback (location.StatusCallback, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class StatusCallback extends android.os.Binder {
    public StatusCallback(Object extra, Object result) {
    }
}
