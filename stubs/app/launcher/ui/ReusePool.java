// Stand-in for a library internal under a renamed name (app.launcher.ui.ReusePool, standing for com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker.WriteLockPool), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.launcher.ui;

public class ReusePool {
    public ReusePool(int size) {
    }

    public void release(Object entry) {
    }
}
