/*
 * Routes clicks from the main menu. Each listener instance is bound to one index, and onClick
 * dispatches on it. Most branches only start an activity or show a dialog. Index 0 works out with
 * the system which home app is the default, index 5 changes and saves the shared
 * HomeLayout.setting, and index 12 either starts biometric authentication or shows a ConfirmDialog
 * whose callback is MainActivityCallback index 0. Any index above 13, or a negative one, opens the
 * change-icon screen.
 */
package app.home

import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import app.drag.HomeLayout
import app.dialog.RatingDialog
import app.util2.LauncherUtils
import androidx.biometric.BiometricManager
import com.google.android.gms.internal.measurement.f2_2
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.MainActivity
import app.R
import com.fensanor.launcher.launcherOS.admob.premium.PremiumLibActivity
import com.fensanor.launcher.launcherOS.ui.ActivityBadge
import com.fensanor.launcher.launcherOS.ui.ActivityChangeIcon
import com.fensanor.launcher.launcherOS.ui.ActivityLayout
import com.fensanor.launcher.launcherOS.ui.ActivityWallpaper
import com.fensanor.launcher.launcherOS.ui.ActivityWeatherSetting
import com.fensanor.launcher.launcherOS.ui.LanguageActivity
import app.dialog.ConfirmDialog

class MainMenuClickListener(
    val activity: MainActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (index) {
            0 -> { // choose the default launcher
                // When versionChecker is null, the click does nothing.
                val checker = activity.versionChecker

                if (checker != null) {
                    val intent = Intent("android.intent.action.MAIN")
                    intent.addCategory("android.intent.category.HOME")
                    val main = checker.host as MainActivity
                    // appResolveInfo is resolved before refresh, and it is used only later as the
                    // package source when no HOME_SETTINGS screen exists.
                    val appResolveInfo = main.packageManager.resolveActivity(intent, 0)
                    checker.refresh()
                    val homeState = checker.status

                    // For status 0 or 2, a plain HOME intent is started with flags 268435456.
                    // Every other status goes to the home settings or app-details screen.
                    if (homeState == 0 || homeState == 2) {
                        val intent_2 = Intent("android.intent.action.MAIN")
                        intent_2.addCategory("android.intent.category.HOME")
                        intent_2.flags = 268435456
                        main.startActivity(intent_2)
                    } else {
                        val packageManager = main.packageManager
                        val intent_3 = packageManager.resolveActivity(
                            Intent(
                                "android.settings.HOME_SETTINGS"
                            ), 0
                        )
                        val intent_4: Intent

                        // When no activity handles HOME_SETTINGS, the app-details screen opens for
                        // the package that resolved the HOME intent. appResolveInfo!! throws if
                        // that intent resolved to nothing.
                        if (intent_3 == null) {
                            val packageName = appResolveInfo!!.activityInfo.packageName
                            intent_4 = Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts(
                                    "package",
                                    packageName,
                                    null
                                )
                            )
                        } else {
                            intent_4 = Intent("android.settings.HOME_SETTINGS")
                        }

                        try {
                            // Flags are set inside the try, so a failure anywhere in starting the
                            // settings screen falls through to the catch.
                            intent_4.flags = 276856832
                            main.startActivity(intent_4)
                        } catch (e: Exception) {
                            // briefly enable the home component so the system shows the launcher chooser
                            val componentName = ComponentName(main, ActivityHome::class.java)
                            // The component is set to state 1 before the HOME intent and to state
                            // 2 right after it. It therefore ends in state 2 whatever its earlier
                            // state was, and the second call does not wait for the user to choose.
                            packageManager.setComponentEnabledSetting(
                                componentName,
                                1,
                                1
                            )
                            val intent = Intent("android.intent.action.MAIN")
                            intent.addCategory("android.intent.category.HOME")
                            main.startActivity(intent)
                            packageManager.setComponentEnabledSetting(
                                componentName,
                                2,
                                1
                            )
                        }
                    }
                }
            }

            1 -> { // Weather
                activity.startActivity(
                    Intent(
                        activity,
                        ActivityWeatherSetting::class.java
                    )
                )
            }

            2 -> { // setting wallpaper
                activity.startActivity(
                    Intent(
                        activity,
                        ActivityWallpaper::class.java
                    )
                )
            }

            3 -> { // Badge
                activity.startActivity(
                    Intent(
                        activity,
                        ActivityBadge::class.java
                    )
                )
            }

            4 -> { // Switch language
                val languageActivity = LanguageActivity::class.java
                activity.startActivity(Intent(activity, languageActivity))
            }

            5 -> { // Edit clock format
                // HomeLayout.setting is shared: flipping time24 changes it for every reader. The
                // clock label is updated at once, and the changed object is then passed to
                // saveAppSetting.
                val setting = HomeLayout.setting
                setting.time24 = !setting.time24
                val binding = activity.binding
                binding.clockText.setTextMode(if (setting.time24) "24ч" else "12ч")

                val contextHelper = LauncherUtils.createContextHelper(activity)
                contextHelper.saveAppSetting(setting)
            }

            6 -> { // Facebook page
                // The Facebook page opens through the app only when the app is installed and
                // enabled. getApplicationInfo throws when the app is not installed. In that case,
                // and when the app is disabled, the web URL is passed to f2_2.o instead.
                try {
                    val packageInfo = activity.packageManager
                        .getApplicationInfo("com.facebook.katana", 0)
                    if (packageInfo.enabled) {
                        val uri = Uri.parse("fb://page/000000000000000")
                        activity.startActivity(Intent("android.intent.action.VIEW", uri))
                    } else {
                        f2_2.o(activity, "https://www.facebook.com/people/Example-Page/000000000000000")
                    }
                } catch (e: Exception) {
                    f2_2.o(activity, "https://www.facebook.com/people/Example-Page/000000000000000")
                }
            }

            7 -> { // Rating dialog
                val ratingDialog = RatingDialog(activity)
                ratingDialog.show()
            }

            8 -> { // More apps
                // The store URL is built with an id query parameter.
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(
                    Uri.parse("https://play.google.com/store/apps/dev")
                        .buildUpon()
                        .appendQueryParameter("id", "DEVELOPER_ID")
                        .build())
                // If no activity can handle the VIEW intent, a short toast (duration 0) reports it
                // in place of a crash.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.no_app_to_perform_this),
                        0
                    ).show()
                }
            }

            9 -> {
                f2_2.i(activity)
            }

            10 -> { // Contact telegram
                f2_2.o(activity, "https://t.me/example_channel")
            }

            11 -> { // Premium content
                LauncherUtils.startActivitySafely(
                    activity,
                    Intent(activity, PremiumLibActivity::class.java)
                )
            }

            12 -> { // Lock screen
                val context = activity
                val flag: Boolean

                // From API 30 the lock check asks BiometricManager with the 32783 mask, and only a
                // result equal to 0 counts as available. Older releases only ask whether the
                // keyguard reports the device as secure.
                if (Build.VERSION.SDK_INT >= 30) {
                    val manager = BiometricManager.from(context)
                    flag = manager.canAuthenticate(32783) == 0
                } else {
                    flag = (context.getSystemService("keyguard") as KeyguardManager).isDeviceSecure
                }

                // When a lock is available, the activity's own biometricPrompt authenticates with
                // its promptInfo. Otherwise a ConfirmDialog offers to go to settings. Its
                // MainActivityCallback opens the enrolment or security settings only when it is
                // invoked with false.
                if (flag) {
                    val prompt = context.biometricPrompt
                    prompt.authenticate(context.promptInfo)
                } else {
                    val message = context.getString(R.string.set_or_activate_your_lock_screen)
                    val message2 = activity.getString(R.string.go_to_settings)
                    val string = activity.getString(R.string.popup_button_cancel)

                    val callback = MainActivityCallback(activity, 0)
                    ConfirmDialog(activity, message, null, message2, callback).show()
                }
            }

            13 -> { // Layout
                val intent = Intent(activity, ActivityLayout::class.java)
                activity.startActivity(intent)
            }

            else -> { // Change icon
                val intent = Intent(activity, ActivityChangeIcon::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
