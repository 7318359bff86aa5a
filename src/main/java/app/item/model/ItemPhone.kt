/*
 * Pairs a phone string with an Int type value.
 */
package app.item.model

data class ItemPhone(
    val phone: String,
    val type: Int
)
