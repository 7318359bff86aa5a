/*
 * Inflates a small item layout and binds its icon ImageView and title TextView into a
 * TaggedDispatcher. Construction throws, naming the missing id, if either child is absent.
 */
package com.sdk.myads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch3.TaggedDispatcher
import androidx.viewbinding.ViewBindings

class ViewItem(context: Context, attrs: AttributeSet?) :
	ConstraintLayout(context, attrs) {

	val binding: TaggedDispatcher

	init {
		val view = View.inflate(context, 2131558609, this)
		// The id variable tracks the current lookup, so the error message reports the first child
		// that was not found.
		binding = run {
			var id = 2131362063
			val iconView = ViewBindings.findChildViewById(view, 2131362063) as ImageView?
			if (iconView != null) {
				id = 2131362484
				val titleView = ViewBindings.findChildViewById(view, 2131362484) as TextView?
				if (titleView != null) {
					view as ConstraintLayout
					// The icon and the title are passed with the value 1 between them.
					return@run TaggedDispatcher(iconView, 1, titleView)
				}
			}
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		}
	}

}
