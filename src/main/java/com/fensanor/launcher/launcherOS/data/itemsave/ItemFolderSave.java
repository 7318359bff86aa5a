/*
 * Stores a folder for saving as its name, its category and the pages of items inside it, each page
 * an ItemPageSave. toItemFolder converts every saved page back with toItemPage and wraps the
 * results in a new ItemFolder. copyFrom goes the other way and builds one ItemPageSave per live
 * page.
 */
package com.fensanor.launcher.launcherOS.data.itemsave;

import com.google.gson.annotations.SerializedName;

import com.fensanor.launcher.launcherOS.data.item.ItemPage;
import com.fensanor.launcher.launcherOS.data.item.app.ItemFolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import text.StringUtils;

public final class ItemFolderSave {

    @SerializedName("name")
    private String name;

    /**
     * Final, so copyFrom can only add to this list; the mask constructor with bit 2 gives each new
     * save its own empty list.
     */
    @SerializedName("arrApps")
    private final ArrayList<ItemPageSave> arrApps;

    @SerializedName("category")
    private int category;

    public ItemFolderSave() {
        this(null, null, 0, 7, null);
    }

    public final ItemFolder toItemFolder() {
        final ArrayList list = new ArrayList();
        final Iterator<ItemPageSave> iterator = this.arrApps.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().toItemPage());
        }
        return new ItemFolder(this.name, list, this.category);
    }

    /**
     * Appends to arrApps rather than replacing it, so on a save that already holds pages the old
     * pages stay in front of the new ones.
     */
    public final void copyFrom(final ItemFolder itemFolder) {
        this.name = itemFolder.getName();
        this.category = itemFolder.getCategory();
        final Iterator<ItemPage> iterator = itemFolder.getArrApps().iterator();
        while (iterator.hasNext()) {
            final ItemPage page = iterator.next();
            // Mask 3 gives a page save with id 0 and its own empty list, which copyFrom then
            // fills.
            final ItemPageSave pageSave = new ItemPageSave(0, null, 3, null);
            Intrinsics.checkNotNull(page);
            pageSave.copyFrom(page);
            this.arrApps.add(pageSave);
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ItemFolderSave(name=");
        sb.append(this.name);
        sb.append(", arrApps=");
        sb.append(this.arrApps);
        sb.append(", category=");
        return StringUtils.appendAndToString(sb, this.category, ')');
    }

    public ItemFolderSave(final String name, final ArrayList<ItemPageSave> arrApps, final int category) {
        super();
        Intrinsics.checkNotNullParameter((Object) name, "name");
        Intrinsics.checkNotNullParameter((Object) arrApps, "arrApps");
        this.name = name;
        this.arrApps = arrApps;
        this.category = category;
    }

    public ItemFolderSave(String name, ArrayList<ItemPageSave> arrApps, int category, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults the name to empty, bit 2 creates a new empty list and bit 4 sets category
        // to -1; the no-argument constructor passes 7, so a fresh folder save has category -1
        // rather than 0.
        this((mask & 0x1) != 0 ? "" : name, (mask & 0x2) != 0 ? new ArrayList<ItemPageSave>() : arrApps, (mask & 0x4) != 0 ? -1 : category);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemFolderSave)) {
            return false;
        }
        final ItemFolderSave itemFolderSave = (ItemFolderSave) o;
        return Intrinsics.areEqual(this.name, itemFolderSave.name) && Intrinsics.areEqual(this.arrApps, itemFolderSave.arrApps) && this.category == itemFolderSave.category;
    }

    @Override
    public final int hashCode() {
        // Example: name "A" (hash 65), an empty page list (hash 1) and category 0 give (1 +
        // 65*31)*31 + 0 = 62496.
        return (this.arrApps.hashCode() + this.name.hashCode() * 31) * 31 + this.category;
    }
}
