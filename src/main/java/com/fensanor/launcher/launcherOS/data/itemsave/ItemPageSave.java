/*
 * Stores one page for saving as its id and a list of ItemHomeSave cells. copyFrom appends a
 * freshly filled ItemHomeSave for each live item. toItemPage sets the id on a new ItemPage and
 * adds each cell's toItemHome result to that page's list, keeping the saved order.
 */
package com.fensanor.launcher.launcherOS.data.itemsave;

import com.google.gson.annotations.SerializedName;

import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.ItemPage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemPageSave {

    @SerializedName("pageId")
    private int pageId;

    /**
     * Only the constructors assign this field; the mask constructor supplies a new empty list, so
     * an object built that way never starts iterating on null.
     */
    @SerializedName("arrItem")
    private ArrayList<ItemHomeSave> arrItem;

    public ItemPageSave() {
        this(0, null, 3, null);
    }

    public final ItemPage toItemPage() {
        // Every argument takes its default. Id and items are filled in afterwards.
        final ItemPage itemPage = new ItemPage();
        itemPage.setPageId(this.pageId);
        final Iterator<ItemHomeSave> iterator = this.arrItem.iterator();
        while (iterator.hasNext()) {
            itemPage.arrItem().add(iterator.next().toItemHome());
        }
        return itemPage;
    }

    /**
     * Like the folder version, appends to arrItem without clearing it first.
     */
    public final void copyFrom(final ItemPage itemPage) {
        Intrinsics.checkNotNullParameter((Object) itemPage, "itemPage");
        this.pageId = itemPage.pageId();
        final Iterator<ItemHome> iterator = itemPage.arrItem().iterator();
        while (iterator.hasNext()) {
            final ItemHome home = iterator.next();
            // Mask 127 makes every field of the new cell its default before copyFrom overwrites
            // them.
            final ItemHomeSave homeSave = new ItemHomeSave(0, 0, 0, 0, null, null, null, 127, null);
            Intrinsics.checkNotNull(home);
            homeSave.copyFrom(home);
            this.arrItem.add(homeSave);
        }
    }

    public ItemPageSave(final int pageId, final ArrayList<ItemHomeSave> arrItem) {
        super();
        Intrinsics.checkNotNullParameter((Object) arrItem, "arrItem");
        this.pageId = pageId;
        this.arrItem = arrItem;
    }

    public ItemPageSave(int pageId, ArrayList<ItemHomeSave> arrItem, int mask, DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0 ? 0 : pageId, (mask & 0x2) != 0 ? new ArrayList<ItemHomeSave>() : arrItem);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemPageSave)) {
            return false;
        }
        final ItemPageSave itemPageSave = (ItemPageSave) o;
        return this.pageId == itemPageSave.pageId && Intrinsics.areEqual(this.arrItem, itemPageSave.arrItem);
    }

    @Override
    public final int hashCode() {
        // Example: page 2 with an empty list hashes to 1 + 2*31 = 63, since an empty ArrayList
        // hashes to 1.
        return this.arrItem.hashCode() + this.pageId * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ItemPageSave(pageId=");
        sb.append(this.pageId);
        sb.append(", arrItem=");
        sb.append(this.arrItem);
        sb.append(')');
        return sb.toString();
    }
}
