/*
 * Size-bounded cache of CachedResource entries. Each entry costs its own getSize, and a null
 * counts as 1. Evicted values go to the manager's recycler when a manager is set, and trimMemory
 * shrinks the cache by pressure level.
 */
package cache;

import engine.CachedResource;
import engine.ResourceManager;
import lru.SizedCache;

public final class MemoryCache extends SizedCache {

    public ResourceManager manager;

    @Override
    public final int getSize(Object key) {
        var value = (CachedResource)key;
        return value == null ? 1 : value.getSize();
    }

    @Override
    public final void onEvicted(Object key, Object oldValue) {
        var mgr = this.manager;
        if(mgr != null) {
            var resource = (CachedResource)oldValue;
            if(resource != null) {
                mgr.recycler.recycle(resource, true);
            }
        }
    }

    public final void trimMemory(int level) {
        // Level 40 or more empties the cache. Level 20 or more, or exactly 15, trims to half the
        // max, so a max of 100 leaves 50. Other levels keep everything.
        if(level >= 40) {
            this.trimToSize(0L);
        } else {
            if(level >= 20 || level == 15) {
                long currentMax;
                synchronized(this) {
                    currentMax = this.maxSize;
                }

                this.trimToSize(currentMax/2L);
                return;
            }
        }
    }

    public MemoryCache(long size) {
        super(size);
    }
}
