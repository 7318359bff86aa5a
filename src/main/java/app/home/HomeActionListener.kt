/*
 * Turns home-screen events into changes on the hosting ActivityHome: edit mode, folder popups,
 * item taps and drags, contact, dial, search and setting intents, and settings updates. Page
 * changes follow one pattern: the page list is rebuilt, DiffUtil is run against the adapter's
 * current list, and the adapter's list is then replaced in place and the diff dispatched. Pages
 * whose views are bound are changed through the view returned by pageRegistry(); unbound pages are
 * only rebound with notifyItemChanged. Config.bottomInset holds the shared edit-mode flag that
 * enterEditMode and exitEditMode set and that onItemTap and startDrag read.
 */
package app.home

import androidx.core.view.children
import app.ui.adapter.FolderAdapter
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.internal.ads.cf
import com.fensanor.launcher.launcherOS.ActivityHome
import app.R
import com.fensanor.launcher.launcherOS.custom.ViewDotFolder
import com.fensanor.launcher.launcherOS.custom.ViewTitle
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import com.fensanor.launcher.launcherOS.item.ItemSearch
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.page.PageApp
import com.fensanor.launcher.launcherOS.view.page.PageCategory
import com.fensanor.launcher.launcherOS.view.page.PageWidget

import app.util2.LauncherUtils
import app.item.model.ItemContact
import diff.ListDiffCallback
import app.launcher.LauncherModel
import ext.animHide
import ext.animOpen
import ext.animShow
import ext.setShown
import kotlinx.coroutines.launch
import app.callback.Callback
import app.listener.Callback as WidgetChangeCallback
import listener.HomeRef
import listener.ItemListener
import app.launcher.ui.FocusTitleRunnable
import comparators.IntComparator as PageComparator
import app.drag.HomeLayout as Config
import app.drag.DragShadow

import java.net.URLEncoder

// Config.bottomInset: 0 = normal mode, 1 = edit mode
class HomeActionListener(val activity: ActivityHome) : HomeRef, Callback, ItemListener, WidgetChangeCallback {

    override fun onItemChanged(itemHome: ItemHome, newItem: ItemHome?) {
        // Update bottom bar
        activity.binding.viewBottom.swapItems(itemHome, newItem)

        // Update page items
        val total = activity.pageAdapter().pageList.size
        // Every page index is visited, so an item is replaced wherever it appears; a null newItem
        // is how exitEditMode drops an emptied folder from the dock.
        for (i in 0 until total) {
            val page = activity.pageRegistry().getPage(i)
            // A page with no registered view is rebound by the adapter, so it picks up the change
            // when it is next drawn.
            if (page == null) {
                activity.pageAdapter().notifyItemChanged(i)
            } else {
                page.swapItems(itemHome, newItem)
            }
        }
    }

    override fun enterEditMode() {
        // The folder popup sets this flag in openFolder, so edit mode cannot start while a folder
        // is open.
        if (activity.progressOverlay.isShowing) return
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        activity.binding.tvEditStart.setShown(true)
        activity.binding.tvEditEnd.setShown(true)
        // The index is taken before the blank page is appended, so it points at the page that is
        // last in normal mode.
        val pageIndexEdit = activity.pageAdapter().pageList.size - 1
        activity.pageRegistry().getPage(pageIndexEdit)?.animHide()

        // Create a copy and append one empty page
        val pageAdapter = activity.pageAdapter()
        val pagesFirst = pageAdapter.pageList
        // The copy lets DiffUtil compare the old contents with the new ones before the adapter's
        // own list is overwritten.
        val pages = ArrayList(pagesFirst)
        pages.forEach { it.reloadFolders() }
        // The new page's id is one more than the highest id other than Int.MAX_VALUE; for ids 0,
        // 1, 2 and MAX_VALUE it gets 3. maxOf throws if no page has an id other than
        // Int.MAX_VALUE.
        pages.add(ItemPage(pages.filter { it.pageId != Int.MAX_VALUE }.maxOf { it.pageId } + 1))
        if (1 < pages.size) pages.sortWith(PageComparator(9))

        // Submit to adapter using DiffUtil
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(pagesFirst, pages, 3))
        // The diff is already computed, so the adapter's list can be replaced; it must be replaced
        // before dispatching so that the bind calls read the new pages.
        pagesFirst.clear()
        pagesFirst.addAll(pages)
        diffResult.dispatchUpdatesTo(pageAdapter)
        Config.bottomInset = 1

        ActivityHome.resumeAnimations(activity)
    }

    override fun exitEditMode() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.binding.tvEditStart.setShown(false)
        activity.binding.tvEditEnd.setShown(false)
        val pageAdapter = activity.pageAdapter()
        val pageManager = activity.pageRegistry()
        // This is checked while the edit-mode blank page is still in the list; for example, with 5
        // pages and currentItem 3 it is true.
        val lastPageShown = activity.binding.viewPager.currentItem == pageAdapter.pageList.size - 2

        // Restore edit page start
        val lastPageHiddenEdit = pageManager.getPage(pageAdapter.pageList.size - 1)
        // This reverses the animHide done in enterEditMode on the same last index.
        lastPageHiddenEdit?.animShow()

        // Remove emptied folders from the bottom bar
        val bottomBar = activity.binding.viewBottom
        // Emptied bottom-bar folders are collected first and replaced only after the loop over the
        // dock's item views has finished.
        val foldersMove = ArrayList<BaseView>()
        bottomBar.children.filterIsInstance<BaseView>().forEach {
            val bottomBarItem = it._itemHome
            if (bottomBarItem == null || bottomBarItem.itemFolder == null) {
                return@forEach
            }
            val folder = bottomBarItem.itemFolder!!
            folder.sortPages()
            if (folder.hasEmptyPage()) foldersMove += it
        }
        if (foldersMove.isNotEmpty()) {
            foldersMove.forEach {
                val bottomBarItem = it._itemHome ?: return@forEach
                activity.binding.viewBottom.swapItems(bottomBarItem, null)
            }
        }

        // Remove empty folders and empty pages
        val pagesFirst = pageAdapter.pageList
        // This is the same list object as pagesFirst, so folder removal changes the adapter's
        // pages directly.
        val pagesWithoutEmptyFolders = pageAdapter.pageList
        pagesWithoutEmptyFolders.forEach { page ->
            if (page.pageId != 0 && page.pageId != Int.MAX_VALUE) {
                // Pages 0 and Int.MAX_VALUE are left alone; the others drop their empty folders,
                // and the isCollectApp setting and a deferred action are passed along.
                page.removeEmptyFolders(
                    Config.setting.isCollectApp,
                    HomeDeferredAction(pageManager, pageAdapter, page, 1)
                )
            }
        }
        // Remove empty pages
        val pagesNonEmpty = ArrayList<ItemPage>()
        for (page in pagesWithoutEmptyFolders) {
            // Pages 0 and Int.MAX_VALUE are kept even when empty; any other page survives only if
            // it still holds items.
            if (page.pageId == 0 || page.pageId == Int.MAX_VALUE || page.arrItem.isNotEmpty()) {
                pagesNonEmpty += page
            }
        }

        // Submit to adapter with DiffUtil
        val newPages = ArrayList(pagesNonEmpty)
        // The old and new lists are compared before the clear below, as in enterEditMode.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(pagesFirst, newPages, 3))
        pagesFirst.clear()
        pagesFirst.addAll(newPages)
        diffResult.dispatchUpdatesTo(pageAdapter)
        // Leaving edit mode is only recorded once the adapter holds the trimmed pages.
        Config.bottomInset = 0

        ActivityHome.resumeAnimations(activity)
        // This uses the new size, so a user on the former last page stays on the last page; in the
        // 5-page example, one removed page moves the pager to index 2.
        if (lastPageShown) activity.binding.viewPager.setCurrentItem(pageAdapter.pageList.size - 2, true)

        // Refresh item states that may change after page edit
        activity.launcherApp().startupManager.refreshItemStates()
        // Item states are refreshed before saving, so the saved state matches the pages as they
        // were just committed.
        activity.launcherApp().startupManager.saveState(activity)
    }

    /**
     * The popup grows out of the tapped icon: it starts scaled and shifted to the icon's size and
     * place, then animates back to its own size at the center.
     */
    override fun openFolder(v: BaseView, itemHome: ItemHome, immediate: Boolean) {
        val drawManager = activity.myDrawManager
        val bitmapCache = activity.bitmapCache
        val selectedItem = activity.selectedItem
        // The popup's listener and its references to the source view and item are set before any
        // animation, so later popup callbacks act on this folder.
        activity.folderPopup().listener = this
        activity.folderPopup().folderView = v
        activity.folderPopup().homeItem = itemHome
        val folderBinding: cf = activity.folderPopup().binding
        val textTitle = folderBinding.d as ViewTitle
        val layoutFrame = folderBinding.b as CardView

        textTitle.setTextTitle(itemHome.title)

        // Sizes are scaled from a layout designed 1284 wide to the real screen width.
        val screenWidth = Config.screenWidth
        val designWidth = 1284f

        // Get size and position of opening button
        val location = IntArray(2)
        v.getLocationInWindow(location)
        val rect = Config.iconRect

        // Calculate scale after opening based on border size
        activity.folderPopup().hideScaleX = rect.width() / (984 * screenWidth / designWidth)
        activity.folderPopup().hideScaleY = rect.height() / (screenWidth * 1086 / designWidth)

        // Translation from button's location to screen center
        activity.folderPopup().hideTranslationX = location[0] - (Config.screenWidth - rect.width()) / 2f + rect.left
        activity.folderPopup().hideTranslationY = location[1] - (Config.screenHeight - rect.height()) / 2f + rect.top

        // Set the initial values for animation
        layoutFrame.scaleX = activity.folderPopup().hideScaleX
        layoutFrame.scaleY = activity.folderPopup().hideScaleY
        layoutFrame.translationX = activity.folderPopup().hideTranslationX
        layoutFrame.translationY = activity.folderPopup().hideTranslationY
        // The frame starts invisible and fades in while it scales and moves back to zero.
        layoutFrame.alpha = 0.0f

        // One of two card colors is picked from Config.setting.light.
        if (!Config.setting.light) layoutFrame.setCardBackgroundColor(Color.parseColor("#3EFFFFFF"))
        else layoutFrame.setCardBackgroundColor(Color.parseColor("#3E000000"))
        // The animation runs for 625 ms, slowing down sharply near the end. When it finishes,
        // FocusTitleRunnable gets the immediate flag.
        layoutFrame.animate()
            .setDuration(625)
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .translationX(0.0f)
            .translationY(0.0f)
            .withEndAction(FocusTitleRunnable(immediate, activity.folderPopup()))
            .setInterpolator(DecelerateInterpolator(3.0f))
            .start()
        v.animOpen()
        // The non-null assertion throws if the item is not a folder, so callers must pass folder
        // items only.
        val folder = itemHome.itemFolder!!
        val folderAdapter = FolderAdapter(
            folder.pages, drawManager, bitmapCache,
            this, selectedItem
        )
        activity.folderPopup().pageSource = folderAdapter
        (folderBinding.e as ViewPager2).adapter = folderAdapter
        val indicator = folderBinding.c as ViewDotFolder
        // The indicator starts on page 0 with one dot for each folder page.
        indicator.setState(0, folderAdapter.items.size)
        activity.folderPopup().updateDots()
        activity.binding.viewShowFragment.show(activity.folderPopup(), true)
        // Both flags stay set while the popup is open; isShowing is what stops enterEditMode.
        activity.progressOverlay.isShowing = true
        activity.dragController().inGrid = true
    }

    override fun addItemToPage(itemHome: ItemHome, targetPage: ItemPage) {
        val pageAdapter = activity.pageAdapter()
        val pages = pageAdapter.pageList
        // The page's position in the adapter list is also its index in the page registry.
        val targetPageIndex = pages.indexOf(targetPage)
        val widgetPage = activity.pageRegistry().getPage(targetPageIndex)
        // A bound app page gets a new item view and is redrawn in edit mode, since items are only
        // added while editing.
        if (widgetPage is PageApp) {
            widgetPage.views.add(widgetPage.createItemView(itemHome))
            widgetPage.setEditMode(true)
        } else if (widgetPage is PageWidget) {
            // On a widget page the new item is set up as a labeled item on the page rather than in
            // the dock, with its transform reset before it joins widgetViews.
            val newItem = widgetPage.addItemView(itemHome, false, true, widgetPage.binding.pageWidget)
            newItem.setViewOnBottom(false)
            newItem.setShowLabel(true)
            newItem.setViewOnPageWidget(true)
            newItem.resetTransform()
            widgetPage.widgetViews.add(newItem)
            widgetPage.setEditMode(true)
        } else {
            // With no bound view, the adapter rebinds the page from its data.
            pageAdapter.notifyItemChanged(targetPageIndex)
        }
        // Adding an item may fill the last page, so the activity may append another.
        ActivityHome.addPageIfNeeded(activity)
    }

    override fun openContact(itemContact: ItemContact) {
        val context: Context = activity
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The contact id is appended to the Contacts content URI to form the URI that is
            // opened.
            val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, itemContact.id.toLong())
            intent.data = contactUri
            intent.putExtra("finishActivityOnSaveCompleted", true)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Both catch branches show the same error toast, so a missing contacts app and any
            // other launch failure look the same to the user.
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun openDialerOrSms(phoneNumber: String, isDial: Boolean) {
        val context: Context = activity
        // ACTION_DIAL only fills in the number in the dialer and places no call; the other branch
        // opens the sms: URI. Only ActivityNotFoundException is caught.
        if (isDial) {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phoneNumber")
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.no_compatible_app, Toast.LENGTH_SHORT).show()
            }
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("sms:$phoneNumber")
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.no_compatible_app, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun webSearch(engine: Int, str: String) {
        // Open the query in the play store (2), maps (3) or the browser
        val context: Context = activity
        try {
            // The query is URL-encoded so spaces and symbols survive inside the URIs below.
            val key = URLEncoder.encode(str, "UTF-8")
            val intent = when (engine) {
                2 -> Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=$key&c=apps"))
                // The maps intent is bound to one package, so only that app can handle it;
                // otherwise the catch below shows the error toast.
                3 -> Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$key")).also {
                    it.setPackage("com.google.android.apps.maps")
                }
                else -> Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/search?q=$key"))
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
        }

        // Record search item
        var searchItems = LauncherUtils.createContextHelper(context).loadHistory()
        if (searchItems == null) {
            searchItems = ArrayList()
        }
        var exist = false
        for (item in searchItems) {
            // An entry counts as a duplicate only when both the text and the engine match, so the
            // same words searched in two engines give two entries.
            if (item.name == str && item.type == engine) {
                exist = true
                break
            }
        }
        if (!exist) {
            searchItems.add(ItemSearch(str, engine))
            LauncherUtils.createContextHelper(context).saveSearchHistory(searchItems)
        }
    }

    override fun openFrequentSetting(action: String) {
        val context: Context = activity
        // Fire intent to open sub menu
        try {
            val intent = Intent(action)
            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.no_compatible_app, Toast.LENGTH_SHORT).show()
            // Unlike webSearch, a failed launch returns here, so the action is not added to
            // history.
            return
        }

        // Search list
        var items = LauncherUtils.createContextHelper(context).loadHistory()
        if (items == null) {
            items = ArrayList()
        } else {
            for (item in items) {
                // Duplicates are matched on the action string alone.
                if (item.action == action) {
                    // Do not continue if item exists
                    return
                }
            }
        }
        items.add(ItemSearch(action))
        LauncherUtils.createContextHelper(context).saveSearchHistory(items)
    }

    override fun authenticate(onSucceed: Runnable) {
        // The runnable is stored on the activity before the prompt starts. Both non-null
        // assertions throw if the auth helper or prompt info has not been set up.
        activity.pendingRunnable = onSucceed
        activity.authHelper!!.authenticate(activity.promptInfo!!)
    }

    override fun onItemClick(view: View, itemHome: ItemHome) {
        val mApp = itemHome.itemApp
        // App items launch here; items holding itemMyWidget go to the delete confirmation, and any
        // other item does nothing.
        if (mApp != null) {
            activity.launcherApp().startupManager.launchApp(activity, view, itemHome)
            return
        }
        val myWidget = itemHome.itemMyWidget
        if (myWidget != null) {
            ActivityHome.confirmDelete(activity, itemHome)
        }
    }

    override fun onItemTap(v: View, itemHome: ItemHome) {
        // In normal mode, taps launch apps or open widget targets; in edit mode, only widget items
        // respond, by showing their detail view.
        if (Config.bottomInset == 0) {
            if (itemHome.itemApp != null) {
                val launcherModel = activity.launcherApp().startupManager
                // Locked apps need authentication before launching
                if (launcherModel.isBlocked(itemHome.itemApp?.pkg)) {
                    // The MultiTask becomes the activity's pendingRunnable, to be run once
                    // authentication succeeds.
                    authenticate(MultiTask(activity, v, itemHome, 0))
                    return
                }
                activity.launcherApp().startupManager.launchApp(activity, v, itemHome)
                return
            }
            if (itemHome.itemMyWidget != null) {
                val widget = itemHome.itemMyWidget
                if (widget == null || widget.type != 100) {
                    val type = itemHome.itemMyWidget?.type
                    // Only a widget of type 1 opens a splash for a fixed package; other widget
                    // types do nothing on tap in normal mode.
                    if (type != null && type == 1) {
                        LauncherModel.openSplashHome(activity, v, "com.jalmebex.weather")
                        return
                    }
                }
            }
        } else if (itemHome.itemMyWidget != null) {
            val widget = itemHome.itemMyWidget
            if ((widget == null || widget.type != 100) && v is BaseView) {
                ActivityHome.showItemDetail(activity, v, itemHome)
            }
        }
    }

    override fun startDrag(view: BaseView, itemHome: ItemHome, isSingleTap: Boolean) {
        if (Config.bottomInset == 0) {
            // In normal mode a long press also shows the shortcut popup, animated in a coroutine
            // tied to the activity's lifecycle; this can happen together with the drag below.
            activity.lifecycleScope.launch { ShortcutPopupAnimator.animateShortcutPopup(activity, itemHome, view) }
        }
        if (isSingleTap) {
            // Configure drag shadow
            activity.draggedView = view
            activity.selectedItem = itemHome
            val dragShadow = DragShadow(view)
            activity.dragShadow = dragShadow
            // The shadow is drawn only in edit mode.
            dragShadow.shadowEnabled = Config.bottomInset == 1

            // DRAG_FLAG_OPAQUE only exists from API 24 (N), so older versions pass no flags.
            activity.binding.root.startDrag(
                ClipData("label", arrayOf("text/plain"), ClipData.Item("label")),
                activity.dragShadow,
                view.getViewDrag(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    View.DRAG_FLAG_OPAQUE
                else
                    0
            )
        }
    }

    override fun clearPending() {
        activity.hideEditPage(null)
    }

    /** Closing the search panel hides the panel on top, as clearPending does. */
    fun closeSearch() = clearPending()

    override fun showCategory(v: View, category: String?, arrApps: ArrayList<ItemHome>) {
        val panel = activity.categoryPanel
        // A null category leaves the title empty.
        panel.views.tvTitle.text = category ?: ""
        val appAdapter = panel.adapter
        // The adapter's list is refilled in place, so the adapter object stays the same; with no
        // adapter, only the title changes.
        if (appAdapter != null) {
            val apps = appAdapter.items
            apps.clear()
            apps.addAll(arrApps)
            appAdapter.notifyDataSetChanged()
        }
        val page = activity.pageRegistry().getPage(activity.pageAdapter().pageList.size - 1)
        // If the last page is a category page, it fades out and shrinks to 85% over 190 ms while
        // the panel opens.
        if (page is PageCategory) {
            page.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(190).start()
        }
        activity.binding.viewShowFragment.show(activity.categoryPanel, false)
    }

    override fun onSettingChanged(item: ItemSetting) {
        // The setting is copied in and saved before Config.initialize, so the values Config
        // derives use the new setting.
        Config.setting.copyFrom(item)
        LauncherUtils.createContextHelper(activity).saveAppSetting(item)
        Config.initialize(activity)
        activity.updateLayoutParams(true)
        val size = activity.pageAdapter().pageList.size
        for (index in 0 until size) {
            val pageView = activity.pageRegistry().getPage(index)
            // Bound pages redraw through onPageShown; unbound pages are rebound by the adapter.
            if (pageView != null) pageView.onPageShown()
            else activity.pageAdapter().notifyItemChanged(index)
        }
    }

    override fun onSettingSaved(item: ItemSetting) {
        // Update settings
        Config.setting.copyFrom(item)
        LauncherUtils.createContextHelper(activity).saveAppSetting(item)

        // Drop the cached bitmaps
        activity.bitmapCache.cache.trimToSize(-1)
        // The dim layer fades to the chosen background (isBgLight).
        activity.updateLayoutParams(true)

        val onApplied = ActivityTask(activity, 2)
        // The follow-up work runs in a coroutine on the activity's lifecycle scope, with the
        // ActivityTask passed to it.
        activity.lifecycleScope.launch(block = SuspendTask(onApplied, activity, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** The widget settings panel changed [home]: it is redrawn and the pages are saved. */
    override fun onHandle(home: ItemHome) {
        // The item is redrawn before saving, so the saved state includes the change made in the
        // panel.
        refreshItemIcon(home)
        activity.launcherApp().startupManager.saveState(activity)
    }

    override fun refreshItemIcon(itemHome: ItemHome) {
        // The icon is loaded with the shared bitmap cache, and HomeUpdateTask gets this item to
        // act on once loading finishes.
        itemHome.loadIcon(activity.applicationContext, activity.bitmapCache, HomeUpdateTask(activity, itemHome, 0))
    }

}
