package app.worker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import app.item.model.ItemContact

/**
 * Background part of a coroutine, run as a suspend block that completes without suspending: kind 0 decodes the
 * photo of [argument] (an ItemContact) for [target] (the contact view), or null when it has none or it cannot be
 * read; kind 8 applies [target] (a function) to the preferences being edited.
 */
class WorkerTask(val target: Any?, val argument: Any?, val completion: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    constructor(transform: Function1<*, *>, completion: Any?, kind: Int) : this(transform, null, completion, kind)

    override fun invoke(value: Any?, continuation: Any?): Any? = when (kind) {
        0 -> {
            val view = target as View
            val photo = (argument as ItemContact).phone
            if (photo.isNullOrEmpty()) {
                null
            } else {
                try {
                    view.context.contentResolver.openInputStream(Uri.parse(photo))?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null as Bitmap?
                }
            }
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            (target as Function1<Any?, Any?>).invoke(value)
            Unit
        }
    }
}
