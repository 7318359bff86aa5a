/*
 * Lets the user choose an icon pack and previews it on four home-screen app icons. onCreate checks
 * the layout's required views and picks up to four home items. It first takes items whose package
 * contains "google", then any other items except the weather app. These items go to four
 * ViewAppPreview views that share one BitmapCache and one WidgetDrawer, and refreshIconPackList
 * fills a four-column grid with the packs HomeLayout.iconPackManager finds. changeIconPack stores
 * the chosen package under "iconPack", loads it into the same manager, empties the cache,
 * broadcasts the change and redraws the previews behind a loading dialog. The pack list is
 * reloaded on each onResume, and the banner's ads follow pause, resume and destroy.
 */
package com.fensanor.launcher.launcherOS.ui

import app.R
import app.ui.adapter.MixedItemAdapter
import app.launcher.ui.TypedWrapper
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.drag.BitmapCache
import app.home.LazyValueFactory
import app.listeners.IconPackClickListener
import databinding.ActivityChangeIconBinding
import app.util2.LauncherUtils
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.MyApplication
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.fensanor.launcher.launcherOS.custom.ViewAppPreview
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.jalmebex.weather.view.TextCustom
import dialogs.LoadingDialog
import kotlinx.coroutines.launch

class ActivityChangeIcon : BaseLibActivity() {

    lateinit var binding: ActivityChangeIconBinding

    /**
     * Filled in onCreate in the order im_app_1 to im_app_4. Index i shows homeItems[i] when that
     * item exists.
     */
    val previewViews = ArrayList<ViewAppPreview>()
    /**
     * Both selection loops stop adding once this reaches four.
     */
    val homeItems = ArrayList<ItemHome>()
    /**
     * Mirrors the stored "iconPack" preference and is an empty string when none is stored.
     * changeIconPack compares against it, so choosing the current pack again does nothing.
     */
    var currentIconPack: String = ""

    /**
     * Created in onCreate. changeIconPack shows it and dismisses it inside its coroutine.
     */
    lateinit var dialogLoading: LoadingDialog
    /**
     * Its items list is cleared and refilled by refreshIconPackList, never replaced by a new list.
     */
    lateinit var adapterIconPack: MixedItemAdapter
    val myApplication by lazy { application as MyApplication }
    /**
     * Shared by all four previews. It is emptied when the pack changes and in onDestroy, so
     * previews redraw from the newly loaded icons.
     */
    val bitmapCache = BitmapCache()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_change_icon, null, false)
        // Set to the id being looked up before each lookup, so the exception names the first
        // missing view. For example, if im_app_1 to im_app_4 are all found but im_back is absent,
        // the message names im_back.
        var missingId = R.id.im_app_1
        val preview = ViewBindings.findChildViewById(view, R.id.im_app_1) as ViewAppPreview?
        if (preview != null) {
            missingId = R.id.im_app_2
            val preview1 = ViewBindings.findChildViewById(view, R.id.im_app_2) as ViewAppPreview?
            if (preview1 != null) {
                missingId = R.id.im_app_3
                val preview2 = ViewBindings.findChildViewById(view, R.id.im_app_3) as ViewAppPreview?
                if (preview2 != null) {
                    missingId = R.id.im_app_4
                    val preview3 = ViewBindings.findChildViewById(view, R.id.im_app_4) as ViewAppPreview?
                    if (preview3 != null) {
                        missingId = R.id.im_back
                        val iconPackButton = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView?
                        if (iconPackButton != null) {
                            missingId = R.id.im_default_icons
                            val closeButton = ViewBindings.findChildViewById(view, R.id.im_default_icons) as ImageView?
                            if (closeButton != null) {
                                missingId = R.id.layout_previews
                                // These two views, like tv_icon_pack_title and tv_title below, are
                                // only checked for presence and are not passed to the binding.
                                if ((ViewBindings.findChildViewById(view, R.id.layout_previews) as ConstraintLayout?) != null) {
                                    missingId = R.id.rv_icon_pack
                                    val iconList = ViewBindings.findChildViewById(view, R.id.rv_icon_pack) as RecyclerView?
                                    if (iconList != null) {
                                        missingId = R.id.tv_empty_pack_title
                                        val emptyTitle = ViewBindings.findChildViewById(view, R.id.tv_empty_pack_title) as TextCustom?
                                        if (emptyTitle != null) {
                                            missingId = R.id.tv_icon_pack_title
                                            if ((ViewBindings.findChildViewById(view, R.id.tv_icon_pack_title) as TextCustom?) != null) {
                                                missingId = R.id.tv_find_icon_pack
                                                val emptyMessage = ViewBindings.findChildViewById(view, R.id.tv_find_icon_pack) as TextCustom?
                                                if (emptyMessage != null) {
                                                    missingId = R.id.tv_title
                                                    if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom?) != null) {
                                                        missingId = R.id.view_banner
                                                        val bannerManager = ViewBindings.findChildViewById(view, R.id.view_banner) as BannerManager?
                                                        if (bannerManager != null) {
                                                            val root = view as ConstraintLayout
                                                            binding = ActivityChangeIconBinding(
                                                                root, preview, preview1, preview2, preview3,
                                                                iconPackButton, closeButton, iconList, emptyTitle,
                                                                emptyMessage, bannerManager
                                                            )
                                                            setContentView(root)
                                                            BaseLibActivity.applyWindowInsets(binding.root as ConstraintLayout)

                                                            // getString can return null, so the fallback keeps
                                                            // currentIconPack non-null and equal to "" when
                                                            // nothing is stored.
                                                            currentIconPack = LauncherUtils.createContextHelper(this).prefs.getString("iconPack", "") ?: ""
                                                            dialogLoading = LoadingDialog(this)
                                                            adapterIconPack = MixedItemAdapter(HomeLayout.setting, TypedWrapper(12, this))

                                                            // check Google services
                                                            for (item in myApplication.startupManager.homeItems) {
                                                                val itemHome = item
                                                                // Items with no app or no package are skipped in
                                                                // this first pass.
                                                                val itemApp = itemHome.itemApp ?: continue
                                                                val pkg = itemApp.pkg ?: continue
                                                                // This is a plain substring test, so a package such
                                                                // as "com.google.android.gm" counts.
                                                                if (pkg.contains("google")) {
                                                                    homeItems.add(itemHome)
                                                                    if (homeItems.size == 4) {
                                                                        break
                                                                    }
                                                                }
                                                            }

                                                            // not enough Google services
                                                            if (homeItems.size < 4) {
                                                                // A second pass over the same list fills the
                                                                // remaining slots. Example: if the first pass found
                                                                // two items, the first two other items that are
                                                                // neither already chosen nor the weather package are
                                                                // added. If the home screen has too few such items,
                                                                // homeItems stays below four.
                                                                var it: Iterator<*> = myApplication.startupManager.homeItems.iterator()
                                                                while (it.hasNext()) {
                                                                    val item = it.next() as ItemHome
                                                                    val itemApp = item.itemApp
                                                                    val pkg = itemApp?.pkg
                                                                    // The weather item and items already chosen are
                                                                    // excluded here. An item
                                                                    // with no app or package has a null pkg, which
                                                                    // passes this check.
                                                                    if (pkg != "com.jalmebex.weather" && !homeItems.contains(item)) {
                                                                        homeItems.add(item)
                                                                        if (homeItems.size == 4) {
                                                                            break
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            // Added in the same order as the layout ids, so slot
                                                            // 0 is im_app_1.
                                                            previewViews.add(binding.preview as ViewAppPreview)
                                                            previewViews.add(binding.preview1 as ViewAppPreview)
                                                            previewViews.add(binding.preview2 as ViewAppPreview)
                                                            previewViews.add(binding.preview3 as ViewAppPreview)

                                                            // One drawer is shared by all four previews. It is
                                                            // built after homeItems is chosen and before the
                                                            // previews are filled.
                                                            val myDrawManager = WidgetDrawer(applicationContext, HomeLayout.setting, lifecycleScope, LazyValueFactory(6))

                                                            //fill items
                                                            for (i in 0..3) {
                                                                // With fewer than four chosen items, the remaining
                                                                // previews get no item, cache or style, and are left
                                                                // as inflated.
                                                                if (i < homeItems.size) {
                                                                    val previewView = previewViews[i]
                                                                    val itemHome = homeItems[i]
                                                                    previewView.item = itemHome
                                                                    previewView.bitmapProvider = bitmapCache
                                                                    previewView.previewStyle = myDrawManager
                                                                    previewView.invalidate()
                                                                }
                                                            }

                                                            // redraw the previews with the loaded icons
                                                            lifecycleScope.launch {
                                                                previewViews.forEach { it.invalidate() }
                                                            }

                                                            // set listeners
                                                            (binding.iconPackButton as ImageView).setOnClickListener(IconPackClickListener(this, 0))
                                                            (binding.emptyMessage as TextCustom).setOnClickListener(IconPackClickListener(this, 1))
                                                            (binding.closeButton as ImageView).setOnClickListener(IconPackClickListener(this, 2))

                                                            (binding.iconList as RecyclerView).adapter = adapterIconPack
                                                            (binding.iconList as RecyclerView).layoutManager = GridLayoutManager(this, 4)
                                                            // First fill of the pack grid. onResume calls this
                                                            // again.
                                                            refreshIconPackList()

                                                            (binding.bannerManager as BannerManager).loadBanner(this, "YOUR_AD_APP_KEY", "YOUR_ICON_BANNER_ID", "icon")
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        (binding.bannerManager as BannerManager).destroyAds()
        // trimToSize(-1) evicts every entry from the LruCache, so the preview bitmaps are released
        // with the activity.
        bitmapCache.cache.trimToSize(-1)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        (binding.bannerManager as BannerManager).pauseAds()
    }

    override fun onResume() {
        super.onResume()
        (binding.bannerManager as BannerManager).resumeAds()
        // Reloads the packs on each return to the screen, so packs installed or removed meanwhile
        // appear or disappear.
        refreshIconPackList()
    }

    fun refreshIconPackList() {
        val iconPackManager = HomeLayout.iconPackManager
        // loadPacks must run before value is read, because the map read next is the one it fills.
        iconPackManager.loadPacks(packageManager)
        val packs = iconPackManager.value as LinkedHashMap<*, *>
        // When no pack is found, the empty title and message are shown and the grid is hidden. The
        // adapter's items are not cleared here; they are only hidden.
        if (packs.isEmpty()) {
            (binding.emptyTitle as TextCustom).visibility = View.VISIBLE
            (binding.emptyMessage as TextCustom).visibility = View.VISIBLE
            (binding.iconList as RecyclerView).visibility = View.GONE
        } else {
            (binding.emptyTitle as TextCustom).visibility = View.GONE
            (binding.emptyMessage as TextCustom).visibility = View.GONE
            (binding.iconList as RecyclerView).visibility = View.VISIBLE

            // The adapter's own list is refilled in place with the map's values in insertion
            // order. notifyDataSetChanged is used because the whole list may differ.
            val prevItems = adapterIconPack.items
            prevItems.clear()
            prevItems.addAll(packs.values)
            adapterIconPack.notifyDataSetChanged()
        }
    }

    /**
     * Applies a newly chosen icon pack. Example: with currentIconPack "" and pkg "x", the
     * preference is written, the pack is loaded, the cache is emptied, the broadcast is sent and
     * the previews redraw. Calling again with "x" returns at once, with no dialog and no
     * broadcast.
     */
    fun changeIconPack(pkg: String) {
        if (currentIconPack == pkg) {
            return
        }

        // Updated before any loading, so a repeat call with the same pkg returns early while this
        // one is still running.
        currentIconPack = pkg

        // Shown before the pack is loaded. It is dismissed only after the previews have been
        // invalidated in the coroutine below.
        dialogLoading.show()

        // Stored under the same "iconPack" key that onCreate reads, so the choice is picked up the
        // next time this screen opens.
        LauncherUtils.createContextHelper(this).prefs.edit().putString("iconPack", pkg).apply()

        // load new icon pack
        val iconPackManager = HomeLayout.iconPackManager
        // prepare is called with the application context before loadIconPack reads the package's
        // icons.
        iconPackManager.prepare(applicationContext)
        iconPackManager.loadIconPack(packageManager, pkg)

        // clear bitmap cache
        bitmapCache.cache.trimToSize(-1)
        // the running home screen clears its icon cache and reloads its items (setting type 1)
        LauncherUtils.sendSettingChangeBroadcast(this, 1)

        // redraw the previews, then hide the loading dialog
        lifecycleScope.launch {
            // The previews keep the items set in onCreate. They redraw through the emptied cache
            // and so pick up icons from the newly loaded pack.
            previewViews.forEach { it.invalidate() }
            dialogLoading.dismiss()
        }
    }
}
