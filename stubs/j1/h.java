// Stand-in for an obfuscated library internal (j1.h, standing for an app set ID client), reached only by CallbackAdapter's
// library cases. Called members only.
package j1;

public class h {
    public h(Z1.j_2 context, k2.e_2 client) {
    }
}
