// Stand-in for an obfuscated library internal (n1.x_2, standing for com.bumptech.glide.load.model.MultiModelLoaderFactory), reached only by CallbackAdapter's
// library cases. Called members only.
package n1;

public class x_2 {
}
