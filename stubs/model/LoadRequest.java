// Stand-in for a library internal under a renamed name (model.LoadRequest, standing for com.bumptech.glide.load.model.ModelLoader.LoadData), reached only by
// TaggedDispatcher's library cases. Called members only.
package model;

public class LoadRequest {
    public Object sourceKey;
    public Fetcher fetcher;

    public static class Fetcher {
        public Object d() {
            return null;
        }
    }
}
