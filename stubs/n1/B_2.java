// Stand-in for an obfuscated library internal (n1.B_2, standing for a Glide model loader factory), reached only by CallbackAdapter's
// library cases. Called members only.
package n1;

public class B_2 {
    public final int a;

    public B_2(int a) {
        this.a = a;
    }
}
