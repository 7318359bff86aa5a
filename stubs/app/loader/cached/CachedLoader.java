// Stand-in for a library internal under a renamed name (app.loader.cached.CachedLoader, standing for com.bumptech.glide.load.model.stream.BaseGlideUrlLoader over a model cache), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.loader.cached;

public class CachedLoader extends app.loader.Loader {
    public CachedLoader(app.cache.SizedCache cache) {
    }
}
