package cache;

import image.ImageCallback;
import key.CacheKey;

import java.io.File;

/**
 * Cache storage keyed by CacheKey: file lookup and writes.
 */
public interface CacheFileProvider {
    File getCacheFile(CacheKey key);

    void writeToCache(CacheKey key, ImageCallback callback);
}
