// Stand-in for an obfuscated library internal (androidx.biometric.D_2, standing for androidx.biometric.FingerprintDialogFragment), reached only by CallbackAdapter's
// library cases. Called members only.
package androidx.biometric;

public class D_2 {
    public android.os.Handler q;
    public Runnable r;
    public State s;
    public int t;
    public int u;
    public android.widget.ImageView v;
    public android.widget.TextView w;

    public android.content.Context getContext() {
        return null;
    }

    public static class State {
        public int B;
    }
}
