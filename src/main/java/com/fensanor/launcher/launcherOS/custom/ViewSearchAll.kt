/*
 * Hosts a full search field with an im_clear icon and an overlaid ViewSearchSuggest. The
 * constructor inflates view_search_all and checks four children. It keeps the field, the icon and
 * the suggestion view in an AuthStatusChecker binding, scales the text to the screen, and attaches
 * a click handler, a text watcher and an editor-action listener that all receive this view.
 * showResult switches between the plain field and the suggestion overlay. With neither a home item
 * nor a contact, only the field shows; otherwise the field turns transparent and the suggestion
 * view draws the match.
 */
package com.fensanor.launcher.launcherOS.custom

import app.R
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import panels.SearchPanel as SearchListener
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import app.item.model.ItemContact
import app.ui.ClickHandler
import holders.AuthStatusChecker
import app.drag.HomeLayout
import app.ui2.SearchEditorActionListener
import app.ui2.SearchTextWatcher
import app.launcher.tasks.TaskRunnable
import app.util2.LauncherUtils
import androidx.viewbinding.ViewBindings
import views.ViewUtils

class ViewSearchAll : ConstraintLayout {

    val binding: AuthStatusChecker
    val searchHandler: Handler
    var listener: SearchListener? = null
    val searchRunnable: TaskRunnable

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_all, this, false)
        addView(view)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.edt_search
        val editText = ViewBindings.findChildViewById(view, R.id.edt_search) as EditText?
        if (editText != null) {
            id = R.id.im_clear
            val mic = ViewBindings.findChildViewById(view, R.id.im_clear) as ImageView?
            if (mic != null) {
                id = R.id.im_search
                // im_search must exist for the constructor to succeed, but it is not kept in the
                // binding.
                if ((ViewBindings.findChildViewById(view, R.id.im_search) as ImageView?) != null) {
                    id = R.id.v_suggest
                    val suggest = ViewBindings.findChildViewById(view, R.id.v_suggest) as ViewSearchSuggest?
                    if (suggest != null) {
                        view as ConstraintLayout
                        binding = AuthStatusChecker(editText, mic, suggest, 20)
                        searchHandler = Handler(context.mainLooper)

                        // The text size is 4.3% of the screen's shorter side in pixels. For
                        // example, 1080 gives 4644 / 100 = 46.44 px.
                        val size = HomeLayout.screenMinSize * 4.3F
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size / 100)

                        // ClickHandler receives tag 3 and this view, and it handles taps on the
                        // im_clear icon.
                        mic.setOnClickListener(ClickHandler(3, this))

                        // Tag 1 selects this view's case in SearchTextWatcher; ViewSearch uses the
                        // same class with tag 0.
                        editText.addTextChangedListener(SearchTextWatcher(this, 1))

                        editText.setOnEditorActionListener(SearchEditorActionListener(this))

                        searchRunnable = TaskRunnable(10, this)
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun hideSearchKeyboard() {
        binding.edtSearch.let {
            LauncherUtils.hideKeyboard(context, it)
        }
    }

    fun showResult(itemHome: ItemHome?, itemContact: ItemContact?) {
        with(binding) {
            // Both items null means there is no suggestion: the field is fully opaque and the
            // overlay is gone.
            if (itemHome == null && itemContact == null) {
                edtSearch.alpha = 1F
                ViewUtils.gone(suggest as ViewSearchSuggest)
                return
            }
            else {
                // With a match, the field is made fully transparent instead of gone, so it keeps
                // its layout and input while ViewSearchSuggest draws the text in its place.
                edtSearch.alpha = 0F
                ViewUtils.visible(suggest as ViewSearchSuggest)
                // A null Editable becomes an empty query. setSuggestion then stores the items but
                // returns before measuring or redrawing.
                suggest.setSuggestion(itemHome, itemContact, edtSearch.text?.toString() ?: "")
            }
        }
    }

    fun setSearchSuggestResult(searchSuggestResult: SearchListener) {
        listener = searchSuggestResult
    }
}
