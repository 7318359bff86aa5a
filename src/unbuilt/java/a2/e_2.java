/*
 * Holds a q3.d_2 delegate and exposes one shared instance b, built at class loading with the main
 * looper.
 */
package a2;

import android.os.Looper;

public final class e_2 {
    public static final e_2 b;
    public final q3.d_2 a;

    static {
        q3.d_2 delegate = new q3.d_2(15);
        Looper mainLooper = Looper.getMainLooper();
        b = new e_2(delegate, mainLooper);
    }

    public e_2(q3.d_2 a, Looper looper) {
        this.a = a;
    }
}
