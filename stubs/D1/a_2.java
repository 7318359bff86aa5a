// Stand-in for an obfuscated library internal (D1.a_2, standing for javax.inject.Provider), reached only by CallbackAdapter's
// library cases. Called members only.
package D1;

public interface a_2 {
    Object g();
}
