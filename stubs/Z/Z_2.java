// Stand-in for an obfuscated library internal (Z.Z, minified): a state with an ordinal, compared by
// SuspendLambda id 1. Called members only.
package Z;

public class Z_2 {
    public final int a;

    public Z_2(int a) {
        this.a = a;
    }
}
