// Stand-in for a Play services single-update location listener (locationlisteners.CurrentLocationListener, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package locationlisteners;

public class CurrentLocationListener {
    public CurrentLocationListener(Object holder, Object source) {
    }
}
