/*
 * Models a folder as a name, a category and an ordered list of ItemPage objects, which the methods
 * here change in place. The add methods differ in where an item lands: addApp takes the first page
 * under 9 items, addHome looks only at the last two pages, and addToFirstPage and
 * insertIntoFirstPage use page 0, creating it if the list is empty. Read helpers walk the pages in
 * list order, then the items in page order.
 */
package com.fensanor.launcher.launcherOS.data.item.app

import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.google.gson.annotations.SerializedName

/**
 * Persisted state for a folder — a titled collection of pages of items.
 *
 * Carries the folder's display [name], the page container [arrApps] (each an
 * [ItemPage] holding at most 9 items when filled through [addApp] or [addHome]),
 * and a [category].
 *
 * The folder/page mutation API ([insertIntoFirstPage], [addApp], [addHome],
 * [addToFirstPage], [addPage], [sortPages], [removeHome], [removeFromFirstPage],
 * [moveHome], [collectPageIndices]) and the read helpers ([getAllHomes],
 * [getFirstNonEmptyPage], [countTotalNotifications], [hasNoItems],
 * [hasEmptyPage]) all live here.
 *
 * [equals] and [hashCode] are hand-written and compare [name], [arrApps] and
 * [category].
 */
class ItemFolder(name: String, arrApps: ArrayList<ItemPage> = arrayListOf(), category: Int = -1) {
    /**
     * The JVM name keeps this generated setter from clashing with the explicit setName function
     * below.
     */
    @SerializedName("name") @set:JvmName("name")
    var name = name

    @SerializedName("arrApps")
    val arrApps = arrApps

    @SerializedName("category")
    var category = category
        private set

    /**
     * Returns the page indices touched when newHome goes into page index. Each non-null
     * insertAndEvict result is carried to the next page, and the loop stops when a page returns
     * null or the last page is passed; in the second case the returned item is dropped. Example:
     * with 3 pages, index 0, and pages 0 and 1 each returning an item, the result is [0, 1, 2].
     */
    fun collectPageIndices(index: Int, newHome: ItemHome?): ArrayList<Int> {
        val indices = arrayListOf<Int>()
        indices.add(index)
        var j = index
        var homeToProcess = newHome
        while (homeToProcess != null) {
            homeToProcess = arrApps[j].insertAndEvict(homeToProcess)
            if (homeToProcess != null) {
                j++
                if (j >= arrApps.size) break
                if (!indices.contains(j)) indices.add(j)
            }
        }
        return indices
    }

    fun insertIntoFirstPage(itemHome: ItemHome) {
        if (arrApps.isEmpty()) arrApps.add(ItemPage())
        arrApps[0].addItem(itemHome)
    }

    /**
     * Fills gaps in earlier pages first. When every page has 9 or more items, or there are no
     * pages, it appends a page whose pageId is the current millisecond time truncated to Int.
     */
    fun addApp(itemApp: ItemApp) {
        val newHome = ItemHome()
        newHome.setItemApp(itemApp)
        for (page in arrApps) {
            if (page.arrItem.size < 9) {
                page.appendItem(newHome)
                return
            }
        }
        arrApps.add(ItemPage(pageId = System.currentTimeMillis().toInt(), arrItem = arrayListOf()).also { it.appendItem(newHome) })
    }

    /**
     * With two or more pages, the second-to-last page is tried before the last, and a new page is
     * made when both are full; earlier pages are never checked. Example: sizes [9, 5, 9] put the
     * item on index 1, while [9, 9, 9] add a fourth page.
     */
    fun addHome(itemHome: ItemHome) {
        itemHome.resetLocation()
        val page: ItemPage
        if (arrApps.isEmpty()) {
            page = ItemPage()
        } else if (arrApps.size > 1) {
            val lastApp = arrApps[arrApps.size - 2]
            if (lastApp.arrItem.size < 9) {
                page = lastApp // select this page
            } else {
                val lastApp2 = arrApps[arrApps.size - 1]
                if (lastApp2.arrItem.size < 9) {
                    page = lastApp2 // select this page
                } else {
                    page = ItemPage() // new page
                }
            }
        } else {
            val lastApp = arrApps[arrApps.size - 1]
            if (lastApp.arrItem.size < 9) {
                page = lastApp // select this page
            } else {
                page = ItemPage() // new page
            }
        }
        page.arrItem.add(itemHome)
        // Only a newly created page is absent from the list here, so it is appended after it
        // receives the item.
        if (arrApps.indexOf(page) == -1) // if this page not in arrApps
            arrApps.add(page)            // add this page to arrApps

    }

    /**
     * Unlike addApp and addHome, this makes no size check on page 0.
     */
    fun addToFirstPage(newHome: ItemHome) {
        if (arrApps.isEmpty()) {
            arrApps.add(
                ItemPage(
                    pageId = System.currentTimeMillis().toInt(),
                    arrItem = arrayListOf()
                ).also { it.appendItem(newHome) }
            )
        } else {
            arrApps[0].appendItem(newHome)
        }
    }

    /**
     * Pages are compared pairwise in order through ItemPage.equals, and hashCode uses the same
     * three fields, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemFolder) return false

        if (name != other.name) return false
        if (arrApps != other.arrApps) return false
        if (category != other.category) return false

        return true
    }

    fun addPage() {
        arrApps.add(ItemPage(pageId = System.currentTimeMillis().toInt(), arrItem = arrayListOf()))
    }

    fun hasNoItems(): Boolean {
        for (page in arrApps) {
            if (page.arrItem.isNotEmpty()) return false
        }
        return true
    }

    fun hasEmptyPage(): Boolean {
        for (page in arrApps) {
            if (page.arrItem.isEmpty()) return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + arrApps.hashCode()
        result = 31 * result + category
        return result
    }

    fun getAllHomes(): ArrayList<ItemHome> {
        val all = arrayListOf<ItemHome>()
        for (page in arrApps) all.addAll(page.arrItem)
        return all
    }

    fun countTotalNotifications(): Int =
        arrApps.sumOf { page -> page.arrItem.sumOf { it.itemApp?.countNotification ?: 0 } }

    fun getFirstNonEmptyPage(): ItemPage? =
        arrApps.firstOrNull { it.arrItem.isNotEmpty() }

    /**
     * false sorts before true, so full pages move to the front and pages under 9 items move to the
     * back, with order kept within each group. Example: sizes [3, 9, 7, 9] become [9, 9, 3, 7].
     */
    fun sortPages() {
        arrApps.sortWith(compareBy { it.arrItem.size < 9 })
        if (arrApps.isEmpty()) return
    }

    fun removeHome(itemHome: ItemHome): Boolean {
        arrApps.forEach { page ->
            if (page.arrItem.remove(itemHome)) {
                return true
            }
        }
        return false
    }

    fun removeFromFirstPage(itemAsset: ItemHome) {
        arrApps.getOrNull(0)?.arrItem?.remove(itemAsset)
    }


    // return true if move success
    fun moveHome(sourcePage: Int, targetPage: Int, home: ItemHome): Boolean {
        // targetPage is used as a position inside sourcePage and is clamped to that page's last
        // index, so in a 5-item page a targetPage of 8 becomes 4. Returns false when the item is
        // absent or already at that position.
        if (arrApps[sourcePage].arrItem.contains(home)) {
            val currentPage = arrApps[sourcePage]
            var newTargetPage = targetPage
            val maxIndex = currentPage.arrItem.size - 1
            if (newTargetPage > maxIndex) newTargetPage = maxIndex
            if (newTargetPage != currentPage.arrItem.indexOf(home)) {
                currentPage.arrItem.remove(home)
                currentPage.arrItem.add(newTargetPage, home)
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "ItemFolder(name=$name, arrApps=$arrApps, category=$category)"
    }

    // Names the callers use for the values above
    fun setName(name: String) { this.name = name }
    /**
     * items builds a new list on each read, so changing it leaves the pages untouched.
     */
    val pages: ArrayList<ItemPage> @JvmName("pages") get() = arrApps
    fun getPages() = arrApps
    val items get() = getAllHomes()
}
