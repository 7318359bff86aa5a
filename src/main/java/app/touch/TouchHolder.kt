package app.touch

/**
 * Owner of an item's gesture detector (GestureHandler kind 3): [callback] is the ItemTouchCallback of
 * the item view being touched, or null when the touch is on no item.
 */
class TouchHolder {
    var callback: Any? = null
}
