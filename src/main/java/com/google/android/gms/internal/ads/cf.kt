package com.google.android.gms.internal.ads

/**
 * A holder of four views (or other parts) of one screen, as bound at creation; kind tells which
 * screen built it. Callers cast each part to its view class.
 */
class cf(b: Any?, c: Any?, d: Any?, e: Any?, kind: Int) {
    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any? = b

    @JvmField
    val c: Any? = c

    @JvmField
    val d: Any? = d

    @JvmField
    val e: Any? = e

    // Folder popup (kind 5): card, dots, title, pager
    val viewDotFolder: Any? get() = c
    val title: Any? get() = d
}
