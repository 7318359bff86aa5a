/*
 * Acts as a zero-argument supplier for ActivityHome, where phx chooses between building one
 * component and running one action. Each call of a building branch constructs a new object, so
 * keeping a single instance is up to whoever calls invoke. Several built views share the
 * activity's pageResult as their callback and its myDrawManager and bitmapCache for drawing.
 * Branch 4 wires a HomeMultiAction with code 0 as the pager registry's listener. The action
 * branches return Unit.
 */
package app.home

import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.TaggedDispatcher
import app.drag.DragController
import app.drag.HomeLayout
import app.holder.WidgetSection
import app.launcher.search.SearchSection
import app.launcher.ui.FolderPopupView
import app.launcher.ui.SearchPanelView
import app.launcher.ui.ShortcutItemView
import app.launcher.ui.TextGridPanel
import app.launcher.ui.ThemeSettingView
import app.launcher.ui.WidgetItemAdapter
import app.launcher.ui.WidgetPanelView
import app.launcher.ui.WidgetSettingView
import app.pager.PageFragmentRegistry
import app.binding.SettingBinding
import app.ui.adapter.PageAdapter2
import app.ui.adapter.PageAdapter as TextGridAdapter
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.MyApplication

/** Lazy initializers and actions of [ActivityHome], selected by [phx]. */
class HomeSetupAction(val blob: ActivityHome, val phx: Int) : app.function.Supplier0 {
    override fun invoke(): Any? = when (phx) {
        0 -> {
            // Returns the task without running it, while branch 9 posts an ActivityTask with code
            // 0 to the UI thread.
            ActivityTask(blob, 1)
        }
        1 -> {
            val layout = blob.binding.root
            val callbacks = HomeCallbacks(blob)
            DragController(layout, callbacks)
        }
        2 -> {
            // Unlike branch 14, only the bottom view and the page currently selected in the pager
            // are told about the layout change.
            blob.binding.viewBottom.onLayoutChanged()
            val registry = blob.pageRegistry()
            val currentItem = blob.binding.viewPager.currentItem
            val page = registry.getPage(currentItem)
            if (page != null) {
                page.onLayoutChanged()
            }
            Unit
        }
        3 -> {
            val pageItems = blob.launcherApp().startupManager.pages
            val contentLayout = blob.binding.contentLayout
            val drawManager = blob.myDrawManager
            val bitmapCache = blob.bitmapCache
            val pageResult = blob.pageResult
            PageAdapter2(pageItems, contentLayout, drawManager, bitmapCache, pageResult)
        }
        4 -> {
            val binding = blob.binding
            val viewPager = binding.viewPager
            val viewBottom = binding.viewBottom
            // This listener is HomeMultiAction branch 0, which passes each pair of floats to every
            // page, the bottom view and the shown folder popup's pages.
            val offsetListener = HomeMultiAction(0, blob)
            PageFragmentRegistry(viewPager, viewBottom, offsetListener)
        }
        5 -> {
            FolderPopupView(blob)
        }
        6 -> {
            val panel = TextGridPanel(blob)
            val pageResult = blob.pageResult
            val drawManager = blob.myDrawManager
            val bitmapCache = blob.bitmapCache
            panel.callback = pageResult
            // One adapter instance is stored both in the panel's adapter field and in its recycler
            // view.
            val adapter = TextGridAdapter(pageResult, bitmapCache, drawManager)
            panel.adapter = adapter
            (panel.views.recyclerView as RecyclerView).adapter = adapter
            panel
        }
        7 -> {
            val itemView = ShortcutItemView(blob)
            val pageResult = blob.pageResult
            // Fails early when the draw manager is not initialized yet
            blob.myDrawManager
            itemView.callback = pageResult
            itemView
        }
        8 -> {
            val panelView = SearchPanelView(blob)
            val pageResult = blob.pageResult
            val drawManager = blob.myDrawManager
            val bitmapCache = blob.bitmapCache
            val allApps = blob.launcherApp().startupManager.homeItems
            panelView.contactCallback = pageResult
            val binding = panelView.binding
            val childCount = binding.linear.childCount
            for (i in 0 until childCount) {
                val child = binding.linear.getChildAt(i)
                // Only SearchSection children are set up. Each one gets its own LazyProviderAction
                // bound to this panel.
                if (child is SearchSection) {
                    child.setUp(pageResult, drawManager, bitmapCache, LazyProviderAction(4, panelView))
                }
            }
            binding.siri.arrAllApp = allApps
            binding.app.arrAllApp = allApps
            binding.hit.arrAllApp = allApps
            panelView
        }
        9 -> {
            blob.runOnUiThread(ActivityTask(blob, 0))
            Unit
        }
        10 -> {
            val themeSet = ThemeSettingView(blob)
            themeSet.setThemeChangeResult(HomeActionListener(blob))
            themeSet
        }
        11 -> {
            val drawerView = WidgetPanelView(blob)
            val settingBinding = SettingBinding(blob, 2, drawerView)
            val bitmapCache = blob.bitmapCache
            drawerView.settingBinding = settingBinding
            // The adapter and grid are built only when the panel has no widget adapter yet.
            // Otherwise the panel is returned with only its settingBinding set.
            if (drawerView.widgetAdapter == null) {
                val context = drawerView.context
                val enabled = HomeLayout.setting.light
                val dispatcher = TaggedDispatcher(drawerView, 17, bitmapCache)
                val widgetAdapter = WidgetSection(context, enabled, bitmapCache, dispatcher)
                drawerView.widgetAdapter = widgetAdapter
                val binding = drawerView.binding
                binding.recyclerView.adapter = widgetAdapter
                // The grid has two spans per row, and WidgetItemAdapter with code 0 decides each
                // item's span size.
                val gridLayoutManager = GridLayoutManager(drawerView.context, 2)
                gridLayoutManager.spanSizeLookup = WidgetItemAdapter(0, drawerView)
                binding.recyclerView.layoutManager = gridLayoutManager
            }
            drawerView
        }
        12 -> {
            val settingView = WidgetSettingView(blob)
            settingView.setPageResult(blob.pageResult)
            settingView
        }
        13 -> {
            // The overlay state is updated before the fragment is shown and search takes focus.
            blob.keyboardCloseListener.updateOverlayState()
            val callbacks = blob.keyboardCloseListener
            callbacks.showFragment()
            callbacks.focusSearch()
            Unit
        }
        14 -> {
            // Unlike branch 2, every page up to the adapter's page count gets onLayoutChanged.
            // Afterwards viewDotHome and viewBgBlur are invalidated so they redraw.
            val size = blob.pageAdapter().pageList.size
            for (idx in 0 until size) {
                val page = blob.pageRegistry().getPage(idx)
                if (page != null) {
                    page.onLayoutChanged()
                }
            }
            blob.binding.viewBottom.onLayoutChanged()
            blob.binding.viewDotHome.invalidate()
            blob.binding.viewBgBlur.invalidate()
            Unit
        }
        15 -> {
            // Returns the activity's application cast to MyApplication, and the cast throws if the
            // application is of another type.
            blob.application as MyApplication
        }
        else -> {
            // Any phx outside 0 to 15 enters edit mode (a drag that closed the shortcut popup).
            blob.pageResult.enterEditMode()
            Unit
        }
    }
}
