/*
 * Shows a settings card for one home widget that grows out of the widget's on-screen spot.
 * bindWidget must run first. It stores the home item and computes the start pose that both fades
 * return to. It also sets the title, icon and blur switch, and fills widgets with the widget's
 * time entries for the reorderable list. The blur switch and updateTimeShow write into the home's
 * widget and hand the home item to pageResult.
 */
package app.launcher.ui

import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.adapter.CityTimeAdapter
import app.adapter.CallbackAdapter
import app.binding.WidgetBinding
import app.drag.HomeLayout
import app.listener.Callback
import app.view.ViewUtils
import app.R
import com.fensanor.launcher.launcherOS.custom.ViewSwitch
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import com.fensanor.launcher.launcherOS.view.BaseView
import com.jalmebex.weather.view.TextCustom

class WidgetSettingView(context: Context) : AnimatedPanel(context) {
    private val binding: WidgetBinding
    /**
     * The same list object is used by the adapter and by PageSwapCallback, so drag swaps show
     * without copying.
     */
    val widgets: ArrayList<ItemTimeShow> = ArrayList()
    /**
     * lazy lets init reach the adapter through adapterCity, whose getter is declared after init;
     * the first read, at list setup, creates it.
     */
    private val adapterLazy = lazy { CityTimeAdapter(widgets, CallbackAdapter(6, this)) }
    @JvmField
    var home: ItemHome? = null
    @JvmField
    var timeShow: ItemTimeShow? = null

    @JvmField
    var pageResult: Callback? = null
    /**
     * Long-press drag is off in PageSwapCallback, so the helper is exposed for drags to be started
     * from outside.
     */
    val touchHelper: ItemTouchHelper = ItemTouchHelper(PageSwapCallback(this))

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_widget_setting, this, false)
        addView(view)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val card = ViewBindings.findChildViewById<CardView>(view, R.id.card_content)
            ?: missingView(R.id.card_content)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
            ?: missingView(R.id.iv_icon)
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_city)
            ?: missingView(R.id.rv_city)
        val toggle = ViewBindings.findChildViewById<ViewSwitch>(view, R.id.switch_blur)
            ?: missingView(R.id.switch_blur)
        ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_blur)
            ?: missingView(R.id.tv_blur)
        val title = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_title)
            ?: missingView(R.id.tv_title)
        binding = WidgetBinding(card, icon, list, toggle, title, 5)

        setOnClickListener { fadeOut() }
        // The card fades out for 150 ms, the blur flag is written and reported, then the card
        // fades back in for 175 ms. Both !! throw if bindWidget or setPageResult were not called
        // first.
        binding.toggle.setOnSwitchListener { _, _ ->
            binding.card.animate().alpha(0f).setInterpolator(AccelerateDecelerateInterpolator()).setDuration(150).withEndAction {
                home!!.itemMyWidget!!.isDrawBlur = binding.toggle.enabled
                pageResult!!.onHandle(home!!)

                binding.card.animate().alpha(1f).setInterpolator(DecelerateInterpolator()).setDuration(175).start()
            }.start()
        }
        binding.list.adapter = adapterCity
        binding.list.layoutManager = LinearLayoutManager(context)
        touchHelper.attachToRecyclerView(binding.list)
    }

    /**
     * Start pose computed by bindWidget; fadeOut returns the card to it.
     */
    private var scaleX = 0f
    private var scaleY = 0f
    private var translationX = 0f
    private var translationY = 0f

    private val adapterCity: CityTimeAdapter
        get() = adapterLazy.value


    /**
     * Reverses fadeIn in 250 ms, back to the widget's pose, turned and transparent. The null
     * interpolator drops fadeIn's decelerate one.
     */
    override fun fadeOut() {
        if (shown) {
            setShow(false)
            val time: Long = 250
            binding.card.animate().setDuration(time)
                .alpha(0f)
                .rotationY(-120F)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationX(translationX)
                .translationY(translationY)
                .setInterpolator(null)
                .withEndAction { }
                .start()
        }
    }

    /**
     * Over 875 ms with strong deceleration, the card turns to face front and grows from the start
     * pose to full size.
     */
    override fun fadeIn() {
        if (!shown) {
            setShow(true)
            binding.card.animate().setDuration(875)
                .rotationY(0F)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .start()
        }
    }

    fun bindWidget(vWidget: BaseView, itemHome: ItemHome) {
        this.home = itemHome

        // The card starts at the widget's position and size and grows from there
        val cardSize: Float = HomeLayout.screenMinSize * 0.85f
        val location = IntArray(2)
        vWidget.getLocationInWindow(location)
        val rdest: RectF
        // Span values 1, 2, 4 and 8 pick their rects; any other value falls to farRightRect.
        when (itemHome.spanArea) {
            1 -> rdest = HomeLayout.mainRect
            2 -> rdest = HomeLayout.leftRect
            4 -> rdest = HomeLayout.midRect
            8 -> rdest = HomeLayout.rightRect
            else -> rdest = HomeLayout.farRightRect
        }
        // The card's full size is cardSize, 85% of screenMinSize. With 1080 that is 918, so a
        // 459-wide rect gives scaleX 0.5.
        scaleX = rdest.width() / cardSize
        scaleY = rdest.height() / cardSize
        // With the widget at x 100, screenMinSize 1080 and a rect 459 wide at left 0, translationX
        // is 100 - 310.5 + 0 = -210.5.
        translationX = location[0] - (HomeLayout.screenMinSize - rdest.width()) / 2f + rdest.left
        translationY = location[1] - (HomeLayout.screenHeight - rdest.height()) / 2f + rdest.top

        val root = binding.card
        val recycler = binding.list
        val tvName = binding.title
        val tvIcon = binding.icon

        // The card is placed at the start pose, hidden and turned, so the next fadeIn animates out
        // from the widget.
        root.scaleX = scaleX
        root.scaleY = scaleY
        root.translationX = translationX
        root.translationY = translationY
        root.alpha = 0F
        root.rotationY = -120F

        // Throws if the home item has no widget.
        val itemWidget = itemHome.itemMyWidget!!

        // Types outside 1 to 4 keep the icon and title from the previous bind.
        when (itemWidget.type) {
            1 -> {
                tvIcon.setImageResource(R.drawable.ic_sun)
                tvName.setText(R.string.title_weather)
            }

            2 -> {
                tvIcon.setImageResource(R.drawable.ic_city)
                tvName.setText(R.string.custom_widgetcity_title)
            }

            3 -> {
                tvIcon.setImageResource(R.drawable.ic_clock)
                tvName.setText(R.string.custom_widgetclock_title)
            }

            4 -> {
                tvIcon.setImageResource(R.drawable.ic_heart)
                tvName.setText(R.string.cardtitle_widget)
            }
        }

        binding.toggle.setEnable(itemHome.itemMyWidget!!.isDrawBlur)

        // Rebuilt on each bind, and only type 2 fills it: style 10 adds four entries and the
        // listed styles add one. Any other style leaves it empty and the list hidden.
        widgets.clear()
        if (itemHome.itemMyWidget!!.type == 2) {
            when (itemHome.itemMyWidget!!.style) {
                1, 3, 4, 5, 6, 7, 8, 11, 12, 13, 14 -> {
                    widgets.add(itemHome.itemMyWidget!!.getTimeShow(0))
                }

                10 -> {
                    widgets.add(itemHome.itemMyWidget!!.getTimeShow(0))
                    widgets.add(itemHome.itemMyWidget!!.getTimeShow(1))
                    widgets.add(itemHome.itemMyWidget!!.getTimeShow(2))
                    widgets.add(itemHome.itemMyWidget!!.getTimeShow(3))
                }
            }
        }

        if (widgets.isEmpty()) {
            ViewUtils.hide(recycler)
        } else {
            ViewUtils.show(recycler)
        }
        // A full refresh, because the whole contents were replaced.
        this.adapterCity.notifyDataSetChanged()
    }

    /**
     * With timeShow null, indexOf returns -1 and no row is refreshed. The rows hold copies, so the
     * widget's own entry at the row's index takes the city too; the widget is then redrawn and saved.
     */
    fun updateTimeShow(show: ItemTimeShow) {
        if (timeShow != null) {
            timeShow!!.copyFrom(show)
        }
        val index = widgets.indexOf(timeShow)
        if (index >= 0 && index < widgets.size) {
            adapterCity.notifyItemChanged(index)
            home?.itemMyWidget?.timeShows?.getOrNull(index)?.copyFrom(show)
            // Reports the whole home item, as the blur switch does; home!! throws if no widget was
            // bound.
            pageResult?.onHandle(home!!)
        }
    }

    /**
     * Must be set before the blur switch is used, since the switch calls it with !!.
     */
    fun setPageResult(pageResult: Callback) {
        this.pageResult = pageResult
    }
}
