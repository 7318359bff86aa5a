/*
 * Search result section that evaluates the query as an arithmetic expression and shows
 * "expression=" above the result. filter hides the section for an empty query, a plain integer or
 * anything the parser rejects, and refresh always hides it. evaluate drives ExpressionParser by
 * setting its input and position, reading the first character, parsing, and rejecting input left
 * over after the parse.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.R
import com.jalmebex.weather.view.TextCustom
import search.ExpressionParser
import search.SearchBase
import utils.ViewUtils

class SearchCalculator(context: Context, attrs: AttributeSet) : SearchBase(context, attrs) {
    private val resultViews: Pair<TextView, TextCustom>

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_search_calculator, this, false)
        addView(rootView)

        val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_cal)
        ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_cal)}")
        val tvResultCal = ViewBindings.findChildViewById<TextCustom>(rootView, R.id.tv_result_cal)
        ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_result_cal)}")
        ViewBindings.findChildViewById<TextCustom>(rootView, R.id.tv_title)
        ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_title)}")
        resultViews = Pair(tvTitle, tvResultCal)
    }

    override fun filter(query: String) {
        val (tvTitle, tvResultCal) = resultViews
        if (query.isEmpty()) {
            ViewUtils.hide(this)
        } else {
            // If toInt succeeds, the query is a plain integer such as "42" and stays hidden; any
            // other text falls into the catch and is tried as an expression.
            try {
                // a plain number is not a calculation
                query.toInt()
                ViewUtils.hide(this)
            } catch (e: NumberFormatException) {
                try {
                    var str = query

                    // A trailing "=" is dropped, so "2+3=" evaluates as "2+3" and the title still
                    // ends with a single "=".
                    if (str.endsWith("=")) {
                        str = str.substring(0, str.lastIndex)
                    }

                    val result = evaluate(str)
                    val sResult = "$result"
                    val sTitle = "$str="

                    tvTitle.text = sTitle

                    // Whole results come out of the Double as text like "5.0" and are shown as
                    // "5".
                    if (sResult.endsWith(".0")) {
                        tvResultCal.text = sResult.replace(".0", "")
                    } else {
                        tvResultCal.text = sResult
                    }

                    ViewUtils.show(this)
                } catch (e: Exception) {
                    ViewUtils.hide(this)
                }
            }
        }
    }

    override fun refresh() {
        ViewUtils.hide(this)
    }

    companion object {

        @JvmStatic
        fun evaluate(str: String): Double {
            val parser = ExpressionParser()
            parser.str = str
            // The parser is primed with pos -1 and one nextChar call before parseExpression runs.
            parser.pos = -1
            parser.nextChar()

            val x = parser.parseExpression()
            // If parsing stops before the end of the string, the leftover character is reported in
            // the exception and filter hides the section.
            if (parser.pos < str.length) {
                throw RuntimeException("Unexpected: " + parser.ch.toChar())
            }
            return x
        }
    }
}
