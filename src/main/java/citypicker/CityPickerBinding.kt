package citypicker

/**
 * The city picker's view binding (ActivityPickCity): its root, the search field, the back button, the city
 * list and the cancel text.
 */
class CityPickerBinding(
    @JvmField val root: Any?,
    @JvmField val searchEdit: Any?,
    @JvmField val backButton: Any?,
    @JvmField val recyclerView: Any?,
    @JvmField val cancelText: Any?,
)
