// Stand-in for a library internal under a renamed name (loader.SourceLoader, standing for com.bumptech.glide.load.engine.SourceGenerator), reached only by
// TaggedDispatcher's library cases. Called members only.
package loader;

public class SourceLoader {
    public Object currentLoad;
    public Callback callback;
    public Object originalKey;
    public Helper helper;
    public Object dataToCache;

    public static class Callback {
        public void onFetchFailed(Object key, Exception e, Object fetcher, Object dataSource) {
        }

        public void onFetchReady(Object sourceKey, Object data, Object fetcher, Object dataSource, Object attemptedKey) {
        }

        public void reschedule(int reason) {
        }
    }

    public static class Helper {
        public CacheStrategy cacheStrategy;
    }

    public static class CacheStrategy {
        public boolean isDataCacheable(Object dataSource) {
            return false;
        }
    }
}
