/*
 * Handles the two steps of setting a cropped image as the background on the wallpaper screen.
 * Action 0 takes a picked image Uri, names an output file in the lock directory and launches uCrop
 * on it through cropLauncher. Action 1 takes that crop's ActivityResult, stores cropPath under the
 * "background" preference, broadcasts setting change code 3 and starts two file jobs. The
 * activity's cropName and cropPath fields carry the output file from the first step to the second.
 */
package app.listeners

import app.R
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.home.FileMaintenanceLauncher
import app.coroutines.CoroutineLauncher
import app.util2.LauncherUtils
import com.ironsource.Gg
import com.fensanor.launcher.launcherOS.ui.ActivityWallpaper
import com.yalantis.ucrop.UCrop
import java.io.File

class WallpaperResultCallback(private val owner: ActivityWallpaper, private val action: Int) :
    ActivityResultCallback<Any?> {
    /** The wallpaper screen this callback serves. */
    val activity: ActivityWallpaper get() = owner

    override fun onActivityResult(result: Any?) {
        when (action) {
            0 -> {
                val nullableUri = result as Uri?
                val activity = owner
                // A null Uri leaves the directory and the crop fields unchanged.
                if (nullableUri != null) {
                    val directory: String = LauncherUtils.getLockDirectoryPath(activity)
                    val file = File(directory)
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    // The current time in milliseconds names the crop, so each pick gets a new
                    // file name; the same name is reused in action 1.
                    activity.cropName = System.currentTimeMillis().toString() + ""
                    activity.cropPath = Gg.h(StringBuilder(directory), activity.cropName, ".jpg")
                    val options = UCrop.Options()
                    options.setFreeStyleCropEnabled(true)
                    val path = activity.cropPath
                    val crop = UCrop.of(nullableUri, Uri.fromFile(File(path!!)))
                    val intent = crop.withOptions(options).getIntent(activity)
                    // If cropLauncher is null the safe call skips the launch, while the fields set
                    // above stay in place.
                    activity.cropLauncher?.launch(
                        intent
                    )
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                val activity = owner
                // -1 is Activity.RESULT_OK; a cancelled crop, a missing data intent or no cropPath
                // leaves the saved background unchanged.
                if (activityResult.resultCode == -1 && activityResult.data != null && activity.cropPath != null) {
                    // Save the cropped image as the new background
                    LauncherUtils.createContextHelper(activity).prefs.edit().putString(
                        "background", activity.cropPath
                    ).apply()
                    Toast.makeText(
                        activity, R.string.background_set, 0
                    ).show()
                    // Action 0 sets cropName right before cropPath, which was checked above, so
                    // both are present here. The lock directory keeps only the crop's file.
                    CoroutineLauncher.launch(
                        activity.lifecycleScope, null,
                        FileMaintenanceLauncher(activity, activity.cropName!! + ".jpg", null), 3
                    )
                    LauncherUtils.sendSettingChangeBroadcast(activity,3)
                    CoroutineLauncher.launch(
                        activity.lifecycleScope, null, FileMaintenanceLauncher(
                            activity.cropPath!!, activity, null
                        ), 3
                    )
                }
            }
        }
    }
}
