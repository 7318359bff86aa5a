package app.binding

import android.view.View

/**
 * Five views of one inflated layout; [kind] tells which. Kind 7 is the phone picker
 * (ViewShowNumberPhone: card, list, title, line), kind 8 the top-hit row (TopHitAppsView: title
 * and four cells). Each layout reads the slots under its own names.
 */
class LayoutBinding(
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val fifth: View?,
    val kind: Int
) {
    constructor(first: View, second: View, third: View, fourth: View, kind: Int) :
        this(first, second, third, fourth, null, kind)

    // kind 7, the phone picker
    val card: View get() = first
    val list: View get() = second
    val titleText: View get() = third
    val line: View get() = fourth

    // kind 8, the top-hit row
    val imDel: View get() = first
    val v0: View get() = second
    val v1: View get() = third
    val v2: View get() = fourth
    val v3: View get() = fifth!!
}
