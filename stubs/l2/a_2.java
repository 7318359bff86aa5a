// Stand-in for an obfuscated library internal (l2.a_2, standing for a Google Play services parcel helper), reached only by CallbackAdapter's
// library cases. Called members only.
package l2;

public class a_2 {
    public static int a;
}
