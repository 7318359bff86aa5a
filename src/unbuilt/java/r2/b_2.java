/*
 * Adapter that implements c_2 by forwarding each overridden method, unchanged, to the R0_2 held in
 * a and returning its result. It adds no state or logic of its own.
 */
package r2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import t2.R0_2;

public final class b_2 extends c_2 {
    /**
     * This is the only delegate and every call goes through it; the constructor does not check it,
     * so it must be non-null before any method is invoked.
     */
    public final R0_2 a;

    public b_2(R0_2 a) {
        this.a = a;
    }

    @Override
    public final void c(String first, Bundle bundle, String second) {
        a.c(first, bundle, second);
    }

    @Override
    public final void d(String first, Bundle bundle, String second) {
        a.d(first, bundle, second);
    }

    @Override
    public final int e(String value) {
        return a.e(value);
    }

    @Override
    public final List f(String first, String second) {
        return a.f(first, second);
    }

    /**
     * The arguments, including the boolean flag, pass through in the same order, and the Map the
     * delegate returns is handed back as-is, with no copy made here.
     */
    @Override
    public final Map g(String first, String second, boolean flag) {
        return a.g(first, second, flag);
    }

    @Override
    public final void k(String value) {
        a.k(value);
    }

    @Override
    public final String zzh() {
        return a.zzh();
    }

    @Override
    public final String zzi() {
        return a.zzi();
    }

    @Override
    public final String zzj() {
        return a.zzj();
    }

    @Override
    public final String zzk() {
        return a.zzk();
    }

    @Override
    public final long zzl() {
        return a.zzl();
    }

    @Override
    public final void zzn(String value) {
        a.zzn(value);
    }

    @Override
    public final void zzo(Bundle bundle) {
        a.zzo(bundle);
    }
}
