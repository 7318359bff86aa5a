// Stand-in for a Play services location receiver (location.LocationReceiver, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class LocationReceiver {
    public LocationReceiver(int kind, Object existing, Object entry, Object extra, String tag) {
    }
}
