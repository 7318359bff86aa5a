// Stand-in for an obfuscated library internal (b2.p, standing for a parcelable request payload), reached only by CallbackAdapter's
// library cases. Called members only.
package b2;

public class p {
    public void writeToParcel(android.os.Parcel parcel, int flags) {
    }
}
