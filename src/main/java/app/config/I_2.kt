package app.config

/**
 * Listener of the theme panel's colour bar and save action (CallbackAdapter on a ThemeSettingView): [m] gets each
 * colour the bar picks, [o] the save.
 */
interface I_2 {
    fun m(value: Int)

    fun o()
}
