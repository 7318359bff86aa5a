// Stand-in for a measurement network result handler (measurement.NetworkHandler, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public class NetworkHandler {
    public void onNetworkResult(String event, int status, Throwable error, byte[] response, java.util.Map<?, ?> headers) {
    }
}
