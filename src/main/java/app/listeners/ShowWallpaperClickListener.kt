/*
 * Handles clicks on the wallpaper preview screen: action 0 goes back, and any other action shows
 * the loading dialog and starts a background job.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fensanor.launcher.launcherOS.ui.ShowWallpaperActivity
import app.home.LauncherSuspendAction
import app.coroutines.CoroutineLauncher

class ShowWallpaperClickListener(private val owner: ShowWallpaperActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = owner
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                activity.loadingDialog.show()
                // filePath is cleared before the job starts, so no earlier result is carried
                // into it.
                activity.filePath = null
                // Launched in the activity's lifecycleScope, the job is cancelled when the screen
                // is destroyed; nothing in this listener dismisses the dialog shown above.
                CoroutineLauncher.launch(activity.lifecycleScope, null, LauncherSuspendAction(activity, null, 7), 3)
            }
        }
    }
}
