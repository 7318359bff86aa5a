/*
 * Shows an opened folder as a popup: a card with an editable title, page dots and a ViewPager2 of
 * folder pages fed by a FolderAdapter. Construction inflates and binds the layout and fails at
 * once if a required child is missing. The page-change callback is registered only while the view
 * is attached. fadeOut animates the card toward the hideScale and hideTranslation values, whose
 * defaults of 0 shrink it to nothing at the origin, so callers set them before hiding. It also
 * writes an edited title into the folder item and shows the folder icon again.
 */
package app.launcher.ui

import app.R
import app.ui.adapter.FolderAdapter
import android.content.Context
import android.view.LayoutInflater
import android.widget.Space
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.ads.cf
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.custom.ViewDotFolder
import com.fensanor.launcher.launcherOS.custom.ViewTitle
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.page.PageFolder
import app.ui2.LongClickDispatcher
import home.HomeController
import app.home.HomePageChangeListener as PagerCallback
import app.launcher.page.ItemOrderComparator
import app.ui.ClickHandler
import androidx.viewbinding.ViewBindings
import views.ViewUtils

/**
 * Popup für geöffnete Ordner.
 */
class FolderPopupView(context: Context) : AnimatedPanel(context) {
    /**
     * Property initializers run in declaration order before the init block, so binding exists when
     * the click listeners are set up.
     */
    val binding: cf = bindViews(context)
    /**
     * One instance is kept so the exact callback object registered on attach can be unregistered
     * on detach.
     */
    val pageCallback = PagerCallback(this, 2)

    var listener: HomeController? = null
    var folderView: BaseView? = null
    var homeItem: ItemHome? = null
    var hideScaleX = 0f
    var hideScaleY = 0f
    var hideTranslationX = 0f
    var hideTranslationY = 0f
    var pageSource: FolderAdapter? = null
    val folderAdapter: FolderAdapter? get() = pageSource

    /**
     * Reads the live position of the ViewPager2 held in binding.e.
     */
    val currentPage: Int get() = (binding.e as ViewPager2).currentItem

    init {
        setOnClickListener(ClickHandler(12, this))
        setOnLongClickListener(LongClickDispatcher(this, 1))
    }

    private fun bindViews(context: Context): cf {
        // The layout is inflated without attaching and then added explicitly as the single child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_folder_popup, this, false)
        addView(view)
        // id always names the view currently being looked up, so the exception reports the first
        // missing child. For example, a missing view_title yields that resource name in the
        // message.
        var id = R.id.card_folder
        val card = ViewBindings.findChildViewById(view, R.id.card_folder) as CardView?
        if (card != null) {
            id = R.id.space
            if ((ViewBindings.findChildViewById(view, R.id.space) as Space?) != null) {
                id = R.id.view_dot_folder
                val dots = ViewBindings.findChildViewById(view, R.id.view_dot_folder) as ViewDotFolder?
                if (dots != null) {
                    id = R.id.view_title
                    val title = ViewBindings.findChildViewById(view, R.id.view_title) as ViewTitle?
                    if (title != null) {
                        id = R.id.view_pager_folder
                        val pager = ViewBindings.findChildViewById(view, R.id.view_pager_folder) as ViewPager2?
                        if (pager != null) {
                            view as ConstraintLayout
                            return cf(card, dots, title, pager, 5)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onAttachedToWindow() {
        // Pairing registration with onDetachedFromWindow keeps a re-attached popup from holding
        // the callback twice and getting each page event twice.
        super.onAttachedToWindow()
        (binding.e as ViewPager2).registerOnPageChangeCallback(pageCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.e as ViewPager2).unregisterOnPageChangeCallback(pageCallback)
    }

    override fun fadeIn() {
        // The shown guard makes repeated calls a no-op instead of restarting the fade.
        if (!shown) {
            setShow(true)
            (binding.d as ViewTitle).animate().setDuration(250L).alpha(1f).start()
        }
    }

    override fun fadeOut() {
        if (shown) {
            setShow(false)
            val r = binding
            val outTitle = r.d as ViewTitle
            val outCard = r.b as CardView
            outTitle.animate().setDuration(250L).alpha(0f).start()
            outCard.animate()
                .setDuration(250L)
                .alpha(0f)
                .scaleX(hideScaleX)
                .scaleY(hideScaleY)
                .translationX(hideTranslationX)
                .translationY(hideTranslationY)
                .setInterpolator(null)
                .start()
            // A null or empty title leaves the folder's stored name untouched and skips the icon
            // refresh.
            val title = r.d.getTitle()
            if (title != null && title.length != 0) {
                homeItem?.let { home ->
                    home.itemFolder?.setName(title)
                }
                folderView?.let { fv ->
                    val dv = fv.drawView
                    // Clears the icon's label and requests a redraw, so the next draw no longer
                    // uses the old label.
                    dv.label = null
                    dv.invalidate()
                }
            }
            // The folder icon is made visible whether or not the title changed.
            folderView?.let { fv -> ViewUtils.makeVisible(fv) }
            // The folder no longer covers the pages, so edit mode may start again.
            (context as? ActivityHome)?.progressOverlay?.isShowing = false
        }
    }

    fun updateDots() {
        (binding.d as ViewTitle).toggleEditMode()
        val n = pageSource?.items?.size ?: 0
        // Only pages without a bound view holder are re-notified. For example, with three pages
        // and only the current one bound, the other two get notifyItemChanged.
        for (i in 0 until n) {
            if (getPageFolder(i) == null) pageSource?.notifyItemChanged(i)
        }
        (binding.c as ViewDotFolder).setState(
            (binding.e as ViewPager2).currentItem,
            pageSource?.items?.size ?: 0
        )
    }

    /**
     * If the page at pos is bound, its views are reconciled in place. Otherwise the adapter is
     * asked to rebind that position.
     */
    fun refreshFolder(pos: Int) {
        val pf = getPageFolder(pos)
        if (pf != null) {
            val g = pf.folderViews
            pf.itemPage?.let { page ->
                // Views ohne Eintrag in der Seite entfernen, fehlende Einträge ergänzen
                val removeArr = ArrayList<BaseView>()
                for (v in g) {
                    // First pass collects views whose item no longer appears in the page's
                    // arrItem.
                    if (!page.arrItem.contains(v._itemHome)) removeArr.add(v)
                }
                if (removeArr.isNotEmpty()) {
                    // A view is removed from the page only if it is still a child, then dropped
                    // from folderViews in one removeAll.
                    removeArr.forEach { v -> if (pf.indexOfChild(v) != -1) pf.removeView(v) }
                    g.removeAll(removeArr.toSet())
                }
                val missing = ArrayList<ItemHome>()
                // Second pass keeps the page items that have no view yet. The labelled continue
                // skips an item as soon as a matching view is found.
                outer@ for (home in page.arrItem) {
                    for (v in g) {
                        if (v._itemHome == home) continue@outer
                    }
                    missing.add(home)
                }
                if (missing.isNotEmpty()) {
                    for (item in missing) g.add(pf.createItemView(item))
                }
                // Reorders the views according to ItemOrderComparator built from this page.
                if (g.size > 1) g.sortWith(ItemOrderComparator(page))
                pf.setEditMode(true)
            }
            // Runs even when the page has no itemPage, with the adapter's home or null.
            pf.updateDragState(pageSource?.home)
            return
        }
        pageSource?.notifyItemChanged(pos)
    }

    fun getPageFolder(pos: Int): PageFolder? {
        // Depends on the ViewPager2's first child being its RecyclerView. It returns null when
        // that is not so or when no holder is bound at pos.
        val current = (binding.e as ViewPager2).getChildAt(0) as? RecyclerView ?: return null
        return current.findViewHolderForAdapterPosition(pos)?.itemView as? PageFolder
    }
}
