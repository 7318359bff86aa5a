/*
 * Displays one of four list kinds chosen by lapse, which picks the layout and holder in
 * onCreateViewHolder and the casts in onBindViewHolder. Each row of the category kind holds a
 * nested list whose own adapter uses lapse 2 and shares this callback. The untyped callback is
 * cast, per lapse, to the listener that kind needs. data is the same list object, and onItemMoved
 * reports each reorder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.W_2
import androidx.recyclerview.widget.x0_2
import app.drag.HomeLayout
import app.home.DispatchLambda
import app.holder.ImageViewHolder
import app.item.model.ItemEditPages
import app.listeners.WallpaperLoadCallback
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.ui.wallpaper.item.ItemCategory
import com.fensanor.launcher.launcherOS.ui.wallpaper.item.ItemWallpaper
import util.ViewUtils

// lapse 0: pictures, 1: wallpaper categories, 2: wallpapers, else: widget previews
class MultiTypeAdapter(
    private val items: ArrayList<*>,
    @JvmField val callback: Any?,
    private val lapse: Int
) : W_2() {
    /** The shown list itself; ItemMoveCallback reorders it in place. */
    @JvmField
    val data: ArrayList<*> = items

    /** Tells the list that the item at [from] now sits at [to]. */
    fun onItemMoved(from: Int, to: Int) = notifyItemMoved(from, to)

    // the cast to Any? routes the call to the primary constructor
    constructor(
        items: ArrayList<ItemWallpaper>,
        callback: WallpaperLoadCallback?,
        lapse: Int
    ) : this(items, callback as Any?, lapse)

    /**
     * Every lapse counts the same list.
     */
    override fun getItemCount(): Int {
        return when (lapse) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: x0_2, position: Int) {
        when (lapse) {
            0 -> {
                (holder as SquareImageHolder).run {
                    // Lapse 0 expects ItemEditPages entries.
                    val item = items[position] as ItemEditPages
                    // Recycled bitmaps are skipped because drawing one throws. In that case the
                    // reused view is cleared.
                    if (item.bitmap != null && item.bitmap!!.isRecycled.not()) {
                        image.setImageBitmap(item.bitmap)
                    } else {
                        image.setImageDrawable(null)
                    }
                    // The listener gets this adapter and the position captured at bind time.
                    itemView.setOnClickListener(WeatherFormatter(this@MultiTypeAdapter, position))
                }
            }

            1 -> {
                (holder as RecyclerHolder).run {
                    val cat = items[position] as ItemCategory
                    // Each bind builds a new nested adapter over the category's wallpapers;
                    // arrWallpaper and the callback must both be non-null.
                    val cb = callback as WallpaperLoadCallback?
                    list.adapter = MultiTypeAdapter(cat.arrWallpaper!!, cb!!, 2)
                    // Two-column grid for the nested thumbnails.
                    list.layoutManager = GridLayoutManager(list.context, 2)
                }
            }

            2 -> {
                (holder as ImageHolder).run {
                    val wallpaper = items[position] as ItemWallpaper
                    // The callback is cast to a wallpaper lambda, which ActionClickListener with
                    // code 3 receives along with this wallpaper when the image is clicked.
                    val cb = callback as ((ItemWallpaper) -> Unit)?
                    image.setOnClickListener(ActionClickListener(cb!!, 3, wallpaper))
                    // One host fragment of the thumbnail address is swapped before Glide loads it,
                    // cross-fading into the view.
                    com.bumptech.glide.Glide.with(image.context).load(wallpaper.imgThumb?.replace("www.dropbox", "dl.dropboxusercontent"))
                        .listener(null).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(image)
                }
            }

            else -> {
                (holder as ImageViewHolder).run {
                    val item = items[position] as ItemHome
                    // Widget previews need a DispatchLambda callback, which ActionClickListener
                    // with code 9 receives on a click.
                    val cb = callback as DispatchLambda?
                    ViewUtils.setHidden(secondaryImage, false)
                    primaryImage.setOnClickListener(ActionClickListener(cb!!, 9, item))
                    // spanArea is matched as a single flag value: 1 main, 2 left, 4 mid, 8 right,
                    // and anything else, including a combined value such as 3, farRight. E.g.
                    // spanArea 4 loads the preview at midRect's width and height.
                    val size = when (item.spanArea) {
                        1 -> HomeLayout.mainRect
                        2 -> HomeLayout.leftRect
                        4 -> HomeLayout.midRect
                        8 -> HomeLayout.rightRect
                        else -> HomeLayout.farRightRect
                    }
                    val width = size.width()
                    val height = size.height()
                    val manager = com.bumptech.glide.Glide.with(primaryImage.context)
                    // The preview is an asset file named from the widget's type and style, joined
                    // by an underscore.
                    val assetPath = "file:///android_asset/widget/" +
                            item.itemMyWidget?.type + '_' +
                            item.itemMyWidget?.style + ".png"
                    manager.load(assetPath)
                        .override(width.toInt(), height.toInt())
                        .into(primaryImage)
                }
            }
        }
    }

    /**
     * viewType is ignored because the holder class depends only on lapse, which must agree with
     * the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): x0_2 {
        val inflater = LayoutInflater.from(parent.context)
        return when (lapse) {
            0 -> {
                // Lapse 0 rows use SquareImageHolder, which sizes its image to a third of the
                // screen width.
                val v: View = inflater.inflate(R.layout.item_select_picture, parent, false)
                SquareImageHolder(v)
            }

            1 -> {
                val v: View = inflater.inflate(R.layout.item_simple_list, parent, false)
                RecyclerHolder(v)
            }

            2 -> {
                val v: View = inflater.inflate(R.layout.item_recycler_image, parent, false)
                ImageHolder(v)
            }

            else -> {
                val v: View = inflater.inflate(R.layout.item_page, parent, false)
                ImageViewHolder(v)
            }
        }
    }
}
