// Stand-in for Play services SafeParcel writing (location.ParcelUtil, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public final class ParcelUtil {
    public static void writeParcelable(android.os.Parcel parcel, Object value) {
    }
}
