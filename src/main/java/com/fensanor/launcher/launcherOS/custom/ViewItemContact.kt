/*
 * Shows one contact row. The constructor inflates home_item_search, requires six children, builds
 * a SearchBarBinding, and routes clicks on the row and its two action icons to
 * ContactClickListener with codes 0, 1 and 2. setContact fills the row: when the contact has a
 * phone value it loads an image through Glide, otherwise it shows a default avatar with initials.
 * setContactWithBg repeats that fill later on the main thread if the contact is unchanged.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import app.R
import com.jalmebex.weather.view.TextCustom
import app.dispatch.SearchBarBinding
import search.ContactResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.ContactClickListener
import androidx.viewbinding.ViewBindings
import app.item.model.ItemContact
import com.bumptech.glide.request.RequestOptions
import util.ViewUtils

class ViewItemContact : RelativeLayout {
    val binding: SearchBarBinding

    @JvmField
    var pageResult: ContactResultListener? = null

    @JvmField
    var contact: ItemContact? = null

    /**
     * attrs defaults to null so that the row can be built in code from just a context.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context,
        attrs
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_item_search, this, false)
        addView(view)
        val imAvatar = ViewBindings.findChildViewById(view, R.id.im_avatar) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_avatar))
        val imActionFirst = ViewBindings.findChildViewById(view, R.id.im_call) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_call))
        val imActionSecond = ViewBindings.findChildViewById(view, R.id.im_message) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_message))
        val tvAcronym = ViewBindings.findChildViewById(view, R.id.tv_acronym) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_acronym))
        val tvName = ViewBindings.findChildViewById(view, R.id.tv_name) as TextCustom?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name))
        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
        view as RelativeLayout
        binding = SearchBarBinding(imAvatar, imActionFirst, imActionSecond, tvAcronym, tvName, line, 4)

        setOnClickListener(ContactClickListener(this, 0))
        imActionFirst.setOnClickListener(ContactClickListener(this, 1))
        imActionSecond.setOnClickListener(ContactClickListener(this, 2))
    }

    fun setPageResult(iftContactResult: ContactResultListener) {
        this.pageResult = iftContactResult
    }

    fun setContact(contact: ItemContact?) {
        this.contact = contact
        // A null contact hides the row; contact was already cleared above.
        if (contact == null) {
            ViewUtils.gone(this)
            return
        }
        val phone = contact.phone
        val name = contact.name
        ViewUtils.visible(this)

        val binding = binding
        val tvTitle = binding.titleView as TextCustom
        val imvAvatar = binding.avatarView as ImageView
        val tvAcronym = binding.acronymView as TextView
        tvTitle.text = name
        if (phone != null) {
            ViewUtils.invisible(tvAcronym)
            // phone is handed to Glide as the image model, centre-cropped and then clipped to a
            // circle.
            var requestOptions = RequestOptions()
            requestOptions = requestOptions.centerCrop()
            requestOptions =
                requestOptions.circleCrop()
            Glide.with(context).load(phone).apply(requestOptions)
                .into(imvAvatar)
        } else {
            ViewUtils.visible(tvAcronym)
            imvAvatar.setImageResource(R.drawable.ic_avatar_default)
            // initials of the first two words of the name
            val acronym =
                name.trim().split("\\s+".toRegex()).mapNotNull { it.firstOrNull()?.uppercaseChar() }
            // For " anna maria lopez " the words give A, M and L, and take(2) yields "AM"; a blank
            // name yields no initials.
            tvAcronym.text = acronym.take(2).joinToString(separator = "")
        }
    }

    fun setContactWithBg(contact: ItemContact?) {
        // The immediate call shows the row right away. The coroutine runs on a later main-thread
        // pass and refills only if contact still equals the argument, so a row rebound to another
        // contact in between is not overwritten.
        setContact(contact)
        CoroutineScope(Dispatchers.Main).launch {
            if (this@ViewItemContact.contact == contact) {
                setContact(contact)
            }
        }
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
