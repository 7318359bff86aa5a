/*
 * Decides what happens when a contact is picked in the search panel. It reads every phone row
 * stored for the contact and chooses one of three paths. With no number it opens the contact, and
 * with one number it goes straight to the dialer or SMS through owner.contactCallback. With two or
 * more it fills the panel's phone popup, sizes its list, places the card next to the tapped view
 * and animates it in.
 */
package app.launcher.ui

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.drag.HomeLayout
import app.item.model.ItemContact
import app.item.model.ItemPhone
import search.ContactResultListener
import views.ViewUtils

class ContactPhoneLoader(
    val context: Context,
    val owner: SearchPanelView
) : ContactResultListener {

    override fun showContactPhones(anchor: View, itemContact: ItemContact, isSmsFlag: Boolean) {
        val id = itemContact.id
        // The query selects phone rows by contact id. A null cursor leaves results empty, which
        // falls through to opening the contact.
        val phoneCursor: Cursor? = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            "contact_id = ?",
            arrayOf(id),
            null
        )
        val results = ArrayList<ItemPhone>()
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // In the contacts provider's phone rows, "data1" holds the number and "data2" its
                // type. Rows with a null number are skipped, so they do not count toward the
                // one-number shortcut.
                val phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"))
                val type = phoneCursor.getInt(phoneCursor.getColumnIndex("data2"))
                if (phone != null) results.add(ItemPhone(phone, type))
            }
            phoneCursor.close()
        }
        if (results.isEmpty()) {
            val s2 = owner.contactCallback
            if (s2 != null) {
                s2.openContact(itemContact)
            }
            return
        }
        if (results.size == 1) {
            val s2 = owner.contactCallback
            if (s2 != null) {
                // Passes !isSmsFlag, the same inversion SearchCallback uses for its phone picks.
                s2.openDialerOrSms(results[0].phone, !isSmsFlag)
            }
            return
        }

        val phoneView = owner.binding.phone
        val phoneViews = phoneView.views
        phoneView.anchorView = anchor
        phoneView.smsMode = isSmsFlag

        val phones = phoneView.phones
        phones.clear()
        phones.addAll(results)

        val adapter = phoneView.adapter
        adapter.isSms = isSmsFlag
        adapter.notifyDataSetChanged()

        (phoneViews.titleText as TextView).setText(
            if (isSmsFlag) R.string.send_sms else R.string.panel_dialer
        )
        ViewUtils.makeVisible(phoneView)

        val dimension = phoneView.getResources().getDimension(R.dimen.body_loading_page)
        // The list height is capped at four rows. With row height d, six numbers give 4·d and the
        // rest scroll, while two numbers give 2·d.
        val dimension2 = dimension * minOf(4, results.size)

        val recyclerView = phoneViews.list as RecyclerView
        val cardView = phoneViews.card as CardView

        val layoutParams = recyclerView.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams.height = dimension2.toInt()
        recyclerView.setLayoutParams(layoutParams)

        val iArr = IntArray(2)
        anchor.getLocationInWindow(iArr)
        // y is the anchor's top edge measured from below the status bar.
        val y = iArr[1].toFloat() - HomeLayout.statusBarHeight

        // For an anchor in the upper half, the card grows downward from its top edge, placed 1.2
        // anchor heights below y. For example, y 300 and anchor height 100 give translationY 420.
        // Otherwise the pivot sits at the card's bottom (extra dimension plus list height), so the
        // card ends 0.2 anchor heights above the anchor.
        if (y < HomeLayout.screenHeight / 2) {
            cardView.setPivotY(0f)
            cardView.setTranslationY(anchor.height * 1.2f + y)
        } else {
            cardView.setPivotY(phoneView.getResources().getDimension(R.dimen.dot_dot_line) + dimension2)
            cardView.setTranslationY((y - cardView.pivotY) - anchor.height * 0.2f)
        }

        val x2 = iArr[0].toFloat()
        // The horizontal offset is the anchor's left edge plus 1.2 anchor widths, minus
        // screenMinSize.
        cardView.setTranslationX(
            (anchor.width * 1.2f + x2) - HomeLayout.screenMinSize
        )
        // Brings the card to full opacity and scale with an overshoot over 250 ms. The animation
        // starts from whatever alpha and scale the card currently has.
        cardView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(250L)
            .start()
    }
}
