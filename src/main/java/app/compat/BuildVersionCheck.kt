/*
 * Reports whether the device runs Android S or later, also accepting an API-30 preview build whose
 * codename ranks at or above "S". On first use the object queries SDK extension versions for
 * several ids when running on R or newer.
 */
package app.compat

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildVersionCheck {

    init {
        @SuppressLint("ObsoleteSdkInt")
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        if (sdkInt >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(31)
        if (sdkInt >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(33)
        if (sdkInt >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(1000000)
    }

    fun isAtLeastAndroidS(): Boolean {
        @SuppressLint("ObsoleteSdkInt")
        val sdkInt = Build.VERSION.SDK_INT
        // 31 is S itself, anything above 31 is later and anything below 30 is earlier; only 30
        // needs the codename.
        when (sdkInt) {
            31 -> return true
            30 -> {
                // Release builds report the codename "REL", so a finished R device returns false.
                val str = Build.VERSION.CODENAME
                var iCompareTo: Int?
                when {
                    "REL" == str -> return false
                    else -> {
                        // only the "BAKLAVA" codename has a known rank
                        iCompareTo = if (str.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
                    }
                }
                // The target is "S", which is not "BAKLAVA", so i stays null: a "BAKLAVA" codename
                // answers true and any other is compared as text, where "S" gives 0 and true, "R"
                // sorts earlier and gives false.
                val version_lower_r = ("S").uppercase(Locale.ROOT)
                var i: Int?
                when (version_lower_r) {
                    "BAKLAVA" -> i = 0
                    else -> i = null
                }
                when {
                    iCompareTo != null && i != null -> when {
                        iCompareTo < i -> return false
                        else -> return true
                    }
                    iCompareTo != null -> return true
                    i != null -> return false
                    else -> {
                        return str.uppercase(Locale.ROOT)
                            .compareTo(version_lower_r) >= 0
                    }
                }
            }
            else -> return sdkInt > 31
        }
    }

}
