package m

/**
 * The onboarding page's view binding: the views found in the inflated page, kept in fields a to g (a the
 * background image, b the overlay image, c the description, d the ad view, e the forward button, f the back
 * button, g the title). [kind] tells which layout filled it (0: the onboarding page).
 */
class h1_2(@JvmField val kind: Int) {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
}
