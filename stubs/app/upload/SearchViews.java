// Stand-in for the datatransport Uploader holding its event and metrics stores (app.upload.SearchViews), reached only by DispatchingCallback's library cases. Called members only.
package app.upload;

public class SearchViews {
    public Object store;
    public Object metricsStore;
}
