// Stand-in for an obfuscated library internal (b2.f_2, standing for a Google Play services API client), reached only by CallbackAdapter's
// library cases. Called members only.
package b2;

public class f_2 {
    public Object getService() {
        return null;
    }
}
