package app.launcher.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingBinding
import app.holder.WidgetSection
import app.item.model.WidgetData
import app.item.model.WidgetGroup
import app.launcher.tasks.TaskRunnable
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.jalmebex.weather.view.TextCustom

/**
 * The widget panel of the home screen. The content lists the widget groups (widgetAdapter); a
 * tapped group slides the footer up with its preview, name and widgets (container). The item the
 * user picks (selectedItem, with selectedWidget for an app widget) is placed on the home screen
 * when the panel closes.
 */
class WidgetPanelView(context: Context) : AnimatedPanel(context) {

    companion object {
        const val INITIAL_POSITION = 0
    }

    /** The panel's views. */
    class Binding(
        @JvmField val root: FrameLayout,
        @JvmField val content: LinearLayout,
        @JvmField val recyclerView: RecyclerView,
        @JvmField val footer: RelativeLayout,
        @JvmField val preview: ImageView,
        @JvmField val title: TextCustom,
        @JvmField val container: LinearLayout,
    )

    @JvmField
    val binding: Binding

    /** The home screen and this panel (SettingBinding kind 2). */
    @JvmField
    var settingBinding: SettingBinding? = null

    val listener: SettingBinding? get() = settingBinding
    val closeCallback: SettingBinding? get() = settingBinding

    @JvmField
    var adapter: WidgetSection? = null

    var widgetAdapter: WidgetSection?
        get() = adapter
        set(value) {
            adapter = value
        }

    /** The group whose widgets the footer shows. */
    var currentGroup: WidgetGroup? = null

    /** The item to place when the panel closes, and the app widget it shows. */
    var selectedItem: ItemHome? = null
    var selectedWidget: WidgetData? = null

    var homeItem: ItemHome?
        get() = selectedItem
        set(value) {
            selectedItem = value
        }

    /** The panel, for code that sets the picked item on it. */
    val scope: WidgetPanelView get() = this

    init {
        alpha = 0f
        val density = resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.parseColor("#66000000"))
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad * 3, pad, pad)
        }
        val recyclerView = RecyclerView(context)
        content.addView(recyclerView, LinearLayout.LayoutParams(-1, -1))
        root.addView(content, FrameLayout.LayoutParams(-1, -1))
        val footer = RelativeLayout(context).apply {
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F2F2F2"))
                cornerRadius = 20 * density
            }
            isClickable = true
        }
        val preview = ImageView(context).apply { id = generateViewId() }
        val previewSize = (56 * density).toInt()
        footer.addView(preview, RelativeLayout.LayoutParams(previewSize, previewSize).apply { addRule(RelativeLayout.CENTER_HORIZONTAL) })
        val title = TextCustom(context).apply {
            id = generateViewId()
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
        footer.addView(title, RelativeLayout.LayoutParams(-1, -2).apply { addRule(RelativeLayout.BELOW, preview.id) })
        val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        footer.addView(container, RelativeLayout.LayoutParams(-1, -2).apply { addRule(RelativeLayout.BELOW, title.id) })
        root.addView(footer, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding = Binding(root, content, recyclerView, footer, preview, title, container)
        // The footer waits below the screen until a group is opened.
        footer.post { footer.translationY = footer.height.toFloat() }
        root.setOnClickListener(ClickDispatcher(this, 0))
    }

    /** Shows the loaded widget groups. */
    fun setArrData(arrData: ArrayList<WidgetGroup>) {
        adapter?.setGroups(arrData)
    }

    /** The picked item belongs to the open group: the panel takes that group out when it closes. */
    fun updateItem() {
        currentGroup?.addedWidget = selectedWidget ?: currentGroup?.widgets?.firstOrNull()
    }

    /** Back from a group's widgets to the list. */
    fun collapse() {
        currentGroup = null
        binding.content.animate().translationY(0f).scaleX(1f).scaleY(1f).alpha(1f).setDuration(250L).start()
        binding.footer.animate().translationY(binding.footer.height.toFloat()).setDuration(250L).start()
    }

    /** Fades out; at the end the picked item is placed (TaskRunnable kind 18). */
    override fun fadeOut() {
        if (shown) {
            setShow(false)
            animate().alpha(0f).setDuration(250L).withEndAction(TaskRunnable(18, this)).start()
        }
    }
}
