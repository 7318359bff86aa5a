// Stand-in for a Play services internal location request (location.LocationRequestInternal, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class LocationRequestInternal {
    public LocationRequestInternal(Object request, Object extra, boolean a, boolean b, boolean c, boolean d, long e) {
    }
}
