// Stand-in for an obfuscated library internal (n2.e_2, standing for a Play services component built on the application), reached only by CallbackAdapter's
// library cases. Called members only.
package n2;

public class e_2 {
    public e_2(android.app.Application application) {
    }
}
