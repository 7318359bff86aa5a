// Stand-in for a Play services current-location binder callback (location.CurrentLocationCallback, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class CurrentLocationCallback extends android.os.Binder {
    public CurrentLocationCallback(Object source) {
    }
}
