/*
 * Reacts to the result of a biometric prompt in one of two ways, chosen by mode. Mode 0 casts the
 * host to the home activity, and any other mode casts it to the main activity, so the host must
 * match its mode. On success, the home variant runs the host's pending runnable and the other
 * variant opens the hidden-apps screen. On error, each variant shows a toast only for some error
 * codes.
 */
package app.home

import app.R
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.MainActivity
import com.fensanor.launcher.launcherOS.ui.ActivityHideApps

class BiometricCallback(
    private val host: AppCompatActivity,
    private val mode: Int,
) : AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (mode) {
            0 -> {
                val activity = host as ActivityHome
                // A user cancel stays silent, and every other error shows the generic message with
                // the prompt's own error text appended.
                val cancelled = BiometricPrompt.ERROR_USER_CANCELED == errorCode
                if (!cancelled) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_generic) + ": " + errString,
                        0,
                    ).show()
                }
            }
            else -> {
                val activity = host as MainActivity
                // Only the no-biometrics-enrolled error shows a toast, without the error text;
                // every other error code is ignored here.
                val failed = BiometricPrompt.ERROR_NO_BIOMETRICS == errorCode
                if (failed) {
                    Toast.makeText(activity, R.string.error_generic, 0).show()
                }
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        when (mode) {
            // If the activity holds no pending runnable, a successful authentication does nothing.
            0 -> (host as ActivityHome).pendingRunnable?.run()
            else -> {
                val activity = host as MainActivity
                val intent = Intent(activity, ActivityHideApps::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
