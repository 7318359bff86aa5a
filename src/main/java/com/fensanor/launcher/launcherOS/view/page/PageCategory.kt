/*
 * Shows a category screen: it inflates a fixed layout, collects its child views into a
 * `CipherState` binding, and lays out the search bar, scroll view and app list around the status
 * bar height. Twelve `ViewCategory` views are kept in `views`. `bindPageResources` hands them the
 * shared style, theme and icon cache, and `setDataPage` binds each folder item to the view
 * matching its category number. The all-apps adapter is created lazily. `scrollToLetter` searches
 * it to move the list to the first title for a chosen letter. Drag, scroll, touch, swap and
 * edit-mode callbacks do nothing on this page.
 */
package com.fensanor.launcher.launcherOS.view.page

import app.R
import app.ui.adapter.HomeItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callback.Callback
import com.github.mmin18.widget.RealtimeBlurView
import com.google.android.gms.internal.measurement.L1_2
import com.fensanor.launcher.launcherOS.custom.MyScrollView
import com.fensanor.launcher.launcherOS.custom.ViewAlphabet
import com.fensanor.launcher.launcherOS.custom.ViewSearch
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.ItemPage
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.icon.ViewCategory
import app.config.ConfigHolder
import databinding.CipherState
import app.home.DispatchLambda
import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.ui2.NoOpClickListener
import app.launcher.page.CategoryPageAction
import app.launcher.page.PageCategoryScrollListener
import app.launcher.page.PageCategorySlideListener
import app.launcher.page.PageLayout
import scrolladapter.RecyclerViewScrollAdapter
import scrolleffect.ScrollEffectDecorator
import app.adapter2.DelegatingAdapter
import text.Letters

class PageCategory(context: Context, attrs: AttributeSet) : PageLayout(context, attrs) {



    /**
     * Set to true during construction; nothing shown here sets it back.
     */
    @JvmField
    var initialized: Boolean
    /**
     * Reading this property forces the lazy value on first access and casts it to
     * `HomeItemAdapter`.
     */
    private val adapterAllApps: HomeItemAdapter
        get() = adapterAllAppsLazy.value as HomeItemAdapter
    @JvmField
    val binding: CipherState
    val views: MutableList<ViewCategory>
    var searchOpen: Boolean = false
    /**
     * Built from a `CategoryPageAction` in the constructor, so the adapter is not made until
     * `adapterAllApps` is first read.
     */
    val adapterAllAppsLazy: Lazy<Any?>

    init {
        initialized = true

        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this page's only child at this point.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_page_category, this, false)
        addView(view)

        // The first view that cannot be found aborts construction
        fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val rootView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_view)
                ?: throw missingView(R.id.root_view)
        val searchFull = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.search_full)
                ?: throw missingView(R.id.search_full)
        val allAppRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_all_app)
                ?: throw missingView(R.id.rv_all_app)
        // Looked up only to check the view exists; the result is not kept, but a missing view
        // still aborts construction.
        ViewBindings.findChildViewById<Space>(view, R.id.space_top)
                ?: throw missingView(R.id.space_top)
        val space1 = ViewBindings.findChildViewById<Space>(view, R.id.space_status)
                ?: throw missingView(R.id.space_status)
        ViewBindings.findChildViewById<Space>(view, R.id.space)
                ?: throw missingView(R.id.space)
        val allAppsScrollView = ViewBindings.findChildViewById<MyScrollView>(view, R.id.scroll_settings)
                ?: throw missingView(R.id.scroll_settings)
        val viewAlphabet = ViewBindings.findChildViewById<ViewAlphabet>(view, R.id.view_alphabet)
                ?: throw missingView(R.id.view_alphabet)
        val category3 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_3)
                ?: throw missingView(R.id.view_category_3)
        val category2 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_2)
                ?: throw missingView(R.id.view_category_2)
        val categoryMinus3 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_minus_3)
                ?: throw missingView(R.id.view_category_minus_3)
        val category5 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_5)
                ?: throw missingView(R.id.view_category_5)
        val category100 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_100)
                ?: throw missingView(R.id.view_category_100)
        val category7 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_7)
                ?: throw missingView(R.id.view_category_7)
        val categoryMinus1 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_minus_1)
                ?: throw missingView(R.id.view_category_minus_1)
        val category1 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_1)
                ?: throw missingView(R.id.view_category_1)
        val search = ViewBindings.findChildViewById<ViewSearch>(view, R.id.view_search)
                ?: throw missingView(R.id.view_search)
        val category6 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_6)
                ?: throw missingView(R.id.view_category_6)
        val category0 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.v_suggest)
                ?: throw missingView(R.id.v_suggest)
        val categoryMinus2 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_minus_2)
                ?: throw missingView(R.id.view_category_minus_2)
        val category4 = ViewBindings.findChildViewById<ViewCategory>(view, R.id.view_category_4)
                ?: throw missingView(R.id.view_category_4)
        val blurView = ViewBindings.findChildViewById<RealtimeBlurView>(view, R.id.view_blur)
                ?: throw missingView(R.id.view_blur)
        val root = view as RelativeLayout

        binding = CipherState(rootView, searchFull, allAppRecyclerView, space1, allAppsScrollView,
                viewAlphabet, category3, category2, categoryMinus3, category5, category100,
                category7, categoryMinus1, category1, search, category6, category0,
                categoryMinus2, category4, blurView)


        views = ArrayList()

        adapterAllAppsLazy = L1_2.f(
                CategoryPageAction(this@PageCategory, 0)
        )
        val adapterSearch = DelegatingAdapter(this)
        openSearch = false

        searchFull.setOnClickListener(NoOpClickListener(5))
        val lp= search.getLayoutParams() as RelativeLayout.LayoutParams
        // The search bar's top margin is the status bar height plus a dimension offset. For
        // example, 72 px plus 24 px gives a margin of 96 px.
        lp.setMargins(0,HomeLayout.statusBarHeight.toInt()+resources.getDimensionPixelOffset(R.dimen.margin_top_search_category),0,0)

        // The root view is padded by the status bar height, and the status spacer gets the same
        // top margin, so content starts below the status bar.
        rootView.setPadding(0, HomeLayout.statusBarHeight.toInt(), 0, 0)
        (space1.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, HomeLayout.statusBarHeight.toInt(), 0, 0)
        // All twelve category views go into `views` in this order. They are also reachable by name
        // through `binding`, which is what `setDataPage` uses.
        views.add(category0)
        views.add(category1)
        views.add(category2)
        views.add(category3)
        views.add(category4)
        views.add(category5)
        views.add(category6)
        views.add(category7)
        views.add(category100)
        views.add(categoryMinus1)
        views.add(categoryMinus2)
        views.add(categoryMinus3)
        allAppsScrollView.setCallback { CategoryPageAction(this, 1).invoke() }
        allAppsScrollView.viewTreeObserver.addOnScrollChangedListener(PageCategoryScrollListener(this))

        allAppRecyclerView.setClipToPadding(false)
        // The top padding is the status bar height plus 23% of the smaller screen dimension. For
        // example, 72 + 0.23 × 1080 = 320.4, stored as 320. With clip-to-padding off, rows stay
        // visible while scrolling through that padded band.
        allAppRecyclerView.setPadding(0, (HomeLayout.statusBarHeight + 0.23f * HomeLayout.screenMinSize).toInt(), 0, 0)
        allAppRecyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        val layoutm=RecyclerViewScrollAdapter(allAppRecyclerView)
        ScrollEffectDecorator(layoutm)

        val scrollviewhelper=ConfigHolder(10, allAppsScrollView)
        // The scroll view is wrapped in a decorator whose update and state events each go to their
        // own `PageCategorySlideListener` for this page.
        val itemTouchHelper = ScrollEffectDecorator(scrollviewhelper)
        itemTouchHelper.updateListener=PageCategorySlideListener(this)
        itemTouchHelper.stateListener=PageCategorySlideListener(this)

        search.setSearchResult(adapterSearch)

        // Letters picked on the alphabet bar are handed to a `DispatchLambda` bound to this page.
        viewAlphabet.setAlphabetResult(DispatchLambda(14, this)::invoke)
    }

    /**
     * Super runs first, then every category view receives the same style, theme and icon cache
     * references. This must be called before the views are expected to draw with them.
     */
    override fun bindPageResources(pageResult: Callback, bitmapCache: BitmapCache, myDrawManager: WidgetDrawer) {
        super.bindPageResources(pageResult, bitmapCache, myDrawManager)

        val iterator = views.iterator()
        while (iterator.hasNext()) {
            val v: ViewCategory = iterator.next()
            v.style = pageResult
            v.theme = myDrawManager
            v.iconCache = bitmapCache
        }
    }

    override fun onDragTo(aDragX: Int, aDragY: Int, vDrag: BaseView) {}

    override fun onScroll(aScrollPage: Float, aScrollHome: Float) {}

    override fun onItemTouched(baseView: BaseView) {}

    override fun swapItems(itemHome: ItemHome, aItemTouch: ItemHome?) {}

    override fun onLayoutChanged() {
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().invalidate()
        }
    }

    override fun onItemRemoved(itemHome: ItemHome) {
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            val v: ViewCategory = iterator.next()
            // Only category views whose item list contains the removed item are invalidated.
            if (v.items.contains(itemHome)) {
                v.invalidate()
            }
        }
    }

    override fun setEditMode(aEditMode: Boolean) {}

    override fun onPageShown() {
        // The search view is collapsed each time the page is shown, before the category views are
        // redrawn.
        ViewSearch.collapse(this.binding.search)

        val iterator = views.iterator()
        while (iterator.hasNext()) {
            iterator.next().invalidate()
        }
    }

    override fun onPageHidden() {

    }

    override fun redrawWidgets(vararg aItemMyWidgetTypes: Int) {
    }

    override fun onPageReset() {
    }

    /**
     * Resets scale and alpha to 1 so the page is shown at full size and opacity, whatever values
     * were set on it before.
     */
    override fun setDataPage(itemPage: ItemPage) {
        super.setDataPage(itemPage)

        this.scaleX = 1f;
        this.scaleY = 1f;
        this.alpha = 1f;


        val iterator = itemPage.arrItem.iterator()
        while (iterator.hasNext()) {
            val home = iterator.next()
            // Items without a folder are skipped, as are folders whose category has no branch
            // below. When two folders share a category, the later one is bound last.
            if (home.itemFolder != null) {
                // Each folder category has its own view
                when (home.itemFolder!!.category) {

                    0 -> {
                        binding.category0.bindFolder(home.itemFolder!!, null, null)
                    }
                    1 -> {
                        binding.category1.bindFolder(home.itemFolder!!, null, null)
                    }
                    2 -> {
                        binding.category2.bindFolder(home.itemFolder!!, null, null)
                    }
                    3 -> {
                        binding.category3.bindFolder(home.itemFolder!!, null, null)
                    }
                    4 -> {
                        binding.category4.bindFolder(home.itemFolder!!, null, null)
                    }
                    5 -> {
                        binding.category5.bindFolder(home.itemFolder!!, null, null)
                    }
                    6 -> {
                        binding.category6.bindFolder(home.itemFolder!!, null, null)
                    }
                    7 -> {
                        binding.category7.bindFolder(home.itemFolder!!, null, null)
                    }
                    100 -> {
                        // Only category 100 receives the page's `hideApps`, and only categories -2
                        // and -3 receive `allApps`; every other branch passes null for both.
                        binding.category100.bindFolder(home.itemFolder!!, null, itemPage.hideApps)
                    }
                    -1 -> {
                        binding.categoryMinus1.bindFolder(home.itemFolder!!, null, null)
                    }
                    -2 -> {
                        binding.categoryMinus2.bindFolder(home.itemFolder!!, itemPage.allApps, null)
                    }
                    -3 -> {
                        binding.categoryMinus3.bindFolder(home.itemFolder!!, itemPage.allApps, null)
                    }
                    else ->{ }
                }
            }
        }
    }


    /**
     * Points the blur view at the given group as its root and sets an overlay color of 0, which is
     * fully transparent in Android's ARGB integer format.
     */
    fun setViewGroup(viewGroup: ViewGroup) {
        binding.blurView.setvRoot(viewGroup)
        binding.blurView.p = true
        binding.blurView.q = true
        binding.blurView.setOverlayColor(0)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        // Scrolls the app list to the first title starting with the letter; "#" also matches titles after "Z"
        @JvmStatic
        fun scrollToLetter(category: PageCategory,  letter: String){
            // Reading `adapterAllApps` here creates the adapter if it does not exist yet.
            val arr=category.adapterAllApps
            var hsOffset: Int = -1
            val vitem=arr.items
            val int0 = vitem.size()
            var intJ = 0
            // Items are scanned from index 0, and the first hit stops the loop. For an empty list,
            // the first check breaks at once and nothing scrolls.
            do {

                if(intJ<int0){
                    // Items with an empty title are skipped, since they have no first character to
                    // compare.
                    if((vitem.get(intJ) as ItemHome).title.length>0){
                        val str=(vitem.get(intJ) as ItemHome).title.substring(0,1)
                        // Only the first character, after `Letters.normalize`, is compared. For
                        // example, if items 0 to 2 normalize to "A", "C", "C" and the letter is
                        // "C", the offset becomes 1.
                        if(Letters.normalize(str)==letter){
                            hsOffset = intJ
                            break
                        }
                        // The exact-match test runs first, so under "#" an item whose normalized
                        // first character equals "#" also matches. Otherwise the first item whose
                        // normalized first character sorts after "Z" under `String.compareTo`
                        // matches.
                        if(letter=="#"){
                            val str=(vitem.get(intJ) as ItemHome).title.substring(0,1)
                            if(Letters.normalize(str).compareTo("Z") > 0){
                                hsOffset = intJ
                                break
                            }
                        }
                    }
                    ++intJ
                }else{
                    break
                }
            }while (intJ<int0)

            // When no item matches, the offset stays -1 and the list keeps its current position.
            if (hsOffset != -1) {
                category.binding.allAppRecyclerView.scrollToPosition(hsOffset)
            }

        }

        /**
         * Returns the same lazily created adapter the page uses, creating it on first call.
         */
        @JvmStatic
        fun adapterOf(facade: PageCategory): HomeItemAdapter {

            return facade.adapterAllApps

        }
    }
}
