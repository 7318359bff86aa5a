// Stand-in for an obfuscated library internal (d2.a_2, standing for a Google Play services binder proxy), reached only by CallbackAdapter's
// library cases. Called members only.
package d2;

public class a_2 {
    public android.os.IBinder b;
    public String c;
}
