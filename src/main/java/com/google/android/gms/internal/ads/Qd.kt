package com.google.android.gms.internal.ads

/**
 * A holder of up to four parts (views of one row, or other values) filled at creation or set
 * one by one.
 */
class Qd() {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    constructor(a: Any?, b: Any?) : this() {
        this.a = a
        this.b = b
    }

    constructor(a: Any?, b: Any?, c: Any?, d: Any?) : this() {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
    }
}
