package search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.text.Normalizer

/** Text matching of the search lists: accent-free comparison and highlighting of the match. */
object SearchText {
    private val marks = Regex("\\p{Mn}+")

    /** The text without accents and in lower case: "Café" gives "cafe". */
    @JvmStatic
    fun normalize(text: String?): String =
        marks.replace(Normalizer.normalize(text ?: "", Normalizer.Form.NFD), "").lowercase()

    /**
     * The text with its first match of [normalizedQuery] (compared without accents and case) drawn
     * in [color]; the rest keeps the view's text colour. No match leaves the text plain.
     */
    @JvmStatic
    fun highlight(color: Int, text: String?, normalizedQuery: String): CharSequence {
        val source = text ?: ""
        val span = SpannableString(source)
        if (normalizedQuery.isEmpty()) return span
        // Removing accents can shorten the text, so the match is searched char by char on a
        // normalized copy that keeps one entry per original character.
        val folded = StringBuilder()
        for (c in source) {
            val n = normalize(c.toString())
            folded.append(if (n.length == 1) n[0] else c.lowercaseChar())
        }
        val start = folded.indexOf(normalizedQuery)
        if (start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + normalizedQuery.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
