/*
 * Declares the callbacks through which home-screen views reach the component that owns pages,
 * folders, search results and settings panels. Views pass their Android view and the item model,
 * and the implementation acts on them; the interface holds no state and sets no call order.
 */
package listener

import android.view.View
import app.item.model.ItemContact
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.fensanor.launcher.launcherOS.view.BaseView

/** What the home screen does for its pages, items, search results and settings panels (HomeActionListener). */
interface ItemListener {
    fun onItemChanged(itemHome: ItemHome, newItem: ItemHome?)
    fun enterEditMode()
    fun exitEditMode()
    fun openFolder(v: BaseView, itemHome: ItemHome, immediate: Boolean)
    fun addItemToPage(itemHome: ItemHome, targetPage: ItemPage)
    fun openContact(itemContact: ItemContact)
    fun openDialerOrSms(phoneNumber: String, isDial: Boolean)
    fun webSearch(engine: Int, str: String)
    fun openFrequentSetting(action: String)
    /**
     * The follow-up is passed as a Runnable, so it runs only if the implementation invokes it.
     */
    fun authenticate(onSucceed: Runnable)
    fun onItemClick(view: View, itemHome: ItemHome)
    fun onItemTap(v: View, itemHome: ItemHome)
    fun startDrag(view: BaseView, itemHome: ItemHome, isSingleTap: Boolean)
    fun clearPending()
    fun showCategory(v: View, category: String?, arrApps: ArrayList<ItemHome>)
    /**
     * These two signatures match HomeRef's, so one implementation can serve both interfaces.
     */
    fun onSettingChanged(item: ItemSetting)
    fun onSettingSaved(item: ItemSetting)
    fun refreshItemIcon(itemHome: ItemHome)
}
