// Stand-in for a DataStore serializer (c0.e_2, minified), reached only by DispatchLambda's library cases. Called members only.
package c0;

public class e_2 {
    public static final e_2 a = new e_2();
}
