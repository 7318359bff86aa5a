// Stand-in for an obfuscated library internal (Z1.j_2, standing for a Play services context holder), reached only by CallbackAdapter's
// library cases. Called members only.
package Z1;

public class j_2 {
}
