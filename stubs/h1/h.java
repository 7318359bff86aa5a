// Stand-in for an obfuscated library internal (h1.h, standing for com.bumptech.glide.load.Options), reached only by CallbackAdapter's
// library cases. Called members only.
package h1;

public class h {
}
