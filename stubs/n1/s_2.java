// Stand-in for an obfuscated library internal (n1.s_2, standing for com.bumptech.glide.load.model.ModelLoaderFactory), reached only by CallbackAdapter's
// library cases. Called members only.
package n1;

public interface s_2 {
    r_2 l(x_2 multiFactory);
}
