package app.iconpack

import android.graphics.drawable.Drawable

/** An installed icon pack as listed on the icon-pack screen. */
class IconPackItem(val packageName: String, val label: String, val drawable: Drawable?)
