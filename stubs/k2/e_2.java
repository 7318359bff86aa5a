// Stand-in for an obfuscated library internal (k2.e_2, standing for the app set ID client), reached only by CallbackAdapter's
// library cases. Called members only.
package k2;

public class e_2 {
    public com.google.android.gms.tasks.Task getAppSetIdInfo() {
        return null;
    }
}
