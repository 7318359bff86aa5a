// Stand-in for a kotlinx.coroutines channel owner (r5.b_2, minified), reached only by DispatchLambda's library cases. Called members only.
package r5;

public class b_2 {
}
