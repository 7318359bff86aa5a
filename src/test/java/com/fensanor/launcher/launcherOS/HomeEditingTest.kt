/*
 * Drives a home activity, started as HOME with five installed apps, through edit mode, long-press
 * menus, drags, folders and removal, and checks each outcome in the views and in what a fresh
 * LauncherModel loads. Each test goes through `startHome`, and menu actions go through `menu` then
 * `pick`. A drag is a long press on the icon, then forged drag events handed one by one to the
 * root view's drag listener. `saved` and the inline reloads read the layout back through
 * `loadApps`, so the assertions test the persisted state, not only the live views.
 */
package com.fensanor.launcher.launcherOS

import android.app.Dialog
import android.content.ComponentName
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drag.HomeLayout
import app.drag.ItemMoveCallback
import app.item.model.ItemEditPages
import app.launcher.LauncherModel
import app.launcher.ui.AppGridPanel
import com.fensanor.launcher.launcherOS.custom.ViewShortcut
import com.fensanor.launcher.launcherOS.custom.ViewTitle
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.page.PageApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import start.RecordingLauncherApps
import start.frames
import start.icons
import start.idle
import start.idleUntil
import start.installApp
import start.startHome
import start.tap

/** Editing the home screen started as HOME with five installed apps: edit mode, menus, drags, folders, saved layout. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [RecordingLauncherApps::class])
class HomeEditingTest {

    @Before
    fun installApps() {
        // Empties the recorder, so `details` and `started` hold only the calls made by the current
        // test.
        RecordingLauncherApps.clear()
        // edit mode is the process's state: a new process starts out of it
        HomeLayout.bottomInset = 0
        // The package is built from the lowercased label: "Mail" becomes com.example.mail, the
        // name the saved-layout assertions compare against.
        listOf("Mail", "Maps", "Notes", "Music", "Clock").forEach { installApp("com.example.${it.lowercase()}", it) }
    }

    @After
    fun leaveEditMode() {
        // The first test asserts `bottomInset` is 1 after entering edit mode, so resetting it here
        // keeps a test's value from reaching the next one in the same process.
        HomeLayout.bottomInset = 0
    }

    /**
     * Keeps only icons sitting directly in a PageApp and currently shown, so icons in other
     * containers (the open folder is searched separately through `icons(popup)`) or on hidden
     * pages are skipped.
     */
    private fun pageIcons(home: ActivityHome) = icons(home.window.decorView).filter { it.parent is PageApp && it.isShown }

    /**
     * `first` throws when no shown page icon has that label, failing the test at the lookup.
     */
    private fun icon(home: ActivityHome, label: String) = pageIcons(home).first { it.item?.itemApp?.label == label }

    /** Packages per page and the dock, as the next start reads them. */
    private fun saved(home: ActivityHome): Pair<List<List<String>>, List<String>> {
        // A new model reads the stored layout, and `idle` lets its load finish before the pages
        // are read.
        val next = LauncherModel()
        next.loadApps(home.application)
        idle()
        // `mapNotNull` drops items without an app, such as folders, and empty pages are filtered
        // out, so `pages.last()` is the last page holding an app.
        return next.pages.map { p -> p.arrItem.mapNotNull { it.itemApp?.pkg } }.filter { it.isNotEmpty() } to
            next.dockPage.arrItem.mapNotNull { it.itemApp?.pkg }
    }

    /** A long press on [view] and the menu it opens. */
    private fun menu(home: ActivityHome, view: BaseView): ViewShortcut {
        view.performLongClick()
        val rows = home.shortcutPopup.views.second as ViewShortcut
        // Waits up to six times for the rows to be filled and laid out, since a tap on a row needs
        // its position and the view's width.
        repeat(6) { idleUntil { rows.shortcuts.isNotEmpty() && rows.height > 0 } }
        return rows
    }

    /** A finger on the menu row titled [title]. */
    private fun pick(rows: ViewShortcut, title: String) {
        val index = rows.shortcuts.indexOfFirst { it.title == title }
        assertTrue("no row $title", index >= 0)
        // Rows are 132 * screenMinSize / 1284 pixels tall, truncated to Int, and y is the middle
        // of row `index`. With screenMinSize 720 the height is 74, and index 2 gives y = 2.5 * 74
        // = 185.
        val y = (index + 0.5f) * (132 * HomeLayout.screenMinSize / 1284f).toInt()
        val t = SystemClock.uptimeMillis()
        // DOWN and UP at the same point, 50 ms apart, so the row sees a tap and not a move.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rows.width / 2f, y, 0))
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rows.width / 2f, y, 0))
        // the popup closes, then the row's action runs after it
        idle()
        idle()
    }

    /**
     * The view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /** A finger on the dialog's button reading [text], and the frames of what it animates. */
    private fun press(dialog: Dialog, text: String) {
        // `first` fails the test when no TextView in the dialog reads `text`.
        tap(views(dialog.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == text })
        frames()
    }

    /** A finger's drag as the system reports it to the home screen's drag listener. */
    private fun drag(home: ActivityHome, action: Int, x: Float, y: Float) {
        val root = home.binding.root
        // DragEvent has no public constructor, so the home screen's listener is read from View's
        // private listener info and fed events built by reflection.
        val listener = ReflectionHelpers.getField<View.OnDragListener>(ReflectionHelpers.getField<Any>(root, "mListenerInfo"), "mOnDragListener")
        val event = ReflectionHelpers.callConstructor(DragEvent::class.java)
        ReflectionHelpers.setField(event, "mAction", action)
        ReflectionHelpers.setField(event, "mX", x)
        ReflectionHelpers.setField(event, "mY", y)
        listener.onDrag(root, event)
        // Running pending work after each event lets the listener's posted steps finish before the
        // next event arrives.
        idle()
    }

    private fun centre(view: View): Pair<Float, Float> {
        // The view's centre in window coordinates, the space the forged drag events use.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    @Test
    fun editModeShowsTheEditMenuAndThePageEditorOpensOnce() {
        val home = startHome()
        (pageIcons(home).first().parent as View).performLongClick()
        idle()
        assertEquals(1, HomeLayout.bottomInset)
        tap(home.binding.titleRight)
        val card = home.binding.editHome.binding
        assertTrue(card.root.isShown)
        tap(views(card.root).filterIsInstance<TextView>().first { it.text.toString() == "Edit pages" })
        repeat(10) { idle() }
        val panels = home.binding.fragment.shownViews.filterIsInstance<AppGridPanel>()
        // Exactly one AppGridPanel may be shown, so the editor opened once.
        assertEquals(1, panels.size)
        assertFalse(card.root.isShown)
        // the first two pages swapped as ItemTouchHelper reports a drag, then the panel closed
        val panel = panels.single()
        idleUntil { panel.items.size >= 2 }
        frames()
        val grid = panel.holder.content as RecyclerView
        assertEquals(1, (panel.items[0] as ItemEditPages).itemPage.pageId)
        // Calls the move callback directly with the holders at positions 0 and 1, as
        // ItemTouchHelper does while a page is dragged.
        ItemMoveCallback(panel.adapter).onMove(grid, grid.findViewHolderForAdapterPosition(0)!!, grid.findViewHolderForAdapterPosition(1)!!)
        // A tap on the panel closes it and stores the new page order.
        tap(panel)
        frames()
        val next = LauncherModel()
        next.loadApps(home.application)
        idle()
        // the apps' page, first of the editor's pages before, now comes second
        assertEquals(2, next.pages.first { it.arrItem.isNotEmpty() && it.pageId != 0 && it.pageId != Int.MAX_VALUE }.pageId)
    }

    @Test
    fun dragsIntoTheDockAndToAnotherPageSurviveARestart() {
        val home = startHome()
        // Mail into the dock
        var (x, y) = centre(icon(home, "Mail"))
        icon(home, "Mail").performLongClick()
        drag(home, DragEvent.ACTION_DRAG_STARTED, x, y)
        // A first move a tenth of the screen width away from the start point, before heading to
        // the target.
        drag(home, DragEvent.ACTION_DRAG_LOCATION, x + HomeLayout.screenWidth / 10, y)
        val controller = home.dragController()
        // A y inside the dock band: the screen height less one `cellScale` and half an
        // `edgeScale`.
        val dockY = HomeLayout.screenHeight - controller.cellScale - controller.edgeScale / 2
        drag(home, DragEvent.ACTION_DRAG_LOCATION, HomeLayout.screenWidth / 2, dockY)
        drag(home, DragEvent.ACTION_DRAG_ENDED, HomeLayout.screenWidth / 2, dockY)
        // Maps to the next page
        centre(icon(home, "Maps")).let { x = it.first; y = it.second }
        icon(home, "Maps").performLongClick()
        drag(home, DragEvent.ACTION_DRAG_STARTED, x, y)
        drag(home, DragEvent.ACTION_DRAG_LOCATION, x + HomeLayout.screenWidth / 10, y)
        // Holding the drag inside the right side margin moves Maps to the next page, which the
        // check on `pages.last()` below relies on.
        drag(home, DragEvent.ACTION_DRAG_LOCATION, HomeLayout.screenWidth - HomeLayout.marginSide / 2, y)
        drag(home, DragEvent.ACTION_DRAG_ENDED, HomeLayout.screenWidth - HomeLayout.marginSide / 2, y)
        // Edit mode is left before reading the saved layout, so the checks below run on the layout
        // stored after the drags.
        home.pageResult.exitEditMode()
        idle()
        val (pages, dock) = saved(home)
        assertTrue(dock.contains("com.example.mail"))
        assertTrue(pages.none { "com.example.mail" in it })
        assertEquals(listOf("com.example.maps"), pages.last())
    }

    /** Long-presses [view] and drags it onto the cell of [target], whose icon takes it into a folder. */
    private fun dropOnto(home: ActivityHome, view: BaseView, target: BaseView) {
        val (x, y) = centre(view)
        view.performLongClick()
        drag(home, DragEvent.ACTION_DRAG_STARTED, x, y)
        drag(home, DragEvent.ACTION_DRAG_LOCATION, x, y + HomeLayout.screenWidth / 10)
        val cell = target.item!!
        // The centre of the target's icon: the side margin plus `locX` cells plus the icon rect's
        // centre. Rows also add `gap` between cells, so row 2 starts at `marginTop + 2 * (cellSize
        // + gap)`.
        val tx = HomeLayout.marginSide + cell.locX * HomeLayout.cellSize + HomeLayout.iconRect.centerX()
        val ty = HomeLayout.marginTop + cell.locY * (HomeLayout.cellSize + home.dragController().gap) + HomeLayout.iconRect.centerY()
        drag(home, DragEvent.ACTION_DRAG_LOCATION, tx, ty)
        drag(home, DragEvent.ACTION_DRAG_ENDED, tx, ty)
        frames()
    }

    @Test
    fun folderMadeOpenedRenamedAndAnAppTakenOutIsSaved() {
        val home = startHome()
        (pageIcons(home).first().parent as View).performLongClick()
        idle()
        // Dropping Notes on Mail makes a folder, and Music is then dropped onto that folder.
        dropOnto(home, icon(home, "Notes"), icon(home, "Mail"))
        val folder = pageIcons(home).first { it.item?.itemFolder != null }
        dropOnto(home, icon(home, "Music"), folder)
        home.pageResult.exitEditMode()
        idle()
        pick(menu(home, pageIcons(home).first { it.item?.itemFolder != null }), "Edit Folder")
        frames()
        val popup = home.folderPopup()
        assertTrue(popup.isShown)
        (popup.binding.d as ViewTitle).editText.setText("Work")
        // Notes out of the open folder, past its edge, then into the dock
        val notes = icons(popup).first { it.item?.itemApp?.label == "Notes" }
        val (x, y) = centre(notes)
        notes.performLongClick()
        drag(home, DragEvent.ACTION_DRAG_STARTED, x, y)
        drag(home, DragEvent.ACTION_DRAG_LOCATION, x + HomeLayout.screenWidth / 10, y)
        // Half a cell below the folder's drop rect, so the dragged icon leaves the folder and the
        // popup closes.
        val outside = home.dragController().dropRect.bottom + HomeLayout.cellSize / 2
        drag(home, DragEvent.ACTION_DRAG_LOCATION, HomeLayout.screenWidth / 2, outside)
        assertFalse(popup.shown)
        // over the page's bottom row, between icons, on the way to the dock
        drag(home, DragEvent.ACTION_DRAG_LOCATION, HomeLayout.marginSide + HomeLayout.cellSize + 2, HomeLayout.marginTop + 5 * (HomeLayout.cellSize + home.dragController().gap) + 2)
        val dockY = HomeLayout.screenHeight - home.dragController().cellScale - home.dragController().edgeScale / 2
        drag(home, DragEvent.ACTION_DRAG_LOCATION, HomeLayout.screenWidth / 2, dockY)
        drag(home, DragEvent.ACTION_DRAG_ENDED, HomeLayout.screenWidth / 2, dockY)
        home.pageResult.exitEditMode()
        idle()
        val next = LauncherModel()
        next.loadApps(home.application)
        idle()
        val items = next.pages.flatMap { it.arrItem }
        val saved = items.first { it.itemFolder != null }.itemFolder!!
        assertEquals("Work", saved.name)
        // Sorted, so the check does not depend on the order of apps inside the folder.
        assertEquals(listOf("com.example.mail", "com.example.music"), saved.getAllHomes().mapNotNull { it.itemApp?.pkg }.sorted())
        assertTrue(next.dockPage.arrItem.any { it.itemApp?.pkg == "com.example.notes" })
        // Delete Folder asks, then the folder leaves the page and the saved layout
        pick(menu(home, pageIcons(home).first { it.item?.itemFolder != null }), "Delete Folder")
        // The folder is deleted only after "Remove" in the confirmation dialog.
        press(ShadowDialog.getLatestDialog(), "Remove")
        assertTrue(pageIcons(home).none { it.item?.itemFolder != null })
        // Mail was inside the folder, so it is gone from every saved page as well.
        assertTrue(saved(home).first.flatten().none { it == "com.example.mail" })
    }

    @Test
    fun removeAsksAndOnlyTheRemoveButtonRemoves() {
        val home = startHome()
        pick(menu(home, icon(home, "Maps")), "Remove from Home Screen")
        // Cancel must leave Maps on the page; only the second pick, followed by Remove, takes it
        // off.
        press(ShadowDialog.getLatestDialog(), "Cancel")
        assertTrue(pageIcons(home).any { it.item?.itemApp?.label == "Maps" })
        pick(menu(home, icon(home, "Maps")), "Remove from Home Screen")
        press(ShadowDialog.getLatestDialog(), "Remove")
        assertTrue(pageIcons(home).none { it.item?.itemApp?.label == "Maps" })
        // The removal also reaches the stored layout, not only the views.
        assertTrue(saved(home).first.flatten().none { it == "com.example.maps" })
    }

    @Test
    fun longPressMenuShowsItsRowsAndAppInfoOpensTheDetails() {
        val home = startHome()
        val rows = menu(home, icon(home, "Maps"))
        val titles = rows.shortcuts.map { it.title }
        assertTrue(titles.containsAll(listOf("Edit Home Screen", "Require Authentication", "App Info", "Remove from Home Screen")))
        pick(rows, "App Info")
        // App Info records the app's main activity component in the shadow's `details` list.
        assertEquals(listOf(ComponentName("com.example.maps", "com.example.maps.MainActivity")), RecordingLauncherApps.details)
    }

    @Test
    fun lockThroughTheMenuAsksForAuthenticationOnTheNextTap() {
        val home = startHome()
        pick(menu(home, icon(home, "Maps")), "Require Authentication")
        // Locking needs a confirmed dialog and a successful biometric check before the package is
        // blocked.
        press(ShadowDialog.getLatestDialog(), "Lock")
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertTrue(home.launcherApp().startupManager.isBlocked("com.example.maps"))
        assertTrue(pageIcons(home).any { it.item?.itemApp?.label == "Maps" })
        val rows = menu(home, icon(home, "Maps"))
        // Once Maps is locked, the same menu offers the opposite row.
        assertTrue(rows.shortcuts.any { it.title == "Don't Require Authentication" })
        home.hideEditPage(null)
        idle()
        // Clearing the earlier prompt means a prompt found below can only come from the tap on
        // Maps.
        ShadowBiometricPrompt.reset()
        tap(icon(home, "Maps"))
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        // With authentication pending, the tap launched nothing.
        assertTrue(RecordingLauncherApps.started.isEmpty())
    }
}
