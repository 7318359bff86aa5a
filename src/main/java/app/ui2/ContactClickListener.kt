package app.ui2

import android.view.View
import android.widget.ImageView
import app.launcher.ui.ContactPhoneLoader
import com.fensanor.launcher.launcherOS.custom.ViewItemContact

/**
 * Click listener for the buttons of a [ViewItemContact]; [action] selects
 * whether the contact is opened or its phones are shown for a call or a message.
 */
class ContactClickListener(
    val contact: ViewItemContact,
    val action: Int  // 0=open, 1=call, other=message
) : View.OnClickListener {
    /**
     * Every branch silently does nothing while the contact or pageResult is null.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {  // open contact detail
                val obj = contact.contact ?: return
                val pr = contact.pageResult ?: return
                (pr as ContactPhoneLoader).owner.contactCallback?.let { it.openContact(obj) }
            }
            // Call and message share showContactPhones. They differ only in the anchor icon and
            // the flag, which is true for a call and false for a message.
            1 -> {  // phone call
                val obj = contact.contact ?: return
                val pr = contact.pageResult ?: return
                (pr as ContactPhoneLoader).showContactPhones(contact.binding.imCall as ImageView, obj, true)
            }
            else -> {  // message
                val obj = contact.contact ?: return
                val pr = contact.pageResult ?: return
                (pr as ContactPhoneLoader).showContactPhones(contact.binding.imMessage as ImageView, obj, false)
            }
        }
    }
}
