// Stand-in for a Play services location request update (location.LocationRequestUpdate, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class LocationRequestUpdate {
    public LocationRequestUpdate(int kind, Object request, Object a, Object entry, Object b, Object callback, String tag) {
    }
}
