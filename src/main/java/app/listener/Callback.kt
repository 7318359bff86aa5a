package app.listener

import com.fensanor.launcher.launcherOS.data.item.ItemHome

/** Told when the widget settings panel changed a home item, so it is redrawn and saved. */
fun interface Callback : app.callback.Callback {
    fun onHandle(home: ItemHome)
}
