/*
 * Holds the items of one launcher home page and keeps them laid out on a grid of 4 columns and 6
 * rows. Placing, moving and removing items all end in autoPlace, which scans the cells in a fixed
 * order and keeps the first spot that tryPlace finds free. sortItems then reorders the list. A
 * locX of -1 marks an item still waiting for a cell. placeItem and moveItem clear the location of
 * colliding items and of smaller later items with resetLocation, then re-place every item left at
 * -1. Page id 0 is handled apart: its items are appended with no grid placement, and lacksRoomFor
 * always returns false for it.
 */
package com.fensanor.launcher.launcherOS.data.item

import comparators.IntComparator

import app.home.HomeDeferredAction

import app.util2.LauncherUtils

import android.graphics.Bitmap

import android.util.LruCache

import app.drag.HomeLayout

import com.fensanor.launcher.launcherOS.MyApplication
import com.fensanor.launcher.launcherOS.data.item.app.ItemFolder

import com.google.gson.annotations.SerializedName

class ItemPage(@SerializedName("pageId") @get:JvmName("pageId") var pageId: Int = 0,
               @SerializedName("arrItem") @get:JvmName("arrItem") val arrItem: ArrayList<ItemHome> = ArrayList(),
               @Transient var allApps: ArrayList<ItemHome>? = null,
               @Transient var hideApps: ArrayList<ItemHome>? = null) {
    /**
     * The item is added first, so tryPlace can skip it by equality while it searches for a free
     * cell.
     */
    fun addItem(itemHome: ItemHome) {
        arrItem.add(itemHome)
        if (pageId != 0) {
            if (itemHome.locX == -1)
                autoPlace(itemHome)
            sortItems()
        }
    }

    /**
     * Inserts at the head and, once the list reaches 10 entries, removes and returns the tail
     * entry, so at most 9 remain. For example, 9 items plus one insert gives 10, so the last entry
     * is evicted. The method returns null otherwise and does no grid placement.
     */
    fun insertAndEvict(home: ItemHome): ItemHome? {
        arrItem.add(0, home)
        if (arrItem.size >= 10) {
            val evicted = arrItem[arrItem.size - 1]
            arrItem.remove(evicted)
            return evicted
        }
        return null
    }

    /**
     * Appends with no placement or sorting, even on grid pages.
     */
    fun appendItem(home: ItemHome) {
        arrItem.add(home)
    }

    /**
     * Replaces the page with one folder per category code, in the array's order. Each app is then
     * filed into the first folder whose category equals the app's category, and apps with no
     * matching folder are left out.
     */
    fun fillFromApps(context: MyApplication, arrApp: ArrayList<ItemHome>) {
        arrItem.clear()
        arrayOf(-3, -2, 0, 1, 2, 3, 4, 5, 6, 7, -1, 100)
            .forEach { packageType ->
                val item = ItemFolder(LauncherUtils.getCategoryName(context, packageType), ArrayList<ItemPage>(), packageType)
                arrItem.add(ItemHome().apply { itemFolder = item })
            }
        for (i: ItemHome in arrApp)
            for (home in arrItem)
                if (home.itemFolder?.category == i.itemApp?.category) {
                    home.itemFolder?.addToFirstPage(i)
                    break
                }
    }

    /**
     * Page 0 just collects items. On other pages the new item claims the origin, and whatever it
     * overlaps there is shuffled to later cells.
     */
    fun placeItem(itemHome: ItemHome) {
        if (pageId == 0) {
            arrItem.add(itemHome)
            return
        }

        itemHome.locX = 0
        itemHome.locY = 0

        /*
        1.check collision item
         */
        val items = arrItem.filterTo(ArrayList<ItemHome>()) {
            it.intersects(itemHome)
        }

        // With nothing at the origin, the item simply keeps cell 0,0.
        if (items.isEmpty()) {
            arrItem.add(0, itemHome)
            sortItems()
            return
        }
        /*
        2.reset location collision item,
        these items will be a new rank calculate.
         */
        for (i: ItemHome in items)
            i.resetLocation()
        // The reshuffle starts from the smallest grid index among the new item and the items it
        // collides with.
        var gridIndex = itemHome.gridIndex
        items.forEach {
            if (it.gridIndex < gridIndex) gridIndex = it.gridIndex
        }
        /*
        3.pull all same level and lower level item to move list.
         */
        val arrMoveItem = collectItemsToMove(gridIndex, itemHome.spanArea, itemHome)
        /*
        4.append the collision items to move list.
         */
        arrMoveItem.addAll(items)
        /*
        5.add the items still waiting for auto placement.
         */
        arrMoveItem.addAll(arrItem.filterTo(ArrayList<ItemHome>()) {
            // Colliders are excluded here because step 4 has already added them.
            it.locX == -1 && !it.equals(itemHome) && !items.contains(it)
        })
        /*
        6.set first avail space is current.
         */
        itemHome.locX = 0
        // The new item is pinned at the origin before the others are re-placed, so tryPlace treats
        // that cell as taken.
        itemHome.locY = 0
        arrItem.add(itemHome)
        for (item in arrMoveItem)
            // An item listed twice gets placed once, because after a successful pass its locX is
            // no longer -1.
            if (item.locX == -1)
                autoPlace(item)
        sortItems()
        // Under auto-arrange the new item is placed again. tryPlace ignores its own cell, so it
        // lands on the first free cell in scan order, and that needs a second sort.
        if (HomeLayout.setting.isAutoArrange()) autoPlace(itemHome)
        sortItems()
    }

    /**
     * Compares all four fields, including the transient app lists, and hashCode combines the same
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemPage) return false

        if (pageId != other.pageId) return false
        if (arrItem != other.arrItem) return false
        if (allApps != other.allApps) return false
        if (hideApps != other.hideApps) return false

        return true
    }

    fun reloadFolders() {
        // Only items carrying a folder are touched; plain app items are left as they are.
        arrItem.filter { it.itemFolder != null }.forEach { it.itemFolder!!.addPage() }
    }

    /**
     * Moves an item that is already on this page to cell x,y and pushes out equal or smaller items
     * it lands on.
     */
    fun moveItem(x: Int, y: Int, itemHome: ItemHome) {
        //1. find all intersects and big size
        val items = arrItem.filterTo(ArrayList<ItemHome>()) {
            it.intersectsArea(x, y, itemHome.spanX, itemHome.spanY) && !it.equals(itemHome)
        }

        //2 is there any bigger item exists
        for (i in items)
            // Landing on any larger item cancels the whole move, leaving every location unchanged.
            // For example, a 1-cell item dropped onto a 4-cell item stays put.
            if (i.spanArea > itemHome.spanArea)
                return

        if (!HomeLayout.setting.isAutoArrange() && items.isEmpty()) {
            itemHome.locX = x
            itemHome.locY = y
            sortItems()
            return
        }
        //3 reset all new item location
        for (i: ItemHome in items)
            i.resetLocation()

        //4 find the smallest grid index
        var gridIndex = itemHome.gridIndex
        items.forEach {
            if (it.gridIndex < gridIndex) gridIndex = it.gridIndex
        }
        //5 collect the items to move
        val arrItemToMove = collectItemsToMove(gridIndex, itemHome.spanArea, itemHome)
        arrItemToMove.addAll(items)
        //6 add the items still waiting for auto placement
        arrItemToMove.addAll(arrItem.filterTo(ArrayList<ItemHome>()) {
            it.locX == -1 && !it.equals(itemHome) && !items.contains(it)
        })
        //7 place the item at the target cell
        itemHome.locX = x
        itemHome.locY = y
        for (i: ItemHome in arrItemToMove)
            if (i.locX == -1)
                autoPlace(i)

        sortItems()
        if (HomeLayout.setting.isAutoArrange()) autoPlace(itemHome)
        sortItems()
    }

    /**
     * Returns the entries of arrApps that match this page's apps by package and class name,
     * including apps inside folders. The same app is added once for each entry that matches it.
     */
    fun collectMatchingApps(arrApps: ArrayList<ItemHome>): ArrayList<ItemHome> {
        //installed apps matching the items of this page
        val arrReturn = ArrayList<ItemHome>()
        //items to delete
        val arrDeleteHome0 = ArrayList<ItemHome>()

        arrItem.forEach { home ->
            if (home.itemApp != null) {
                for (app in arrApps)
                    if (app.itemApp?.pkg == home.itemApp?.pkg && home.itemApp?.className == app.itemApp?.className) {
                        arrReturn.add(app)
                        // Acts as a continue, so a matched item skips the deletion step below.
                        return@forEach
                    }
                arrDeleteHome0.add(home)
            }
        }

        if (!arrDeleteHome0.isEmpty())
            // Removal happens after the loop because removing from an ArrayList inside forEach
            // would throw ConcurrentModificationException.
            arrItem.removeAll(arrDeleteHome0.toSet())

        // The list is emptied so it can be reused for folder deletions.
        arrDeleteHome0.clear()

        arrItem.forEach { home ->
            home.itemFolder?.let {
                for (page: ItemPage in home.itemFolder!!.pages)
                    page.arrItem.forEach { itFolder ->
                        for (app in arrApps)
                            // Folder entries with no match are collected nothing for but are left
                            // inside the folder; only direct items are removed.
                            if (app.itemApp?.pkg == itFolder.itemApp?.pkg && app.itemApp?.className == itFolder.itemApp?.className) {
                                arrReturn.add(app)
                                break
                            }
                    }

                //delete folder which has no page
                if (home.itemFolder!!.pages.isEmpty()) {
                    arrDeleteHome0.add(home)
                } else {
                    //drop the cached folder icon
                    LruCache<String, Bitmap>(31457280)
                        .also {
                            val key = home.cacheKey
                            val cacheFolderIcon = it.get(key)
                            if (cacheFolderIcon != null && !cacheFolderIcon.isRecycled) {
                                cacheFolderIcon.recycle()
                            }
                            it.remove(key)
                        }
                }
            }
        }

        if (!arrDeleteHome0.isEmpty())
            arrItem.removeAll(arrDeleteHome0.toSet())

        return arrReturn
    }

    override fun hashCode(): Int {
        var result = pageId
        result = 31 * result + arrItem.hashCode()
        result = 31 * result + (allApps?.hashCode() ?: 0)
        result = 31 * result + (hideApps?.hashCode() ?: 0)
        return result
    }

    /**
     * Succeeds when no other item that already has a cell overlaps the area. Only then does it
     * write xx,yy into home; on failure home is left unchanged.
     */
    fun tryPlace(xx: Int, yy: Int, home: ItemHome): Boolean {
        // the area is free when no other placed item overlaps it
        var res = true
        arrItem.forEach {
            if (!res)
                // Only skips the rest of the current iteration. Once a clash is found, the
                // remaining items are passed over.
                return@forEach
            if (!it.equals(home) && it.locX != -1 && it.intersectsArea(
                    xx,
                    yy,
                    home.spanX,
                    home.spanY
                )
            )
                res = false
        }
        if (res) {
            home.locX = xx
            home.locY = yy
        }
        return res
    }

    fun sortItems() {
        if (arrItem.size > 1) {
            arrItem.sortWith(IntComparator(12))
        }
    }

    // searches the first free place on a grid of 4 columns and 6 rows
    fun autoPlace(home: ItemHome) {
        // The branch depends on spanArea. A 1-cell item tries every cell. A 2-wide item tries
        // columns 0 to 2 in each row, and any other 2-cell item tries only rows 0, 2 and 4. Items
        // up to 8 cells try columns 0 and 2 on even rows; for example, a 2x2 item tries 0,0, 2,0,
        // 0,2, 2,2, 0,4 and 2,4. Larger items try rows 0 and 2. If no spot fits, the item is left
        // as it was.
        when {
            home.spanArea == 1 -> for (j in 0 until 6) for (i in 0 until 4) if (tryPlace(
                    i,
                    j,
                    home
                )
            ) return
            home.spanArea == 2 -> if (home.spanX == 2) for (j in 0 until 6) for (i in 0 until 4) {
                if (home.spanX + (1 * i) > 4) continue
                if (tryPlace(i, j, home)) return
            } else for (j in 0 until 6 step 2) for (i in 0 until 4) {
                if (tryPlace(
                        i,
                        j,
                        home
                    )
                ) return
            }
            home.spanArea <= 8 -> for (j in 0 until 6 step 2) for (i in 0 until 2) {
                if (home.spanX + (2 * i) > 4) continue
                if (tryPlace(
                        2 * i,
                        j,
                        home
                    )
                ) return
            }
            else -> for (j in 0 until 3 step 2) for (i in 0 until 4) {
                if (home.spanX + (1 * i) > 4) continue
                if (tryPlace(i, j, home)) return
            }
        }
    }

    fun lacksRoomFor(itemSize: Int): Boolean {
        if (pageId == 0) return false

        // Counts every item's area, placed or not. For example, items covering 20 cells leave 4,
        // so an itemSize of 5 reports no room and 4 does not.
        var total = 24 - arrItem.sumOf { it.spanArea }
        return itemSize > total
    }

    /**
     * Items at or after gridIndex and no larger than spanArea are re-placed in list order, so
     * earlier entries claim the first free cells.
     */
    fun relayoutRange(gridIndex: Int, spanArea: Int) {
        val arrItemToMove = arrItem.filterTo(ArrayList<ItemHome>()) {
            it.gridIndex >= gridIndex && it.spanArea <= spanArea
        }

        arrItemToMove.forEach {
            //force reset locX,locY
            it.resetLocation()
        }

        arrItemToMove.forEach { autoPlace(it) }

        sortItems()
    }

    /**
     * Does nothing if the item is absent. When relayout is set, the removed item's index and area
     * decide which later items are compacted into its space.
     */
    fun removeItem(home: ItemHome, relayout: Boolean) {
        if (arrItem.contains(home)) {
            arrItem.remove(home)

            if (relayout) {
                relayoutRange(home.gridIndex, home.spanArea)
            }
        }
    }

    /**
     * An item found directly on the page is removed, with an optional relayout, and null is
     * returned. Otherwise only the first folder that removes it is affected. That folder is
     * returned, after being taken off the page, when it ends up with no items; in every other case
     * the result is null.
     */
    fun takeFromFolder(itemHome: ItemHome, useIndex: Boolean, sortFolders: Boolean): ItemHome? {
        if (!arrItem.contains(itemHome)) {
            // search inside folders
            for (home in arrItem) {
                home.itemFolder ?: continue

                if (home.itemFolder!!.removeHome(itemHome)) {
                    if (sortFolders)
                        home.itemFolder!!.sortPages()

                    //check folder has no item, return
                    return if (home.itemFolder!!.hasNoItems()) {
                        removeItem(home, useIndex)
                        home
                    } else {
                        null
                    }
                }
            }
            return null
        } else {
            arrItem.remove(itemHome)
            if (useIndex) {
                relayoutRange(itemHome.gridIndex, itemHome.spanArea)
                return null
            }

            return null
        }
    }

    fun removeFromFolders(itemHome: ItemHome) {
        arrItem.forEach {
            if (it.itemFolder != null)
                // Only folder contents are touched; direct items stay.
                it.itemFolder!!.removeFromFirstPage(itemHome)
        }
    }

    fun removeEmptyFolders(useIndex: Boolean, callback: HomeDeferredAction) {
        val arrDeleted = ArrayList<ItemHome>()

        arrItem.forEach {
            if (it.itemFolder != null)
                // The sortPages call runs first, so the emptiness check below sees each folder's
                // pages as they are after that call.
                it.itemFolder!!.sortPages()
        }

        arrItem.filterTo(ArrayList<ItemHome>()) {
            it.itemFolder != null && it.itemFolder!!.pages.isEmpty()
        }.let {
            arrItem.removeAll(it.toSet())
            arrDeleted.addAll(it)
        }

        // The callback runs even when nothing was deleted, and then gets an empty list.
        callback.invoke(arrDeleted)

        if (!arrDeleted.isEmpty())
            if (useIndex) {
                // Only items of area 0 or 1 are cleared and refilled, so larger items keep their
                // cells.
                arrItem.filter { it.spanArea <= 1 }.forEach {
                    it.resetLocation()
                }
                sortItems()
                arrItem.filter { it.locX == -1 }.forEach { autoPlace(it) }
            }
    }

    /**
     * Collects and resets the items that must yield from index onward, leaving out home and
     * anything larger than spanArea.
     */
    fun collectItemsToMove(index: Int, spanArea: Int, home: ItemHome): ArrayList<ItemHome> {
        val arrItemToMove = ArrayList<ItemHome>()
        if (!HomeLayout.setting.isAutoArrange()) {
            var gridIndexNew = index
            while (true) {
                // Turns the row-major index into a cell; for example, index 9 becomes column 1,
                // row 2.
                val itemX: Int = gridIndexNew % 4
                val itemY: Int = gridIndexNew / 4
                val item: ItemHome? = arrItem.find { it.containsCell(itemX, itemY) }
                if (item == null)
                    // The walk stops at the first cell with no item, so only the run of occupied
                    // cells after index is displaced.
                    break
                if (item.spanArea <= spanArea && !item.equals(home)) {
                    item.resetLocation()
                    arrItemToMove.add(item)
                }
                gridIndexNew++
            }
        } else {
            // In this mode home is not excluded, so it is collected whenever it is on the page and
            // meets the filter.
            arrItemToMove.addAll(arrItem.filterTo(ArrayList<ItemHome>()) {
                it.gridIndex >= index && it.spanArea <= spanArea
            })

            arrItemToMove.forEach { it.resetLocation() }
        }
        return arrItemToMove
    }

    override fun toString(): String {
        return "ItemPage(pageId=$pageId, arrItem=$arrItem, arrAllApp=$allApps, arrHideApp=$hideApps)"
    }

    // Names the callers use for the values above
    fun getPageId() = pageId
    /**
     * Both accessors return the live list itself, so changes made by callers change this page.
     */
    fun getArrItem() = arrItem
    fun getItems() = arrItem
    /**
     * A read-only alias of allApps, which may be null.
     */
    val appList get() = allApps
}
