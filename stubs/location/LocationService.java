// Stand-in for the Play services location service proxy (location.LocationService, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class LocationService {
    public String c;

    public android.os.Parcel L0(android.os.Parcel data, int code) {
        return android.os.Parcel.obtain();
    }

    public void a1(android.os.Parcel data, int code) {
    }
}
