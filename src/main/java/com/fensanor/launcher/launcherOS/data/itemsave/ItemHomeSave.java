/*
 * Records one cell of a launcher page for saving: its grid position and span, plus whichever of an
 * app, a folder and a widget it carries. copyFrom copies a live ItemHome and wraps its app and
 * folder in fresh ItemAppSave and ItemFolderSave objects. toItemHome rebuilds an ItemHome and
 * converts those back through toItemApp and toItemFolder. A folder save holds page saves, which
 * hold home saves again, so both directions recurse through nested folders.
 */
package com.fensanor.launcher.launcherOS.data.itemsave;

import com.google.gson.annotations.SerializedName;

import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp;
import com.fensanor.launcher.launcherOS.data.item.app.ItemFolder;
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemHomeSave {

    @SerializedName("locX")
    private int locX;

    @SerializedName("locY")
    private int locY;

    @SerializedName("spanX")
    private int spanX;

    @SerializedName("spanY")
    private int spanY;

    @SerializedName("itemApp")
    private ItemAppSave itemApp;

    @SerializedName("itemFolder")
    private ItemFolderSave itemFolder;

    /**
     * Unlike the app and the folder, the widget has no save type: the live ItemMyWidget object
     * itself is stored here and handed back on restore.
     */
    @SerializedName("itemMyWidget")
    private ItemMyWidget itemMyWidget;

    public ItemHomeSave() {
        this(0, 0, 0, 0, null, null, null, 127, null);
    }

    public final ItemHome toItemHome() {
        final ItemHome itemHome = new ItemHome();
        itemHome.setLocX(this.locX);
        itemHome.setLocY(this.locY);
        itemHome.setSpanX(this.spanX);
        itemHome.setSpanY(this.spanY);
        // Set even when null, so a restored item has a widget only if the save had one.
        itemHome.setItemMyWidget(this.itemMyWidget);
        final ItemAppSave itemApp = this.itemApp;
        // App and folder are restored independently; if both were saved, the result carries both.
        if (itemApp != null) {
            Intrinsics.checkNotNull(itemApp);
            itemHome.itemApp(itemApp.toItemApp());
        }
        final ItemFolderSave itemFolder = this.itemFolder;
        if (itemFolder != null) {
            Intrinsics.checkNotNull(itemFolder);
            itemHome.setItemFolder(itemFolder.toItemFolder());
        }
        return itemHome;
    }

    public final void copyFrom(final ItemHome itemHome) {
        this.locX = itemHome.locX();
        this.locY = itemHome.getLocY();
        this.spanX = itemHome.spanX();
        this.spanY = itemHome.spanY();
        this.itemMyWidget = itemHome.itemMyWidget();
        // A save object is made only when the live item has an app; otherwise the field keeps
        // whatever it held before this call.
        if (itemHome.itemApp() != null) {
            // Mask 127 replaces every passed value with its default (empty strings, 0, false and a
            // null handle), and copyFrom then overwrites them.
            final ItemAppSave itemApp = new ItemAppSave(null, null, null, 0, false, null, 0, 127, null);
            this.itemApp = itemApp;
            final ItemApp app = itemHome.itemApp();
            Intrinsics.checkNotNull(app);
            itemApp.copyFrom(app);
        }
        if (itemHome.itemFolder() != null) {
            final ItemFolderSave itemFolder = new ItemFolderSave(null, null, 0, 7, null);
            this.itemFolder = itemFolder;
            final ItemFolder folder = itemHome.itemFolder();
            Intrinsics.checkNotNull(folder);
            itemFolder.copyFrom(folder);
        }
    }

    /**
     * Stores every argument as given, nulls included, with no range check on position or span.
     */
    public ItemHomeSave(final int locX, final int locY, final int spanX, final int spanY, final ItemAppSave itemApp, final ItemFolderSave itemFolder, final ItemMyWidget itemMyWidget) {
        super();
        this.locX = locX;
        this.locY = locY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.itemApp = itemApp;
        this.itemFolder = itemFolder;
        this.itemMyWidget = itemMyWidget;
    }

    public ItemHomeSave(int locX, int locY, int spanX, int spanY, ItemAppSave itemApp, ItemFolderSave itemFolder, ItemMyWidget itemMyWidget, int mask, DefaultConstructorMarker marker) {
        // Bits 0x1 and 0x2 set locX and locY to -1, 0x4 and 0x8 set each span to 1, and 0x10 to
        // 0x40 null out the app, folder and widget; the no-argument constructor passes 127, so
        // JSON that lacks a span restores as 1 by 1.
        this((mask & 0x1) != 0 ? -1 : locX, (mask & 0x2) != 0 ? -1 : locY, (mask & 0x4) != 0 ? 1 : spanX, (mask & 0x8) != 0 ? 1 : spanY, (mask & 0x10) != 0 ? null : itemApp, (mask & 0x20) != 0 ? null : itemFolder, (mask & 0x40) != 0 ? null : itemMyWidget);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemHomeSave)) {
            return false;
        }
        final ItemHomeSave itemHomeSave = (ItemHomeSave) o;
        return this.locX == itemHomeSave.locX && this.locY == itemHomeSave.locY && this.spanX == itemHomeSave.spanX && this.spanY == itemHomeSave.spanY && Intrinsics.areEqual(this.itemApp, itemHomeSave.itemApp) && Intrinsics.areEqual(this.itemFolder, itemHomeSave.itemFolder) && Intrinsics.areEqual(this.itemMyWidget, itemHomeSave.itemMyWidget);
    }

    @Override
    public final int hashCode() {
        // Example for the all-default save (position -1, -1, span 1 by 1, no children): (-1*31 -
        // 1)*31 = -992, plus 1 gives -991, times 31 gives -30721, plus 1 gives -30720, times 31
        // gives -952320; each null child then adds 0 before the next multiply.
        final int n = (this.spanY + ((this.spanX + (this.locX * 31 + this.locY) * 31) * 31) * 31) * 31;
        final ItemAppSave itemApp = this.itemApp;
        final int n2 = (n + ((itemApp == null) ? 0 : itemApp.hashCode())) * 31;
        final ItemFolderSave itemFolder = this.itemFolder;
        final int n3 = (n2 + ((itemFolder == null) ? 0 : itemFolder.hashCode())) * 31;
        final ItemMyWidget itemMyWidget = this.itemMyWidget;
        return n3 + ((itemMyWidget == null) ? 0 : itemMyWidget.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ItemHomeSave(locX=");
        sb.append(this.locX);
        sb.append(", locY=");
        sb.append(this.locY);
        sb.append(", spanX=");
        sb.append(this.spanX);
        sb.append(", spanY=");
        sb.append(this.spanY);
        sb.append(", itemApp=");
        sb.append(this.itemApp);
        sb.append(", itemFolder=");
        sb.append(this.itemFolder);
        sb.append(", itemMyWidget=");
        sb.append(this.itemMyWidget);
        sb.append(')');
        return sb.toString();
    }
}
