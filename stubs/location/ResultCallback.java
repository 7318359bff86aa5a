// Stand-in for a Play services result callback (location.ResultCallback, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class ResultCallback {
    public ResultCallback(Object result, Object entry) {
    }
}
