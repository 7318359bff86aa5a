// Stand-in for an obfuscated library internal (b2.e_2, standing for com.bumptech.glide.load.Encoder), reached only by CallbackAdapter's
// library cases. Called members only.
package b2;

public interface e_2 {
    boolean a(Object data, java.io.File file, h1.h options);
}
