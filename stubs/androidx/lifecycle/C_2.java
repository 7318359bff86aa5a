// Stand-in for an obfuscated library internal (androidx.lifecycle.C_2, standing for androidx.lifecycle.Observer), reached only by CallbackAdapter's
// library cases. Called members only.
package androidx.lifecycle;

public interface C_2 {
    void r(Object value);
}
