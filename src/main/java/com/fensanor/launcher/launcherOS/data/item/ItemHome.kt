/*
 * Represents one entry on the home grid, which can hold an app, a folder or a widget in a cell
 * rectangle given by locX/locY and spanX/spanY, with -1 marking an unplaced entry. Grid tests
 * build Android Rects from these fields, and two entries are combined into a folder by merging.
 * Icons are loaded on an IO thread into a shared BitmapCache, keyed by package, class and creation
 * time. The accessors at the end forward to the main members under other names.
 */
package com.fensanor.launcher.launcherOS.data.item

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.LruCache
import app.drag.BitmapCache
import com.google.gson.annotations.SerializedName
import app.R
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import com.fensanor.launcher.launcherOS.data.item.app.ItemFolder
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.LauncherUtils

data class ItemHome(
    @SerializedName("locX") @get:JvmName("locX")
    var locX : Int = -1,
    @SerializedName("locY")
    var locY : Int = -1,
    @SerializedName("spanX") @get:JvmName("spanX")
    var spanX : Int = 1,
    @SerializedName("spanY") @get:JvmName("spanY") var
    spanY : Int = 1,
    @SerializedName("time_update")
    val timeUpdate : Long = System.currentTimeMillis(),
    @SerializedName("itemApp") @get:JvmName("itemApp") @set:JvmName("itemApp")
    var itemApp : ItemApp? = null,
    @SerializedName("itemFolder") @get:JvmName("itemFolder")
    var itemFolder : ItemFolder? = null,
    @SerializedName("itemMyWidget") @get:JvmName("itemMyWidget")
    var itemMyWidget : ItemMyWidget? = null,
) {
    fun resetLocation() {
        locX = -1
        locY = -1
    }

    /**
     * Returns a notification count, not a type: the app's own count, or the folder's total across
     * its contents, or 0 for widgets and empty entries.
     */
    fun getItemType(): Int = when {
        itemApp != null -> itemApp!!.countNotification
        itemFolder != null -> itemFolder!!.countTotalNotifications()
        else -> 0
    }

    fun hasActiveApp(): Boolean {
        if (itemApp == null) return false
        return itemApp != null && !itemApp!!.isDefault
    }

    fun renameApp(label: String, className: String) {
        val cache = LruCache<String, Bitmap>(31457280)
        val key = getCacheKey()

        val bitmap = cache.get(key)
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
        cache.remove(key)

        // Only app entries take the new label and class; folder and widget entries keep theirs.
        if (itemApp != null) {
            itemApp!!.label = label
            itemApp!!.className = className
        }
    }

    /**
     * The new entry takes over this entry's cell before resetLocation clears it. Both merged
     * entries then go into the folder's first page with locations of -1, and the caller places the
     * returned entry.
     */
    fun mergeIntoFolder(name: String, item: ItemHome): ItemHome {
        val itemHome = ItemHome()
        itemHome.locX = locX
        itemHome.locY = locY
        resetLocation()

        ItemFolder(name).apply {
            insertIntoFirstPage(this@ItemHome)
            item.resetLocation()
            insertIntoFirstPage(item)
        }.also { itemHome.itemFolder = it }

        return itemHome
    }

    /**
     * Rect excludes its right and bottom edges, so with locX=1, locY=2, spanX=2, spanY=1 the rect
     * is (1,2,3,3): cell (2,2) is inside but (3,2) is not.
     */
    fun containsCell(x: Int, y: Int): Boolean {
        return Rect(
            locX,
            locY,
            locX + spanX,
            locY + spanY
        ).contains(
            x,
            y
        )
    }

    /**
     * Rect.intersect is true only when the areas overlap by at least one cell, so entries that
     * only touch at an edge do not intersect; it also shrinks rect1, which is a local copy.
     */
    fun intersectsArea(x: Int, y: Int, w: Int, h: Int): Boolean {
        val rect1 = Rect(locX, locY, locX + spanX, locY + spanY)
        val rect2 = Rect(x, y, x + w, y + h)
        return rect1.intersect(rect2)
    }

    fun intersects(itemHome: ItemHome): Boolean {
        return intersectsArea(
            itemHome.locX,
            itemHome.locY,
            itemHome.spanX,
            itemHome.spanY
        )
    }

    /**
     * Falls back to the launcher's own app name when the entry holds nothing. A held item with a
     * null label or name throws.
     */
    fun getLabel(context: Context): String {
        if (itemApp != null) return itemApp!!.label!!
        if (itemFolder != null) return itemFolder!!.name!!
        if (itemMyWidget != null) return itemMyWidget!!.label!!
        return context.getString(R.string.app_name)
    }

    // Row-major index in a grid of 4 columns
    val gridIndex get() = locY * 4 + locX

    /**
     * For package "a.b", class "C" and timeUpdate 100 the key is "a.b-C-100". Folders and widgets
     * give "--" plus the time.
     */
    fun getCacheKey() : String {
        val packageName = itemApp?.pkg ?: ""
        val className = itemApp?.className ?: ""
        return "$packageName-$className-$timeUpdate"
    }

    fun getAppId() = itemApp?.numOpen ?: 0

    fun getPackageName() : String?{
        if(itemApp != null){
            return itemApp!!.pkg
        }
        return ""
    }

    fun getTitle() = when {
        itemApp != null -> itemApp!!.label!!
        itemFolder != null -> itemFolder!!.name!!
        itemMyWidget != null -> itemMyWidget!!.label!!
        else -> ""
    }

    /**
     * Folder entries cache only the first page's items, and each of those items must hold an app
     * or the call throws.
     */
    fun cacheIcons(context: Context, bitmapCache: BitmapCache) {
        val cache = bitmapCache.cache

        if (itemApp != null) {
            val packageName = itemApp!!.pkg
            val iconBitmap = LauncherUtils.getAppIconBitmap(context, packageName, itemApp!!.className)
            cache.put(getCacheKey(), iconBitmap)
        } else if (itemFolder != null) {
            itemFolder!!.pages.first().arrItem.forEach { item ->
                val packageName = item.itemApp!!.pkg
                val iconBitmap = LauncherUtils.getAppIconBitmap(context, packageName, item.itemApp!!.className)
                cache.put(item.getCacheKey(), iconBitmap)

            }
        }
    }

    fun getSpanArea() = spanX * spanY


    /**
     * Icon loading runs on the IO dispatcher, and onComplete runs on the main thread afterwards.
     */
    fun loadBitmapAsync(context: Context, bitmapCache: BitmapCache, onComplete: Runnable) {
        val scope = CoroutineScope(Dispatchers.Main)

        scope.launch {
            withContext(Dispatchers.IO) {
                cacheIcons(context, bitmapCache)
            }
            onComplete.run()
        }
    }

    // Names the callers use for the values above
    fun getLocX() = locX
    /**
     * These forward to the members above so callers can use either name.
     */
    fun getSpanX() = spanX
    fun getSpanY() = spanY
    fun getItemApp() = itemApp
    fun setItemApp(app: ItemApp?) { itemApp = app }
    fun getItemFolder() = itemFolder
    fun getItemMyWidget() = itemMyWidget
    fun myWidget() = itemMyWidget
    val app get() = itemApp
    val children get() = itemFolder
    val spanArea: Int @JvmName("spanArea") get() = getSpanArea()
    fun getSizeType() = getSpanArea()
    val cacheKey: String @JvmName("cacheKey") get() = getCacheKey()
    val title: String @JvmName("title") get() = getTitle()
    val label get() = getTitle()
    val packageName: String? @JvmName("packageName") get() = getPackageName()
    val weightTime get() = itemApp?.timeInstall ?: 0L
    val countLaunch get() = getAppId()
    fun resetState() = resetLocation()
    fun loadIcon(context: Context, bitmapCache: BitmapCache, onComplete: Runnable) = loadBitmapAsync(context, bitmapCache, onComplete)
}
