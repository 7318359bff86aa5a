/*
 * Adapts platform fingerprint callbacks onto the object reached through callbackAdapter.target,
 * whose third field is cast to t_2 and receives each event. Errors and successes go to that t_2's
 * methods, while failures and help messages are posted into LiveData fields of the v_2 held in its
 * reference field a, each created on first use. On success the platform crypto object is rewrapped
 * twice, first into an AuthStatusChecker and then into a BiometricPrompt.CryptoObject.
 */
package app.biometric;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.q_2;
import androidx.biometric.t_2;
import androidx.biometric.v_2;
import androidx.lifecycle.MutableLiveData;

import app.adapter.CallbackAdapter;
import app.auth.AuthStatusChecker;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final CallbackAdapter callbackAdapter;

    public FingerprintCallback(CallbackAdapter callbackAdapter) {
        this.callbackAdapter = callbackAdapter;
    }

    @Override
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        ((t_2) ((AuthStatusChecker) this.callbackAdapter.target).third).a(i, charSequence);
    }

    @Override
    public final void onAuthenticationFailed() {
        // Nothing is posted if the referent has been cleared or its o flag is false.
        Reference reference = ((t_2) ((AuthStatusChecker) this.callbackAdapter.target).third).a;
        if (reference.get() != null) {
            if (((v_2) reference.get()).o) {
                v_2 viewModel = (v_2) reference.get();
                if (viewModel.w == null) {
                    viewModel.w = new MutableLiveData();
                }
                v_2.h(viewModel.w, Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        // Unlike failure, no flag is checked here; the help text is posted whenever the referent
        // is still present.
        Reference reference = ((t_2) ((AuthStatusChecker) this.callbackAdapter.target).third).a;
        if (reference.get() != null) {
            v_2 viewModel = (v_2) reference.get();
            if (viewModel.v == null) {
                viewModel.v = new MutableLiveData();
            }
            v_2.h(viewModel.v, charSequence);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        AuthStatusChecker authStatusChecker;
        // Cipher, then signature, then mac is checked, the same order authenticate used, and a
        // missing crypto object leaves the holder null.
        FingerprintManager.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                authStatusChecker = new AuthStatusChecker(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                authStatusChecker = new AuthStatusChecker(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                authStatusChecker = new AuthStatusChecker(cryptoObject.getMac());
            } else {
                authStatusChecker = null;
            }
        } else {
            authStatusChecker = null;
        }
        CallbackAdapter callbackAdapter = this.callbackAdapter;
        // getClass() throws NullPointerException here if the adapter is null, before any further
        // work.
        callbackAdapter.getClass();
        BiometricPrompt.CryptoObject crypto = null;
        // Reads the holder back with the same mapping, second Cipher, first Signature, third Mac;
        // with none present crypto stays null and q_2 is built with null.
        if (authStatusChecker != null) {
            Cipher cipher = (Cipher) authStatusChecker.second;
            if (cipher != null) {
                crypto = new BiometricPrompt.CryptoObject(cipher);
            } else {
                Signature signature = (Signature) authStatusChecker.first;
                if (signature != null) {
                    crypto = new BiometricPrompt.CryptoObject(signature);
                } else {
                    Mac mac = (Mac) authStatusChecker.third;
                    if (mac != null) {
                        crypto = new BiometricPrompt.CryptoObject(mac);
                    }
                }
            }
        }
        q_2 result = new q_2(crypto, 2);
        ((t_2) ((AuthStatusChecker) callbackAdapter.target).third).b(result);
    }
}
