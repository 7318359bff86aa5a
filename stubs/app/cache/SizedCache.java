// Stand-in for a library internal under a renamed name (app.cache.SizedCache, standing for com.bumptech.glide.util.LruCache (model cache of a cached loader)), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.cache;

public class SizedCache {
    public final long maxSize;

    public SizedCache(long maxSize) {
        this.maxSize = maxSize;
    }
}
