package com.ironsource

/**
 * String building helpers.
 */
object Gg {
    /** text followed by number, e.g. ("font", 400) gives "font400". */
    @JvmStatic
    fun b(number: Int, text: String): String = text + number

    /** Appends first and second to builder and returns the whole text. */
    @JvmStatic
    fun h(builder: StringBuilder, first: String?, second: String?): String = builder.append(first).append(second).toString()
}
