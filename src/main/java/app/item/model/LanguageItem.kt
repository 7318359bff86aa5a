package app.item.model

import androidx.annotation.DrawableRes

/** A language of the language screen: its flag, its name and its code ("en", "fil" …). */
data class LanguageItem(
    @DrawableRes val flagRes: Int,
    val name: String,
    val code: String
)
