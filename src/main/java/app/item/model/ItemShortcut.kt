/*
 * Holds an optional title and icon, a remove flag that defaults to false, and an optional
 * ShortcutInfo.
 */
package app.item.model

import android.content.pm.ShortcutInfo
import android.graphics.Bitmap

data class ItemShortcut(
    val title: String?,
    val icon: Bitmap?,
    val isRemove: Boolean = false,
    val shortcutInfo: ShortcutInfo? = null
)
