/*
 * Holds a title, an optional description, start and end Long values, an allDay Int and a color
 * Int.
 */
package app.item.model

data class ItemEvent(
    val title: String,
    val description: String?,
    val startDate: Long,
    val endDate: Long,
    val allDay: Int,
    val color: Int
)
