/*
 * Performs one of two blocking jobs, chosen by state. With state 0 it prunes the lock directory,
 * deleting each entry whose name UrlUtils.matches rejects against path. With any other state it
 * decodes the image file at path and installs it as the system wallpaper. run does this disk and
 * wallpaper work on whatever thread calls it.
 */
package app.home

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.BaseLibActivity
import strings.UrlUtils
import java.io.File

class FileMaintenanceTask(val state: Int, val path: String, val activity: BaseLibActivity) {

    fun run() {
        when (state) {
            0 -> { // delete every file in the folder whose name doesn't match path
                val folderPath = LauncherUtils.getLockDirectoryPath(activity.applicationContext)
                val iconList = File(folderPath).listFiles()

                // listFiles returns null when the folder is missing or cannot be listed; that case
                // and an empty folder both end the job with nothing deleted.
                if (iconList == null || iconList.size == 0) return

                for (i in iconList) {
                    val fileName = i.getName()

                    // Entries for which matches(fileName, path, false) is true are kept; delete is
                    // called on every other entry, and its result is not checked.
                    if (!UrlUtils.matches(fileName, path, false)) {
                        i.delete()
                    }
                }
            }

            else -> { // setWallpaper
                try {
                    val imageFile = File(path)
                    // A missing file leaves the wallpaper as it was, and any exception from
                    // decoding or setBitmap is swallowed by the catch, so a failure gives no
                    // signal to the caller.
                    if (imageFile.exists()) {
                        val bmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                        val manager = WallpaperManager.getInstance(activity.applicationContext)
                        manager.setBitmap(bmap)
                    }
                } catch (e: Exception) {

                }
            }
        }
    }
}
