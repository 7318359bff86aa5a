/*
 * When run with focus enabled, selects the whole title text in the owner's popup, focuses it and
 * raises the soft keyboard.
 */
package app.launcher.ui

import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.custom.ViewTitle

class FocusTitleRunnable(
    private val enableFocus: Boolean,
    private val owner: FolderPopupView
) : Runnable {

    override fun run() {
        if (enableFocus) {
            // Throws ClassCastException if d holds another view type.
            val title = owner.binding.d as ViewTitle
            val editText = title.editText
            editText.selectAll()
            editText.requestFocus()
            LauncherUtils.showKeyboard(title.context, editText)
        }
    }
}
