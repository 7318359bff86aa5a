// Stand-in for an obfuscated library internal (O1.c_2, standing for an application holder), reached only by CallbackAdapter's
// library cases. Called members only.
package O1;

public class c_2 {
    public Object a;
}
