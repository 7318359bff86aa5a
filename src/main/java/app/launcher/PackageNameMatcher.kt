/*
 * A predicate that casts its argument to ItemHome, so any other type throws. It returns true when
 * the item's app has the stored package name, and an item with no app never matches. Both mode
 * values run the same comparison.
 */
package app.launcher

import kotlin.jvm.functions.Function1
import com.fensanor.launcher.launcherOS.data.item.ItemHome

/** Matches an [ItemHome] whose app has the given package name. */
class PackageNameMatcher : Function1<Any?, Boolean> {
    val packageName: String
    val mode: Int

    constructor(packageName: String, mode: Int) {
        this.mode = mode
        this.packageName = packageName
    }

    override fun invoke(obj: Any?): Boolean {
        val home = obj as ItemHome
        return when (mode) {
            0 -> {
                val app = home.itemApp
                app?.pkg == packageName
            }
            else -> {
                val app = home.itemApp
                app?.pkg == packageName
            }
        }
    }
}
