/*
 * Holds a flat copy of one launcher app entry that Gson can serialise: its label, package, class
 * name, category, default flag, user handle and open count. copyFrom fills the fields from a live
 * ItemApp, and toItemApp builds a new ItemApp from them. A save and restore round trip therefore
 * keeps these seven values and resets install time and notification count to 0. The no-argument
 * constructor goes through the mask constructor with every bit set, giving empty strings, zeros,
 * false and a null handle; when Gson creates the object that way, fields missing from the JSON
 * keep those values.
 */
package com.fensanor.launcher.launcherOS.data.itemsave;

import android.os.UserHandle;

import com.google.gson.annotations.SerializedName;

import com.fensanor.launcher.launcherOS.data.item.app.ItemApp;

import util.HashUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class ItemAppSave {

    @SerializedName("label")
    private String label;

    @SerializedName("pkg")
    private String pkg;

    @SerializedName("className")
    private String className;

    @SerializedName("category")
    private int category;

    @SerializedName("isDefault")
    private boolean isDefault;

    /**
     * May be null; equals and hashCode both treat a null handle as a value of its own.
     */
    @SerializedName("userHandle")
    private UserHandle userHandle;

    @SerializedName("numOpen")
    private int numOpen;

    public ItemAppSave() {
        this(null, null, null, 0, false, null, 0, 127, null);
    }

    public final ItemApp toItemApp() {
        final String label = this.label;
        final String pkg = this.pkg;
        final String className = this.className;
        final int category = this.category;
        final boolean isDefault = this.isDefault;
        final UserHandle userHandle = this.userHandle;
        // The save keeps no install time, so the app gets 0; its notification count starts at 0.
        return new ItemApp(label, pkg, className, category, isDefault, userHandle, 0L, this.numOpen, 0);
    }

    /**
     * Overwrites all seven saved fields from the given app; a null argument throws on the first
     * getter call.
     */
    public final void copyFrom(final ItemApp itemApp) {
        this.label = itemApp.getLabel();
        this.pkg = itemApp.pkg();
        this.className = itemApp.className();
        this.category = itemApp.getCategory();
        this.isDefault = itemApp.isDefault();
        this.userHandle = itemApp.userHandle();
        this.numOpen = itemApp.getNumOpen();
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them, so two equal saves give
        // the same hash; label is dereferenced directly, while a null userHandle adds 0.
        final int hash = HashUtils.combineHash(this.pkg, this.label.hashCode() * 31, 31);
        final int hash2 = HashUtils.combineHash(this.className, hash, 31) + this.category;
        final boolean isDefault = this.isDefault;
        final UserHandle userHandle = this.userHandle;
        return ((userHandle == null ? 0 : userHandle.hashCode()) + (hash2 * 31 + (isDefault ? 1 : 0)) * 31) * 31 + this.numOpen;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ItemAppSave(label=");
        sb.append(this.label);
        sb.append(", pkg=");
        sb.append(this.pkg);
        sb.append(", className=");
        sb.append(this.className);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", isDefault=");
        sb.append(this.isDefault);
        sb.append(", userHandle=");
        sb.append(this.userHandle);
        sb.append(", numOpen=");
        return StringUtils.appendAndToString(sb, this.numOpen, ')');
    }

    /**
     * Rejects a null label, package or class name at once; category, handle and open count are
     * stored as given, with no range check.
     */
    public ItemAppSave(final String label, final String pkg, final String className, final int category, final boolean isDefault, final UserHandle userHandle, final int numOpen) {
        super();
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(pkg, "pkg");
        Intrinsics.checkNotNullParameter(className, "className");
        this.label = label;
        this.pkg = pkg;
        this.className = className;
        this.category = category;
        this.isDefault = isDefault;
        this.userHandle = userHandle;
        this.numOpen = numOpen;
    }

    /**
     * Each mask bit replaces one argument with its default, in parameter order: 1 label, 2 pkg, 4
     * className, 8 category, 16 isDefault, 32 userHandle, 64 numOpen. With mask 127 all seven are
     * replaced and the passed values are ignored; mask 8 alone keeps every argument except
     * category, which becomes 0.
     */
    public ItemAppSave(String label, String pkg, String className, int category, boolean isDefault, UserHandle userHandle, int numOpen, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : label, (mask & 2) != 0 ? "" : pkg, (mask & 4) != 0 ? "" : className, (mask & 8) != 0 ? 0 : category, (mask & 16) != 0 ? false : isDefault, (mask & 32) != 0 ? null : userHandle, (mask & 64) != 0 ? 0 : numOpen);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemAppSave)) {
            return false;
        }
        final ItemAppSave itemAppSave = (ItemAppSave) o;
        // Compares every saved field, so two saves of the same app with different open counts are
        // unequal.
        return Intrinsics.areEqual(this.label, itemAppSave.label) && Intrinsics.areEqual(this.pkg, itemAppSave.pkg) && Intrinsics.areEqual(this.className, itemAppSave.className) && this.category == itemAppSave.category && this.isDefault == itemAppSave.isDefault && Intrinsics.areEqual(this.userHandle, itemAppSave.userHandle) && this.numOpen == itemAppSave.numOpen;
    }
}
