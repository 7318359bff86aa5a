package com.fensanor.launcher.launcherOS.data.item.app

import android.os.UserHandle
import com.google.gson.annotations.SerializedName

/**
 * Persisted state for a single launcher-visible application.
 *
 * Holds the display [label], the owning [pkg] (package) and target [className], its
 * [category], the [isDefault] flag, the Android [userHandle] that owns it, and its
 * [timeInstall] timestamp. It also carries a [numOpen] usage counter driven by
 * [incrementNumOpen].
 *
 * [countNotification] is runtime-only and excluded from serialization.
 *
 * [equals] and [hashCode] are hand-written. Two instances are equal when every field
 * matches, including the transient [countNotification].
 */
class ItemApp(
        label: String,
        pkg: String,
        className: String,
        category: Int = 0,
        isDefault: Boolean,
        userHandle: UserHandle?,
        timeInstall: Long,
        numOpen: Int = 0,
        @JvmField @Transient var countNotification: Int = 0) {

    @SerializedName("label")
    var label = label

    @SerializedName("pkg") @get:JvmName("pkg")
    val pkg = pkg

    @SerializedName("className") @get:JvmName("className")
    var className = className

    @SerializedName("category")
    var category = category
        private set

    @SerializedName("isDefault")
    val isDefault = isDefault

    @SerializedName("userHandle") @get:JvmName("userHandle")
    var userHandle = userHandle
        private set

    @SerializedName("timeInstall")
    var timeInstall = timeInstall

    @SerializedName("numOpen")
    var numOpen = numOpen
        private set

    fun incrementNumOpen() {
        numOpen++
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemApp) return false

        if (label != other.label) return false
        if (pkg != other.pkg) return false
        if (className != other.className) return false
        if (category != other.category) return false
        if (isDefault != other.isDefault) return false
        if (userHandle != other.userHandle) return false
        if (timeInstall != other.timeInstall) return false
        if (numOpen != other.numOpen) return false
        // countNotification takes part in equality and hashing, so a badge-count change makes this
        // app unequal to a stored copy and changes its hash; don't mutate instances held as hash
        // keys.
        if (countNotification != other.countNotification) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + pkg.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + category
        // 1231 and 1237 are the same values java.lang.Boolean.hashCode uses for true and false.
        result = 31 * result + (if (isDefault) 1231 else 1237)
        // A null userHandle adds 0 to the hash.
        result = 31 * result + (userHandle?.hashCode() ?: 0)
        // Folds the Long into an Int the way java.lang.Long.hashCode does, by xoring the high and
        // low 32 bits. For example, 0x1_0000_0001 xor 1 gives 0x1_0000_0000, which becomes 0 after
        // toInt().
        result = 31 * result + (timeInstall xor (timeInstall ushr 32)).toInt()
        result = 31 * result + numOpen
        result = 31 * result + countNotification
        return result
    }

    override fun toString(): String {
        return "ItemApp(label=$label, pkg=$pkg, className=$className, category=$category, isDefault=$isDefault, userHandle=$userHandle, timeInstall=$timeInstall, numOpen=$numOpen, countNotification=$countNotification)"
    }

    // Names the callers use for the values above
    fun getPkg() = pkg
    fun getClassName() = className
    fun getUserHandle() = userHandle
    val packageName get() = pkg
}
