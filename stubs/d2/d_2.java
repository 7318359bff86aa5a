// Stand-in for an obfuscated library internal (d2.d_2, standing for a Google Play services client), reached only by CallbackAdapter's
// library cases. Called members only.
package d2;

public class d_2 extends b2.f_2 {
}
