// Stand-in for an obfuscated library internal (I.d_2, standing for a Play services provider holder), reached only by CallbackAdapter's
// library cases. Called members only.
package I;

public class d_2 {
    public Object b;
    public Object c;
}
