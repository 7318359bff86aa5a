package app.item.model

import android.content.ComponentName
import com.fensanor.launcher.launcherOS.data.item.ItemHome

/**
 * A group of the widget panel: the launcher's own widgets of one kind (type 1 to 4), or the app
 * widgets of one installed app (type 0, groupId 100 and up, in the order the apps were found).
 */
class WidgetGroup {
    /** Position among the launcher's own groups; -1 for app groups. */
    @JvmField
    var index = 0

    /** The app (or the launcher item) the group shows. */
    lateinit var home: ItemHome

    @JvmField
    var groupId = 0

    @JvmField
    var type = 0

    @JvmField
    var widgets = ArrayList<WidgetData>()

    /** The widget the user added from this group, until the panel takes the group out. */
    @JvmField
    var addedWidget: WidgetData? = null

    val itemHome: ItemHome get() = home

    /** Sort key of the panel: the launcher's groups first, then the apps in order. */
    val order: Int get() = groupId

    /** The app of the group, for searches by name. */
    val info get() = home.itemApp

    /** The first app widget of the group, null for the launcher's own groups. */
    val widgetInfo get() = widgets.firstOrNull()?.info

    /** The provider of the group's widgets; for the launcher's own groups, the launcher's package. */
    val provider: ComponentName
        get() = widgets.firstOrNull()?.info?.provider ?: ComponentName(home.getPackageName() ?: "", "")
}
