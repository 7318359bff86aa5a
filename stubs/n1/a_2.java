// Stand-in for an obfuscated library internal (n1.a_2, standing for com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory), reached only by CallbackAdapter's
// library cases. Called members only.
package n1;

public interface a_2 {
    com.bumptech.glide.load.data.d_2 q(android.content.res.AssetManager assetManager, String path);
}
