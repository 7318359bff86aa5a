package a2;

/**
 * Delivers a single ConnectionResult through k.
 */
public interface h {
    void k(com.google.android.gms.common.ConnectionResult result);
}
