package text

import java.text.Normalizer
import java.util.Locale

/** Letters as the A-Z index shows them: accents dropped, upper case (é gives E). */
object Letters {
    @JvmStatic
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .uppercase(Locale.ROOT)
}
