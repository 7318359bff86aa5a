@file:JvmName("RemoveUnicode")
package text

import java.text.Normalizer

/** The text without its accents, case kept (Hà Nội gives Ha Noi), for accent-blind search. */
fun String.removeUnicode(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .replace('đ', 'd')
        .replace('Đ', 'D')
