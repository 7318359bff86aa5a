// Stand-in for a DataStore migration key filter (U3.n_2, minified), reached only by DispatchLambda's library cases. Called members only.
package U3;

public class n_2 {
    public n_2(Object keys, Object extra, int flags) {
    }
}
