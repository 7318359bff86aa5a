/*
 * A test panel that inflates its own layout, binds nine text views into one set, and lets taps
 * flip three shared boolean flags held on AssetTextReader. Each flag has two tap targets. Every
 * toggle or long press rewrites the three labels through showTestText, which then calls the
 * registered callback with false. The constructor throws unless all nine views are found, so
 * binding is always set once construction returns.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import androidx.viewbinding.ViewBindings
import k2.TextViewSet
import app.assets.AssetTextReader

class LayoutTest : ConstraintLayout {
    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * Holds the nine views in lookup order and is assigned only on the constructor's success path.
     */
    val binding: TextViewSet
    /**
     * showTestText calls this with false every time, and nothing in this class passes true.
     */
    var longPressCallback: ((Boolean) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without attaching so the lookups below search this root, then added as a child
        // of this layout.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_test, this, false)
        addView(root)
        // Views are looked up in order; the first missing one is reported
        var id = R.id.tv_test_down
        val view1: TextView? = ViewBindings.findChildViewById(root, id)
        if (view1 != null) {
            id = R.id.tv_test1_down
            val view2: TextView? = ViewBindings.findChildViewById(root, id)
            if (view2 != null) {
                id = R.id.tv_test2_down
                val view3: TextView? = ViewBindings.findChildViewById(root, id)
                if (view3 != null) {
                    id = R.id.tv_more
                    val view4: TextView? = ViewBindings.findChildViewById(root, id)
                    if (view4 != null) {
                        id = R.id.tv_test1_label
                        val view5: TextView? = ViewBindings.findChildViewById(root, id)
                        if (view5 != null) {
                            id = R.id.tv_test2_label
                            val view6: TextView? = ViewBindings.findChildViewById(root, id)
                            if (view6 != null) {
                                id = R.id.tv_test_up
                                val view7: TextView? = ViewBindings.findChildViewById(root, id)
                                if (view7 != null) {
                                    id = R.id.tv_test1_up
                                    val view8: TextView? = ViewBindings.findChildViewById(root, id)
                                    if (view8 != null) {
                                        id = R.id.tv_test2_up
                                        val view9: TextView? = ViewBindings.findChildViewById(root, id)
                                        if (view9 != null) {
                                            root as ConstraintLayout
                                            binding = TextViewSet(view1, view2, view3, view4, view5, view6, view7, view8, view9)
                                            // Shows a short toast and refreshes the labels, then
                                            // returns true so the long press is consumed and no
                                            // click follows it.
                                            setOnLongClickListener {
                                                Toast.makeText(context, "TEST", Toast.LENGTH_SHORT).show()
                                                showTestText()
                                                return@setOnLongClickListener true
                                            }
                                            // An empty listener still makes the panel clickable,
                                            // so taps on its background are consumed here.
                                            setOnClickListener {  }
                                            // The first and seventh views toggle testValue, the
                                            // second and eighth toggle test1Value, and the third
                                            // and ninth toggle test2Value. Each tap inverts the
                                            // current shared value and then redraws the labels.
                                            view1.setOnClickListener {
                                                AssetTextReader.testValue = !AssetTextReader.testValue
                                                showTestText()
                                            }
                                            view7.setOnClickListener {
                                                AssetTextReader.testValue = !AssetTextReader.testValue
                                                showTestText()
                                            }
                                            view2.setOnClickListener {
                                                AssetTextReader.test1Value = !AssetTextReader.test1Value
                                                showTestText()
                                            }
                                            view8.setOnClickListener {
                                                AssetTextReader.test1Value = !AssetTextReader.test1Value
                                                showTestText()
                                            }
                                            view3.setOnClickListener {
                                                AssetTextReader.test2Value = !AssetTextReader.test2Value
                                                showTestText()
                                            }
                                            view9.setOnClickListener {
                                                AssetTextReader.test2Value = !AssetTextReader.test2Value
                                                showTestText()
                                            }
                                            // Returning here skips the throw below, which is
                                            // reached only when a lookup returned null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID that failed. For example, if tv_more is absent, the three views
        // before it were found and the message names R.id.tv_more.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }


    /**
     * The flags are read fresh on each call, so the labels show changes made from either tap
     * target. Each label shows its name, a line break, then true or false.
     */
    fun showTestText() {
        binding.testLabel.text = "TEST\n" + AssetTextReader.testValue
        binding.test1Label.text = "TEST1\n" + AssetTextReader.test1Value
        binding.test2Label.text = "TEST2\n" + AssetTextReader.test2Value
        longPressCallback?.invoke(false)
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.longPressCallback = callback
    }

}
