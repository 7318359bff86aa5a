package search

import android.view.View
import app.item.model.ItemContact

/** Receives a contact row's call or message tap, to pick one of the contact's numbers. */
interface ContactResultListener {
    fun showContactPhones(anchor: View, itemContact: ItemContact, isSmsFlag: Boolean)
}
