// Stand-in for an obfuscated library internal (n1.r_2, standing for com.bumptech.glide.load.model.ModelLoader), reached only by CallbackAdapter's
// library cases. Called members only.
package n1;

public class r_2 {
}
