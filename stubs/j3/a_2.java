// Stand-in for a Play services DataStore holder (j3.a_2, minified), reached only by DispatchLambda's library cases. Called members only.
package j3;

public class a_2 {
    public Object a_5;
}
