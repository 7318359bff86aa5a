// Stand-in for an obfuscated library internal (Z.c, minified): the one Z_2 state SuspendLambda id 1 accepts.
// Called members only.
package Z;

public class c_2 extends Z_2 {
    /** The value a data state holds (read by SuspendTask kind 3). */
    public Object b;

    public c_2(int a) {
        super(a);
    }
}
