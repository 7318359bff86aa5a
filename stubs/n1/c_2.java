// Stand-in for an obfuscated library internal (n1.c_2, standing for a Glide model loader), reached only by CallbackAdapter's
// library cases. Called members only.
package n1;

public class c_2 extends r_2 {
    public c_2(int kind, B_2 factory) {
    }
}
