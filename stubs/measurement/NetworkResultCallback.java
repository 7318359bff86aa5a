// Stand-in for a measurement network result listener (measurement.NetworkResultCallback, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public interface NetworkResultCallback {
    void reportFailure(String event, int status, Throwable error, byte[] response, java.util.Map<?, ?> headers);
}
