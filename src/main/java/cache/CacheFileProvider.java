/*
 * Disk-cache contract keyed by a Glide Key: look up the file for a key, or write one through a
 * DiskCache.Writer.
 */
package cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface CacheFileProvider {
    File getCacheFile(Key key);

    void writeToCache(Key key, DiskCache.Writer callback);
}
