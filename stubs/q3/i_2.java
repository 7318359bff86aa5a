// Stand-in for the Play services daily-count storage (q3.i_2, minified), reached only by DispatchLambda's library cases. Called members only.
package q3;

public class i_2 {
    public static final e0.d_2<Long> c = new e0.d_2<>();

    public String d(long timeMillis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(timeMillis));
    }
}
