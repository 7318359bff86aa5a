package app.launcher.ui

import com.fensanor.launcher.launcherOS.data.item.ItemHome
import app.item.model.ItemContact
import app.item.model.ItemPhone

class SearchCallback(
    private val owner: SearchPanelView,
    private val mode: Int
) : (Any?, Any?) -> Unit {

    /**
     * In mode 0 the arguments are ItemHome and ItemContact, each may be null. In any other mode
     * they must be ItemPhone and Boolean, otherwise the casts throw.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                owner.binding.all.showResult(first as ItemHome?, second as ItemContact?)
                Unit
            }
            else -> {
                val itemPhone = first as ItemPhone
                val b = second as Boolean
                // Without a contactCallback the tap has no effect.
                val s = owner.contactCallback
                if (s != null) {
                    s.openDialerOrSms(itemPhone.phone, !b)
                }
                Unit
            }
        }
    }
}
