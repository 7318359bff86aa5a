// Stand-in for an obfuscated library internal (n1.b_2, standing for com.bumptech.glide.load.model.AssetUriLoader), reached only by CallbackAdapter's
// library cases. Called members only.
package n1;

public class b_2 extends r_2 {
    public b_2(android.content.res.AssetManager assetManager, int kind, Object factory) {
    }
}
