/*
 * Pairs a package string with a count that callers may change in place.
 */
package app.item.model

data class ItemCountNotification(
    val pkg: String,
    var count: Int
)
