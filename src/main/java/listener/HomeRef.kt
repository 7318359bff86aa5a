package listener

import com.fensanor.launcher.launcherOS.item.ItemSetting

/** Receiver of the settings the edit-home panel changes (HomeActionListener). */
interface HomeRef {
    fun onSettingChanged(item: ItemSetting)
    fun onSettingSaved(item: ItemSetting)
}
