package util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import androidx.viewbinding.ViewBindings
import app.drag.SearchResultsHandler
import app.item.model.ItemContact
import app.launcher.ui.SearchStateListener
import java.util.concurrent.Executors

/** View lookup for the hand-written bindings, and the contact list the search panel shows. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /**
     * Reads the device's contacts (id, name, photo) sorted by name on a background thread and
     * hands them to the search panel of [listener] on the main thread (SearchResultsHandler).
     * Needs READ_CONTACTS; without it the list is empty.
     */
    @JvmStatic
    fun loadContacts(context: Context, listener: SearchStateListener) {
        val appContext = context.applicationContext ?: context
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val contacts = ArrayList<ItemContact>()
            try {
                appContext.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    arrayOf(
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.PHOTO_URI
                    ),
                    null, null,
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val id = cursor.getString(0) ?: continue
                        val name = cursor.getString(1) ?: continue
                        contacts.add(ItemContact(id, name, cursor.getString(2)))
                    }
                }
            } catch (e: SecurityException) {
                // No permission: the panel shows no contacts.
            }
            Handler(Looper.getMainLooper(), SearchResultsHandler(listener, contacts)).sendEmptyMessage(0)
        }
        executor.shutdown()
    }
}
