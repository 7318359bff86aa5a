// Stand-in for an obfuscated library internal (k2.h, standing for the app set ID client holder), reached only by CallbackAdapter's
// library cases. Called members only.
package k2;

public class h {
    public Object c;
}
