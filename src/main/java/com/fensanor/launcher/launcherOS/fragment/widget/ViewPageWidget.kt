/*
 * Lays out BaseView children in rows by setting RelativeLayout rules from each view's spanArea.
 * rearrangeViews installs a LayoutTransition so that changes in the new positions animate. It then
 * drops from arrViews any view that is no longer a child and chains the rest in list order. Each
 * view needs RelativeLayout params, an id and a non-null _itemHome.
 */
package com.fensanor.launcher.launcherOS.fragment.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.fensanor.launcher.launcherOS.view.BaseView

class ViewPageWidget(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * List order is layout order; rearrangeViews removes entries from it.
     */
    var arrViews: ArrayList<BaseView>? = null

    fun rearrangeViews() {

        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.setAnimateParentHierarchy(false)

        layoutTransition = transition

        arrViews?.let { arrViews ->

            val arrRemoves = ArrayList<BaseView>()
            // indexOfChild returns -1 for views not attached to this layout.
            arrViews.forEach { view ->
                if (indexOfChild(view) == -1) {
                    arrRemoves.add(view)
                }
            }

            if (arrRemoves.isNotEmpty()) {

                arrViews.removeAll(
                    arrRemoves.toSet()
                )
            }

            var lastView: BaseView? = null
            // True once the previous view closed its row, so a following span-4 view goes below
            // it.
            var nextLineMode = false

            // Two views of span 4 share a row; wider views start their own row
            for (it in arrViews) {

                val home = it._itemHome!!
                val lp = it.layoutParams as LayoutParams

                // Old rules are cleared so that no earlier placement carries over.
                lp.removeRule(BELOW)
                lp.removeRule(END_OF)
                lp.removeRule(ALIGN_TOP)

                // Trace spans 4,4,4: the second sits at the end of the first, and the third goes
                // below. Trace spans 8,4: the 4 goes below the 8.
                if (lastView == null) {
                    nextLineMode = home.spanArea > 4
                } else if (home.spanArea >= 8) {
                    lp.addRule(BELOW, lastView.id)
                    nextLineMode = true
                } else if (lastView._itemHome!!.spanArea == 4 && !nextLineMode) {
                    lp.addRule(ALIGN_TOP, lastView.id)
                    lp.addRule(END_OF, lastView.id)
                    nextLineMode = true
                } else {
                    lp.addRule(BELOW, lastView.id)
                    nextLineMode = false
                }

                it.layoutParams = lp

                lastView = it
            }
        }
    }
}
