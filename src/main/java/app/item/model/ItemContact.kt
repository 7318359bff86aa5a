package app.item.model

/**
 * id and name are required; phone (the photo URI) may be null.
 */
data class ItemContact(
    val id: String,
    val name: String,
    val phone: String?
)
