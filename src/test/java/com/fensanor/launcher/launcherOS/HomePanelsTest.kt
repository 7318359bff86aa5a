/*
 * Robolectric tests that start the launcher as the home activity on a fixed 360×760dp xhdpi screen
 * with six apps installed, then drive its panels with clicks and touch events and check what the
 * views and a reloaded LauncherModel show. Each test calls startHome and reaches a panel by
 * walking views or icons down from the window's decor view. It then waits on the main looper with
 * idle, frames or idleUntil before asserting, so posted work has run. Checks on saved state build
 * a fresh LauncherModel and call loadApps, so the stored layout is read back the way a next start
 * reads it.
 */
package com.fensanor.launcher.launcherOS

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import com.fensanor.launcher.launcherOS.receiver.CalendarEventReceiver
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.holder.ImageViewHolder
import app.launcher.LauncherModel
import app.launcher.ui.WidgetPanelView
import app.launcher.ui.ThemeSettingView
import app.launcher.ui.WidgetSettingView
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import com.fensanor.launcher.launcherOS.custom.ViewShortcut
import com.fensanor.launcher.launcherOS.ui.ActivityPickCity
import org.robolectric.Robolectric
import app.ui.adapter.ItemHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.fensanor.launcher.launcherOS.view.page.PageCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.frames
import start.icons
import start.idle
import start.idleUntil
import start.tap
import start.installApp
import start.startHome

/** The home screen's panels (app library, widgets, world clock, calendar, theme), started as HOME with six apps. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class HomePanelsTest {

    @Before
    fun installApps() {
        installApp("com.example.chat", "Chat", ApplicationInfo.CATEGORY_SOCIAL)
        installApp("com.example.mail", "Mail", ApplicationInfo.CATEGORY_SOCIAL)
        installApp("com.example.meet", "Meet", ApplicationInfo.CATEGORY_SOCIAL)
        installApp("com.example.phone", "Phone", ApplicationInfo.CATEGORY_SOCIAL)
        installApp("com.example.maps", "Maps", ApplicationInfo.CATEGORY_MAPS)
        installApp("com.example.chess", "Chess", ApplicationInfo.CATEGORY_GAME)
    }

    /** Every view under [view], depth first. */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A finger's tap at (x, y) inside [view]. */
    private fun tapAt(view: View, x: Float, y: Float) {
        // Both events share one down time and the up comes 50 ms later, well under the platform's
        // long-press timeout, so the pair reads as a tap. x and y are in the view's own
        // coordinates because the events go straight to its dispatchTouchEvent.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Draining the main looper lets click handlers posted by the touch run before the caller
        // asserts.
        idle()
    }

    /**
     * single() fails the test if the decor view holds no PageCategory or more than one, so the app
     * library must be in the hierarchy exactly once after start.
     */
    private fun library(home: ActivityHome) = views(home.window.decorView).filterIsInstance<PageCategory>().single()

    @Test
    fun tappingACategoryFolderOpensIt() {
        val home = startHome()
        val social = library(home).binding.category4
        // the bottom-right corner of a folder with more than three apps opens the whole category
        tapAt(social, social.slot3.centerX(), social.slot3.centerY())
        val panel = home.categoryPanel
        assertTrue(panel.isShown)
        assertEquals(social.folder!!.name, panel.views.tvTitle.text.toString())
        // The labels are sorted before comparing, so only the folder's membership is checked and
        // not the adapter's order. The cast fails if the adapter holds anything other than
        // ItemHome.
        assertEquals(listOf("Chat", "Mail", "Meet", "Phone"), panel.adapter.items.map { (it as com.fensanor.launcher.launcherOS.data.item.ItemHome).itemApp?.label }.sortedBy { it })
    }


    @Test
    fun theLibrarySearchShowsAndFiltersTheList() {
        val home = startHome()
        val page = library(home)
        // Tapping the search bar's close view brings up the all-apps list. frames runs before the
        // check so the list's appearance has settled and its alpha can be compared with exactly
        // 1f.
        tap(page.binding.search.binding.close as View)
        frames()
        val list = page.binding.allAppRecyclerView
        assertTrue(list.isShown && list.alpha == 1f && page.binding.viewAlphabet.isShown)
        (page.binding.search.binding.editText as EditText).setText("ma")
        frames()
        // Only attached children are read, so the assertion covers the rows the RecyclerView has
        // actually laid out, in their on-screen order.
        val shown = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as ItemHolder) }
        assertEquals(listOf("Mail", "Maps"), shown.map { it.title.text.toString() })
    }

    /** Opens "Add Widget" in edit mode on the widget page and the group named [group] in the panel. */
    private fun openWidgetGroup(home: ActivityHome, group: String): WidgetPanelView {
        // Edit mode comes first and is idled through; the doc comment ties the Add Widget entry to
        // titleLeft in edit mode on the widget page.
        home.pageResult.enterEditMode()
        idle()
        // Passing false jumps to page 0 without a smooth scroll, so no pager animation is still
        // pending when titleLeft is tapped.
        home.binding.pager.setCurrentItem(0, false)
        tap(home.binding.titleLeft)
        // Reading widgetPanelLazy.value creates the panel on first access. The cast fails if it
        // holds another view type.
        val panel = home.widgetPanelLazy.value as WidgetPanelView
        // The wait ends once the adapter has at least one item. Without it, the lookup below would
        // find no group and first() would throw.
        idleUntil { (panel.adapter?.itemCount ?: 0) > 0 }
        val list = panel.binding.recyclerView
        // first() throws NoSuchElementException when no group carries the title. An unmatched
        // group name therefore fails the test here.
        val position = (0 until panel.adapter!!.sortedItems.size()).first { panel.adapter!!.sortedItems.get(it).home.getTitle() == group }
        // Scrolling first attaches the row, since findViewHolderForAdapterPosition returns null
        // for rows that are not laid out and the !! would then throw.
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return panel
    }

    /**
     * Keeps only icons whose widget type is 2 or 100, the two types the panel test expects on the
     * widget page.
     */
    private fun widgetsOnTheWidgetPage(home: ActivityHome) =
        icons(home.window.decorView).filter { it.item?.itemMyWidget?.type in listOf(2, 100) }

    @Test
    fun widgetsAddedFromThePanelAppearAndAreSaved() {
        val app = RuntimeEnvironment.getApplication()
        // an app that offers a widget, and binding allowed, as a device has them
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The shadow manager now lists one installed provider in the chat package with a 40×40
        // minimum size, so the panel has a widget for that app to offer.
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply {
            provider = ComponentName("com.example.chat", "com.example.chat.ChatWidget")
            providerInfo = ActivityInfo().apply { packageName = "com.example.chat"; name = "com.example.chat.ChatWidget"; nonLocalizedLabel = "Chats"; applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat" } }
            minWidth = 40
            minHeight = 40
        })
        // With binding allowed on the shadow, binding a widget id succeeds without any user-facing
        // grant step.
        widgets.setAllowedToBindAppWidgets(true)
        val home = startHome()
        // The host hands out 7 as its next widget id, which the idWidget assertion below expects.
        shadowOf(home.appWidgetHost).setAppWidgetIdToAllocate(7)

        // a clock: its first style in the group's previews
        var panel = openWidgetGroup(home, "Clock")
        // The group's first container child is cast to the RecyclerView of style previews; the
        // cast fails if the panel lays it out differently.
        val styles = (panel.binding.container.getChildAt(0) as RecyclerView)
        (styles.findViewHolderForAdapterPosition(0) as ImageViewHolder).primaryImage.performClick()
        frames()
        // the chat app's widget
        panel = openWidgetGroup(home, "Chat")
        // For the app's group, the first child in the container is clicked directly, with no style
        // list in between.
        panel.binding.container.getChildAt(0).performClick()
        frames()
        // the panel opened again and closed with a tap outside, with no pick
        home.pageResult.enterEditMode()
        idle()
        tap(home.binding.titleLeft)
        // Clicking the panel's root stands for the tap outside. The two-item assertion below shows
        // that this adds no widget.
        panel.binding.root.performClick()
        frames()
        // done editing
        home.pageResult.exitEditMode()
        idle()

        val shown = widgetsOnTheWidgetPage(home)
        // The widgets are expected in pick order, clock first, so index 1 is the one picked from
        // the Chat group.
        assertEquals(listOf(2, 100), shown.map { it.item!!.itemMyWidget!!.type })
        // the app widget is bound and hosted in its view
        assertEquals(7, shown[1].item!!.itemMyWidget!!.idWidget)
        assertTrue(shown[1].widget is widgets.WidgetView)
        // a plain tap on the app widget opens no item menu
        tap(shown[1])
        // An empty shortcuts list on the popup's ViewShortcut shows that the tap went to the
        // hosted widget and not to the launcher's item menu.
        assertTrue((home.shortcutPopup.views.second as ViewShortcut).shortcuts.isEmpty())
        // the next start reads them back
        val next = LauncherModel()
        next.loadApps(home.application)
        idle()
        assertEquals(listOf(2, 100), next.pages[0].arrItem.mapNotNull { it.itemMyWidget?.type })
    }

    @Test
    fun appWidgetsGetUpdatesWhileTheHomeScreenIsStarted() {
        val home = startHome()
        // isListening is true once the host has begun listening during the start, which is how the
        // shadow reports that widget updates would be received.
        assertTrue(shadowOf(home.appWidgetHost).isListening)
    }

    /** Places a launcher widget of [type] and [style] on the widget page, as a pick from the widget panel does. */
    private fun placeWidget(home: ActivityHome, type: Int, style: Int): ItemHome {
        // fillDefaultTimeShows gives the widget its default time entries before it is placed. The
        // world-clock test then replaces entry 1 through the UI.
        val widget = ItemMyWidget("Widget", 0, type, style).apply { fillDefaultTimeShows() }
        val item = ItemHome(spanX = 2, spanY = 2, itemMyWidget = widget)
        // Page 0 is the page that icons() shows and that next.pages[0] reads back after a reload.
        home.launcherApp().startupManager.moveItemToPage(0, item)
        idle()
        return item
    }

    @Test
    fun aPickedCityShowsOnTheWorldClockAndIsSaved() {
        val home = startHome()
        // placeWidget returns the very ItemHome the launcher holds. The === lookup below finds its
        // icon, and the assertions read the change made through the UI from this same object.
        val clock = placeWidget(home, 2, 10)
        // the widget's settings card, and a tap on its second city (Paris)
        ActivityHome.showItemDetail(home, icons(home.window.decorView).first { it.item === clock }, clock)
        idle()
        // The settings card created by showItemDetail lives in widgetSettingLazy; its rv_city list
        // holds one row per time entry.
        val cities = (home.widgetSettingLazy.value as WidgetSettingView).findViewById<RecyclerView>(app.R.id.rv_city)
        cities.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // the city picker, as started: Tokyo
        val started = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ActivityPickCity::class.java, started.intent).setup().get()
        // The picker's city list loads after setup, so the search text is set only once items
        // exist.
        idleUntil { picker.items.isNotEmpty() }
        (picker.binding.searchEdit as EditText).setText("Tokyo")
        idle()
        (picker.binding.recyclerView as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Robolectric does not pass results between activities built separately, so the picker's
        // result code and intent are delivered to the home activity against the original intent by
        // hand.
        shadowOf(home).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()

        // Index 1 matches the row clicked at adapter position 1, the entry the picked city
        // replaces.
        assertEquals("Asia/Tokyo", clock.itemMyWidget!!.getTimeShow(1).zone.id)
        val next = LauncherModel()
        next.loadApps(home.application)
        idle()
        // single() expects page 0 to hold nothing but this widget after the reload.
        assertEquals("Tokyo", next.pages[0].arrItem.single().itemMyWidget!!.getTimeShow(1).shortname)
    }

    /** The device's calendar: today's instances, as the calendar provider lists them. */
    class DeviceCalendar : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every title becomes one row; the TITLE column gets the title and every other requested
         * column gets 0. With titles ["Dentist"] and columns [TITLE, BEGIN], the cursor holds one
         * row ("Dentist", 0).
         */
        override fun query(uri: Uri, columns: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(columns).apply { titles.forEach { title -> addRow(columns!!.map { if (it == CalendarContract.Instances.TITLE) title else 0 }) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        /**
         * titles lives on the companion, shared by every instance and every test in the process,
         * so the calendar test clears it before registering the provider.
         */
        companion object { val titles = ArrayList<String>() }
    }

    @Test
    fun aCalendarChangeRedrawsTheCalendarWidget() {
        val app = RuntimeEnvironment.getApplication()
        // Granting READ_CALENDAR lets the launcher's calendar reads go through to the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        DeviceCalendar.titles.clear()
        // Registering under CalendarContract.AUTHORITY sends content-resolver queries for calendar
        // URIs to DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar::class.java, CalendarContract.AUTHORITY)
        val home = startHome()
        val calendar = placeWidget(home, 4, 5)
        val view = icons(home.window.decorView).first { it.item === calendar }
        // The events list is fetched once, before the change. The assertions read that same object
        // later, so the test expects it to be filled in place.
        val events = home.drawManager.calendarDrawer.value.events
        // Once the drawer runs, the invalidation flag is cleared, so wasInvalidated reports only
        // what happens after the calendar changes.
        idleUntil { !home.drawManager.calendarDrawer.value.isStopped }
        shadowOf(view.drawView).clearWasInvalidated()

        DeviceCalendar.titles.add("Dentist")
        // The receiver is called directly with ACTION_PROVIDER_CHANGED, the broadcast the calendar
        // provider sends when its data changes.
        CalendarEventReceiver().onReceive(app, Intent(Intent.ACTION_PROVIDER_CHANGED))
        idleUntil { events.isNotEmpty() }
        // One more idle after events fill lets a redraw posted after the load run before
        // wasInvalidated is checked.
        idle()
        assertEquals(listOf("Dentist"), events.map { it.title })
        assertTrue(shadowOf(view.drawView).wasInvalidated())
    }

    @Test
    fun theBackgroundArrowChangesTheDimLayer() {
        val home = startHome()
        val dim = home.binding.dimView
        assertEquals(1f, dim.alpha)
        // The cast fails unless itemDeleter's value is the ThemeSettingView.
        val theme = home.itemDeleter.value as ThemeSettingView
        theme.findViewById<View>(app.R.id.iv_arrow).performClick()
        frames()
        // One click on the arrow takes the dim layer's alpha from 1 to 0.
        assertEquals(0f, dim.alpha)
    }
}
