package app.item.model

/**
 * Only id is required; name and phone may be null.
 */
data class ItemContact(
    val id: String,
    val name: String?,
    val phone: String?
)
