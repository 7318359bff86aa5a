/*
 * Runs one of three deferred tasks when invoked with a single value, with kind choosing the task
 * and first, second and third cast to the types that task needs, so a mismatch throws
 * ClassCastException. Kind 0 either hands an item to authentication or explains how to set up a
 * screen lock. Kind 1 rebinds a page that has no fragment, and other kinds store a resolved
 * address in a weather model and notify the loader's listener. Every path returns Unit.
 */
package app.home

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.location.Address
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager
import app.dialog.ConfirmDialog
import app.pager.PageFragmentRegistry
import app.ui.adapter.PageAdapter2
import app.weather.location.LocationLoader
import com.google.android.gms.internal.measurement.B1_2
import com.fensanor.launcher.launcherOS.ActivityHome
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.jalmebex.weather.item.WeatherModel
import kotlin.jvm.internal.Ref

class HomeDeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val activity = first as ActivityHome
                val homeActionListener = second as HomeActionListener
                val item = third as ItemHome
                val agreed = value as Boolean

                // Authenticator flags 32783; a result of 0 means the device can authenticate
                val managerEnrolled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    BiometricManager.from(activity).canAuthenticate(32783) == 0

                // Below Android R the keyguard's secure-lock check replaces the biometric query,
                // so at most one of these two flags can be true.
                val screenLockedCompat = Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                    (activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure

                if (managerEnrolled || screenLockedCompat) {
                    // ActionTask carries the agreed flag on to authentication, and the dialog
                    // below is skipped.
                    homeActionListener.authenticate(ActionTask(0, activity, item, agreed))
                    return Unit
                }
                // Any open dialog is dismissed first so currentDialog tracks only the one about to
                // be shown.
                activity.dismissDialog()
                activity.currentDialog = ConfirmDialog(
                    activity,
                    activity.getString(R.string.eazy_disable_lock_hide),
                    activity.getString(R.string.eazy_hide_msg),
                    activity.getString(R.string.btn_ok),
                ) { cancelled ->
                    if (!cancelled) activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                    Unit
                }
                activity.currentDialog!!.show()
                return Unit
            }

            1 -> {
                val fragments = first as PageFragmentRegistry
                val fragmentAdapter = second as PageAdapter2
                val pageItem = third as ItemPage
                // notifyItemChanged runs only when no fragment is registered at the item's
                // position, prompting the adapter to bind it.
                if (fragments.getPage(fragmentAdapter.pageList.indexOf(pageItem)) == null) {
                    fragmentAdapter.notifyItemChanged(fragmentAdapter.pageList.indexOf(pageItem))
                }
                return Unit
            }

            else -> {
                val model = first as Ref.ObjectRef<WeatherModel>
                val context = second as Context
                val loader = third as LocationLoader
                // A null address clears the stored one; if the model has no location nothing is
                // written, yet the model is still passed on below.
                val addresses = value as Address?
                model.element.location?.address = addresses
                B1_2.s(context).g(model.element)
                loader.listener?.onWeatherUpdated(model.element)
                return Unit
            }
        }
    }
}
