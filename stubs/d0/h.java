// Stand-in for a DataStore migration step (d0.h, minified), reached only by DispatchLambda's library cases. Called members only.
package d0;

public class h {
    public h(int kind, Object extra) {
    }
}
