/*
 * Runs an opened folder as a card that grows from the folder icon to the screen centre and shrinks
 * back to it. setupFragment must run first: it binds the layout and sizes the card, pager and
 * title from the screen width. showFolder builds a pager adapter over the folder's pages, animates
 * the card in and leaves the return offset in location. hideFolder animates back to that offset,
 * saves pending changes and drops empty pages, and onHideFinished pushes a changed title to the
 * home screen. showMode and dragItem are kept here so that later adapters start with the current
 * mode and drag item.
 */
package com.fensanor.launcher.launcherOS.other.folder

import adapter.FolderPagerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import callback.FolderAdapterCallback
import click.ClickListenerHost
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.item.ItemSetting
import databinding.ShowFolderBinding
import filter.FolderPageFilter
import fragment.BaseViewFragment
import home.FolderTitleChangeHandler
import listener.HomeCallback
import listener.TitleFolderChange
import pager.FolderPageChangeCallback
import utils.DisplayUtils

class ViewShowFolder(context: Context, attrs: AttributeSet) : BaseViewFragment(context, attrs) {
    val itemSetting = ItemSetting()
    /**
     * Holds the folder icon's screen position, which showFolder turns into the card's offset from
     * centre. hideFolder animates back to it, so it is only meaningful after showFolder.
     */
    val location = IntArray(2)
    var cardWidth = 0
    var cardHeight = 0
    var expanded = false
    var showMode = 0
    val screenWidth: Int = resources.displayMetrics.widthPixels
    var folderAdapter: FolderPagerAdapter? = null
    var dragItem: ItemHome? = null
    var titleCallback: TitleFolderChange? = null
    @JvmField
    var homeCallback: HomeCallback? = null
    val pageChangeListener = FolderPageChangeCallback(this, 2)
    /**
     * When true, hideFolder saves the folder once and clears the flag.
     */
    var needsSave = false

    override fun setupFragment(activity: ActivityHome) {
        this.setActivity(activity)
        this.setBinding(ShowFolderBinding.bind(this))
        (this.getBinding() as ShowFolderBinding).viewBackground.setOnClickListener(ClickListenerHost(this, 11))
        // On a 1080 px screen: ph = 3240, card width pw = 810, card height ch = 918, and the
        // corner radius is 810*26/180 = 117.
        val widthPixels = this.screenWidth
        val ph = widthPixels * 3
        val pw = ph / 4
        cardWidth = pw
        val ch = widthPixels * 17 / 20
        cardHeight = ch
        val cardView = (this.getBinding() as ShowFolderBinding).cardFolder
        cardView.setPivotX((cardWidth / 2.0f))
        cardView.setPivotY((cardHeight / 2.0f))
        // Both start scales shrink the card sides to 15% of the screen width (0.2 of 0.75,
        // 0.1764706 of 0.85), so the collapsed card is a 162 px square at 1080 px. The centre
        // pivot keeps it centred while it scales.
        cardView.setScaleX(0.2f)
        cardView.setScaleY(0.1764706f)
        cardView.setCardElevation(0.0f)
        cardView.setRadius(cardWidth * 26.0f / 180f)
        val params = RelativeLayout.LayoutParams(cardWidth, cardHeight)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        (this.getBinding() as ShowFolderBinding).cardFolder.setLayoutParams(params)
        val viewPager = (this.getBinding() as ShowFolderBinding).pagerFolder
        viewPager.setOffscreenPageLimit(3)
        viewPager.registerOnPageChangeCallback(this.pageChangeListener)
        // Top padding is 2% of ph after integer division, 64 px at 1080 px.
        viewPager.setPadding(0, ( ph / 100 ) * 2, 0, 0)
        val titleLayoutParams = (this.getBinding() as ShowFolderBinding).viewTitle.getLayoutParams() as RelativeLayout.LayoutParams
        titleLayoutParams.width = pw
        titleLayoutParams.height = ph/20
        // The title is as wide as the card and ph/20 high. Its top margin is a quarter of the
        // height not taken by the card, minus ph/40, e.g. (2340-918)/4 - 81 = 274 px.
        titleLayoutParams.setMargins(0, (this.getResources().getDisplayMetrics().heightPixels - ch) / 4 - ph / 40, 0, 0)
        (this.getBinding() as ShowFolderBinding).viewTitle.setLayoutParams(titleLayoutParams)
    }

    override fun showFolder() {
        super.showFolder()
        getVShow().getLocationOnScreen(this.location)
        getActivity()?.onFolderShown()
        // Both reads require the folder to exist; the !! throws if it does not.
        val itemSize: Int = this.getItemHome().getItemFolder()?.getPages()?.size!!
        val pages = this.getItemHome().getItemFolder()!!.getPages()
        // The adapter takes the current showMode and dragItem, so setMode or setItemDrag called
        // before showing carry over.
        val adapter = FolderPagerAdapter(pages, showMode, itemSetting, FolderAdapterCallback(this, 22))
        this.folderAdapter = adapter
        adapter.itemDrag = this.dragItem
        (this.getBinding() as ShowFolderBinding).pagerFolder.setAdapter(adapter)
        (this.getBinding() as ShowFolderBinding).pagerFolder.setCurrentItem(0)
        // Page dots are VISIBLE (0) only for more than one page; otherwise they are GONE (8).
        if (itemSize > 1) {
            (this.getBinding() as ShowFolderBinding).dotPage.setVisibility(0)
            (this.getBinding() as ShowFolderBinding).dotPage.setPageCount(itemSize)
        } else {
            (this.getBinding() as ShowFolderBinding).dotPage.setVisibility(8)
        }
        (this.getBinding() as ShowFolderBinding).viewTitle.setStatus(false)
        val ctx = this.getContext()
        (this.getBinding() as ShowFolderBinding).viewTitle.setTextTitle(this.getItemHome().getTitle(ctx))
        val h = this.getResources().getDisplayMetrics().heightPixels
        // The card is centred, so this turns the icon's position into the translation that puts
        // the card's centre over the icon's centre. An icon at x 100, 162 px wide, on a 1080 px
        // screen gives 100-(1080-162)/2 = -359. The vertical offset also subtracts this view's top
        // margin.
        val leftX = this.location[0] - (this.screenWidth - getVShow().getWidth()) / 2
        this.location[0] = leftX
        val topY = this.location[1] - ((h - getVShow().getHeight()) / 2 + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
        this.location[1] = topY
        (this.getBinding() as ShowFolderBinding).cardFolder.setTranslationX(leftX.toFloat())
        (this.getBinding() as ShowFolderBinding).cardFolder.setTranslationY(topY.toFloat())
        (this.getBinding() as ShowFolderBinding).cardFolder.animate().scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).setDuration(260L).start()
    }

    override fun hideFolder() {
        super.hideFolder()
        // The flag is cleared before saving, so pending changes are written once per hide.
        if (this.needsSave) {
            this.needsSave = false
            val itemFolder = this.getItemHome().getItemFolder()
            if (itemFolder != null) {
                itemFolder.save(this.getContext())
            }
        }

        (this.getBinding() as ShowFolderBinding).cardFolder.animate().scaleX(0.2f).scaleY(0.1764706f)
            .translationX(this.location[0].toFloat())
            .translationY(this.location[1].toFloat()).setDuration(260L).start()
        getActivity()?.onFolderHidden()
        val root = (this.getBinding() as ShowFolderBinding).viewTitle
        // The keyboard is hidden only when the title field is focusable.
        if (root.edtTitle.isFocusable) {
            DisplayUtils.hideKeyboard(root.context, root.edtTitle)
        }

        val folder = this.getItemHome().getItemFolder()
        // isChanged is read before empty pages are removed. The folder is saved and its icon
        // redrawn only when it had changed and at least one page remains.
        if (folder != null && folder.hasEmptyPage()) {
            val value = this.getItemHome().getItemFolder()?.isChanged()
            this.getItemHome().getItemFolder()?.removePages(FolderPageFilter(6))
            if (value == true) {
                val itemsList = this.getItemHome().getItemFolder()?.getPages()
                if (!itemsList.isNullOrEmpty()) {
                    this.getItemHome().getItemFolder()?.save(this.getContext())
                    this.getVShow().getViewDraw().invalidate()
                }
            }
        }
    }

    /**
     * titleCallback must be a FolderTitleChangeHandler, since the cast throws otherwise. The
     * rename is skipped when the title is null or no callback is set. The drag manager's busy flag
     * is still cleared whenever an activity exists.
     */
    override fun onHideFinished() {
        val title = (getBinding() as ShowFolderBinding).viewTitle.getTitle()
        if (title != null) {
            val titleFolderChange = this.titleCallback
            if (titleFolderChange != null) {
                val itemHome = getItemHome()
                val handler = titleFolderChange as FolderTitleChangeHandler
                val viewHome = handler.activity.getHomeBinding().viewHome
                val folder = itemHome.getItemFolder()
                if (folder != null) {
                    folder.updateName(title)
                }
                // Refresh the dock, or else the home page that holds the renamed folder
                val contains = viewHome.itemPageDock.getItems().contains(itemHome)
                val pageManager = viewHome.pageManager
                if (!contains) {
                    val listPage = viewHome.listPage
                    val count = listPage.h
                    // Only the first page found holding the folder is refreshed with updatePage
                    // mode 2.
                    for (i in 0 until count) {
                        if ((listPage.c(i) as ItemPage).getItems().contains(itemHome)) {
                            pageManager.updatePage(i, 2)
                            break
                        }
                    }
                } else {
                    pageManager.updateDock(2)
                }
            }
        }
        val activity = getActivity()
        if (activity != null) {
            activity.getHomeBinding().viewHome.pageManager.dragManager.busy = false
        }
    }

    fun setItemDrag(itemHome: ItemHome?) {
        // The item is kept for adapters built later and is only passed on when an adapter exists.
        this.dragItem = itemHome
        val adapter = this.folderAdapter
        if (adapter != null) {
            adapter.itemDrag = itemHome
            // Bound pages receive the item directly; for unbound pages the index is passed to the
            // adapter's e.
            val count = this.getItemHome().getItemFolder()!!.getPages().size
            for (i in 0 until count) {
                val folderPage = this.getFolderPage(i)
                if (folderPage != null) {
                    folderPage.setItemDrag(itemHome)
                } else {
                    this.folderAdapter?.e(i)
                }
            }
        }
    }

    /**
     * Returns null when the pager's first child is not a RecyclerView or the view found for index
     * is not a ViewPageFolder, as happens for unbound pages.
     */
    fun getFolderPage(index: Int): ViewPageFolder? {
        // Get the RecyclerView inside ViewPager2
        val recyclerView = (this.getBinding() as ShowFolderBinding).pagerFolder.getChildAt(0)
        if (recyclerView is RecyclerView) {
            val layoutManager = recyclerView.getLayoutManager()
            val view = layoutManager?.q(index)
            if (view is ViewPageFolder) {
                return view
            }
        }
        return null
    }

    fun getCurrentPage(): Int {
        return (this.getBinding() as ShowFolderBinding).pagerFolder.getCurrentItem()
    }

    /**
     * The mode is stored so the next adapter built in showFolder starts with it.
     */
    fun setMode(mode: Int) {
        this.showMode = mode
        val adapter = this.folderAdapter
        if (adapter != null) {
            adapter.status = mode
        }
        (getBinding() as ShowFolderBinding).viewTitle.setStatus(mode == 1)
        // The keyboard opens only in mode 1 and only while this view is VISIBLE (0) and expanded.
        if (mode == 1 && getVisibility() == 0 && this.expanded) {
            val root = (getBinding() as ShowFolderBinding).viewTitle
            DisplayUtils.showKeyboard(root.context, root.edtTitle)
        }
        // Requires the folder to exist; the !! throws otherwise. Bound pages and all their views
        // get the new mode, and unbound indexes go to the adapter's e.
        val size = getItemHome().getItemFolder()!!.getPages().size
        for (i in 0 until size) {
            val folderPage = getFolderPage(i)
            if (folderPage != null) {
                folderPage.status = mode
                for (baseView in folderPage.views) {
                    baseView.setStatus(mode)
                }
            } else {
                folderAdapter?.e(i)
            }
        }
        // Mode 1 adds an empty page, passes the new page count to the adapter's a.d and then shows
        // the dots for every page.
        if (mode == 1) {
            getItemHome().getItemFolder()?.addEmptyPage()
            val currentAdapter = folderAdapter
            if (currentAdapter != null) {
                val pageCount = getItemHome().getItemFolder()!!.getPages().size
                currentAdapter.a.d(pageCount, 1)
            }
            (getBinding() as ShowFolderBinding).dotPage.setVisibility(0)
            (getBinding() as ShowFolderBinding).dotPage.setPageCount(getItemHome().getItemFolder()!!.getPages().size)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    fun setHomeCallback(homeCallback: HomeCallback) {
        this.homeCallback = homeCallback
    }

    fun setTitleFolderChange(titleFolderChange: TitleFolderChange) {
        this.titleCallback = titleFolderChange
    }
}
