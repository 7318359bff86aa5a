// Stand-in for a library internal under a renamed name (locks.WriteLockEntry, standing for com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker.WriteLock), reached only by
// TaggedDispatcher's library cases. Called members only.
package locks;

public class WriteLockEntry {
    public int interestedThreads;
    public final java.util.concurrent.locks.Lock lock = new java.util.concurrent.locks.ReentrantLock();
}
