// Stand-in for androidx.biometric.BiometricViewModel (androidx.biometric.v_2, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package androidx.biometric;

public class v_2 {
    public boolean o;
    public androidx.lifecycle.MutableLiveData v;
    public androidx.lifecycle.MutableLiveData w;

    public static void h(androidx.lifecycle.MutableLiveData liveData, Object value) {
        liveData.postValue(value);
    }
}
