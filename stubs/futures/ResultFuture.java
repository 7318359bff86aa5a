// Stand-in for a library internal under a renamed name (futures.ResultFuture, standing for androidx.work.impl.utils.futures.SettableFuture), reached only by
// TaggedDispatcher's library cases. Called members only.
package futures;

public class ResultFuture {
    public void setResult(Object value) {
    }

    public void setFailure(Throwable error) {
    }
}
