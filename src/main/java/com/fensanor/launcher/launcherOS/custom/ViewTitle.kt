/*
 * Shows a header title that switches between a read-only TextView and an EditText stacked in the
 * same place, with a small edit-icon view at the end. setTextTitle seeds both views and records
 * the original text, and toggleEditMode picks the mode from HomeLayout.bottomInset. A text watcher
 * on the EditText keeps the icon's visibility in step with the edited text. getTitle reports the
 * edited text only when it differs from the recorded original.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import app.drag.HomeLayout
import app.ui.adapter.ActionClickListener
import app.util2.LauncherUtils
import app.view.ViewUtils

import app.R

class ViewTitle(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Null until setTextTitle runs; while it is null, getTitle returns whatever the edit field
     * holds.
     */
    private var originalTitle: String? = null

    val titleView = TextView(context).apply {
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        setTextColor(Color.WHITE)
        // Both views use 8% of the shorter screen side, e.g. 86.4px at 1080px, so switching modes
        // keeps the text the same size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f * HomeLayout.screenMinSize / 100)
        gravity = Gravity.CENTER
        setSingleLine(true)
    }

    val editText = EditText(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f * HomeLayout.screenMinSize / 100)
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setSingleLine(true)
        ViewUtils.hide(this) // Hidden by default
        this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
    }

    val underline = View(context).apply {
        setBackgroundResource(R.drawable.ic_action_edit)
    }

    fun setVisibilityDel(s: String) {
        // DON'T set underline visibility to VISIBLE if editText is hidden
        if (editText.visibility == GONE) {
            ViewUtils.hide(underline)
            return
        }
        ViewUtils.setHidden(underline, s.isEmpty())
    }

    init {
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            // A 10% side margin, 108px at 1080px, clears the icon, which takes 54px plus a 41px
            // end margin at that size.
            setMargins((HomeLayout.screenMinSize / 10).toInt(), 0, (HomeLayout.screenMinSize / 10).toInt(), 0)
        })

        addView(underline, LayoutParams((HomeLayout.screenMinSize / 20).toInt(), (HomeLayout.screenMinSize / 20).toInt()).apply {
            // Vertically centered at the end of the parent
            setMargins((HomeLayout.screenMinSize / 26).toInt(), 0, (HomeLayout.screenMinSize / 26).toInt(), 0)
            addRule(ALIGN_PARENT_END)
            addRule(CENTER_VERTICAL)
        })

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires on typing and also on setText from setTextTitle, so the icon follows every
            // change to the field.
            override fun afterTextChanged(s: Editable?) {
                setVisibilityDel(s.toString())
            }
        })
        underline.setOnClickListener(ActionClickListener(this, 6, context))
    }

    /**
     * Toggles between Text mode and Edit mode.
     */
    fun toggleEditMode() {
        // The mode comes from HomeLayout.bottomInset rather than from the current visibility, so
        // two calls with the same value give the same mode twice.
        if (HomeLayout.bottomInset == 1) {
            // The corner radius is 15% of the shorter screen side, e.g. 162px at 1080px.
            val displaySize = 15f * HomeLayout.screenMinSize / 100f // 15%
            background = LauncherUtils.createRoundedDrawable(
                Color.parseColor("#121212"),
                displaySize
            )
            ViewUtils.hide(titleView)
            ViewUtils.show(editText)
            // In edit mode the icon shows only if the field already holds text.
            setVisibilityDel(editText.text.toString())
        } else {
            // The keyboard is dismissed before the field is hidden.
            LauncherUtils.hideKeyboard(context, editText)
            setBackgroundColor(Color.TRANSPARENT)
            ViewUtils.hide(editText)
            // An empty string asks for the icon to be hidden whatever the field holds.
            setVisibilityDel("")
            val finalTitle = editText.text.toString()
            // An emptied field leaves the previous title in place instead of showing a blank
            // header.
            if (finalTitle.isNotEmpty()) {
                titleView.text = finalTitle
            }
            ViewUtils.show(titleView)
        }
    }

    fun getTitle(): String? {
        val s = editText.text.toString()
        // With original "Games", an unchanged field returns null, "Gam" returns "Gam" and a
        // cleared field returns "" rather than null.
        return if (s != originalTitle) s else null
    }

    /**
     * The title, the edit field and the recorded original all take the same text, so getTitle
     * returns null until the user edits.
     */
    fun setTextTitle(title: String) {
        originalTitle = title
        titleView.text = title
        editText.setText(title)
    }
}
