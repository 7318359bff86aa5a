/*
 * Shows a slide-up theme panel that edits an ItemSetting loaded from preferences and reports
 * changes through themeChangeListener. Four option views map to themeIcon 0 to 3. Choosing one
 * recomputes the light flag from the current weather, calls refresh and reports; the arrow only
 * flips isBgLight and reports. refresh is the single path that pushes itemSetting into every view,
 * so it runs at start, after each option choice and when the fade-out ends. The colour bars and
 * the mode switch hand their events to helper objects built with this panel.
 */
package app.launcher.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.adapter.CallbackAdapter
import app.dispatch.SearchBarBinding
import app.drag.HomeLayout
import listener.ItemListener as ThemeChangeListener
import app.ui.DispatchTask
import app.ui2.ChooseItemView
import app.util2.LauncherUtils
import app.view.ViewUtils
import com.google.android.gms.internal.measurement.B1_2
import app.R
import com.fensanor.launcher.launcherOS.custom.ColorSeekBar
import com.fensanor.launcher.launcherOS.custom.ViewModeRecent
import com.fensanor.launcher.launcherOS.item.ItemSetting

class ThemeSettingView(context: Context) : AnimatedPanel(context) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @JvmField val binding: SearchBarBinding
    /**
     * Filled from the stored preference in init. The listener receives this same instance, so
     * later edits here change the object it already holds.
     */
    @JvmField val itemSetting: ItemSetting = ItemSetting()

    /**
     * Matched by equality with the clicked view; their order sets themeIcon 0 to 3.
     */
    private val optionOne: ChooseItemView
    private val optionTwo: ChooseItemView
    private val optionThree: ChooseItemView
    private val optionFour: ChooseItemView

    @JvmField var themeChangeListener: ThemeChangeListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_theme_setting, this, false)
        addView(view)

        // Typed Nothing, so each lookup below either yields a non-null view or throws naming the
        // missing resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val arrow = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_arrow)
            ?: missingView(R.id.iv_arrow)
        val hiddenGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_hidden)
            ?: missingView(R.id.ll_hidden)
        // Looked up only to fail early if absent; the view is not kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_content)
            ?: missingView(R.id.layout_content)
        val optionsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_option)
            ?: missingView(R.id.ll_option)
        val panel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_panel)
            ?: missingView(R.id.ll_panel)
        val seekBar = ViewBindings.findChildViewById<ColorSeekBar>(view, R.id.seek_bar)
            ?: missingView(R.id.seek_bar)
        val seekColor = ViewBindings.findChildViewById<ColorSeekBar>(view, R.id.seek_color)
            ?: missingView(R.id.seek_color)
        val modeRecent = ViewBindings.findChildViewById<ViewModeRecent>(view, R.id.view_mode_recent)
            ?: missingView(R.id.view_mode_recent)
        // The cast fails if the layout's root is not a ConstraintLayout.
        binding = SearchBarBinding(
            view as ConstraintLayout, arrow, hiddenGroup, optionsContainer, panel,
            seekBar, seekColor, modeRecent
        )

        itemSetting.copyFrom(LauncherUtils.getPreference(context).itemSetting)

        // A tap on the root around the panel closes it. The panel's empty listener consumes taps
        // on the panel itself, so they never reach the root.
        binding.root.setOnClickListener { fadeOut() }

        binding.panel.setOnClickListener { }

        binding.seekColor.setColor(Color.parseColor("#FF5252"))
        // Both bars put the picked colour on seekColor and into itemSetting; a bar reports its
        // release as a click, and the colour is saved then.
        val colorListener = CallbackAdapter(30, this)
        binding.seekColor.setOnColorChangeListener { color ->
            colorListener.m(color)
        }
        binding.seekBar.setOnColorChangeListener { color ->
            colorListener.m(color)
        }
        binding.seekColor.setOnClickListener { colorListener.o() }
        binding.seekBar.setOnClickListener { colorListener.o() }
        // The mode switch reaches this panel through the DispatchTask's target.
        binding.modeRecent.setModeResult(DispatchTask(30, this))

        // Must follow the binding assignment, since addOption adds each view to
        // binding.optionsContainer.
        optionOne = (addOption(context, R.string.title_globe, R.drawable.ic_wb_sunny))
        optionTwo = (addOption(context, R.string.title_hourglass, R.drawable.ic_access_time))
        optionThree = (addOption(context, R.string.title_ride, R.drawable.ic_pedometer))
        optionFour = (addOption(context, R.string.title_custom, R.drawable.ic_calendar))
        optionOne.setOnClickListener(BiClickHandler())
        optionTwo.setOnClickListener(BiClickHandler())
        optionThree.setOnClickListener(BiClickHandler())
        optionFour.setOnClickListener(BiClickHandler())

        // arrow
        binding.arrow.setOnClickListener(BiClickHandler())

        // initial
        binding.panel.setTranslationY(this.resources.displayMetrics.widthPixels / 2.0f)
        // refresh needs all four options assigned, so it comes last. The panel was pushed down by
        // half the screen width just before this, so the first fadeIn slides it up.
        refresh()
    }

    /**
     * Guarded by shown, so repeated calls don't restart the animation. The panel fades and drops
     * by half of screenMinSize, then refresh resets the views from itemSetting.
     */
    override fun fadeOut() {
        if (shown) {
            setShow(false)
            binding.panel.animate()
                .alpha(0f)
                .translationY(HomeLayout.screenMinSize / 2f)
                .setDuration(250)
                .withEndAction { refresh() }
                .start()
        }
    }

    /**
     * Calls ViewUtils.show on this panel first, then brings the panel back to full opacity at its
     * resting offset.
     */
    override fun fadeIn() {
        if (!shown) {
            setShow(true)
            ViewUtils.show(this)
            binding.panel.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(250)
                .withEndAction(null)
                .start()
        }
    }

    private fun addOption(context: Context, @StringRes title: Int, @DrawableRes icon: Int): ChooseItemView {
        val result = ChooseItemView(context)
        result.icon.setImageResource(icon)
        result.label.setText(title)
        val screenWidth = resources.displayMetrics.widthPixels
        // margin is used as the option's width: 23% of screen width. So 1080 px gives 248 px, and
        // four options fill about 92%.
        val margin = screenWidth * 23 / 100
        binding.optionsContainer.addView(result, margin, ViewGroup.LayoutParams.WRAP_CONTENT)
        return result
    }

    /**
     * A view matching no option leaves themeIcon alone but still recomputes light, refreshes and
     * reports.
     */
    private fun onOptionClick(view: View) {
        if (view == optionOne) itemSetting.themeIcon = (0)
        else if (view == optionTwo) itemSetting.themeIcon = (1)
        else if (view == optionThree) itemSetting.themeIcon = (2)
        else if (view == optionFour) itemSetting.themeIcon = (3)

        // The light flag is derived by updateLightFromWeather from the weather value read through
        // B1_2.s.
        itemSetting.updateLightFromWeather(B1_2.s(context).weather)
        refresh()

        // result
        if (themeChangeListener != null) {
            themeChangeListener!!.onSettingSaved(itemSetting)
        }
    }

    /**
     * isBgLight picks the left icon at 0° or the right icon turned 180°, animated over 250 ms.
     */
    private fun updateArrow() {
        if (itemSetting.isBgLight) {
            binding.arrow.setImageResource(R.drawable.ic_left)
            binding.arrow.animate()
                .rotation(0F)
                .setDuration(250)
                .start()
        } else {
            binding.arrow.setImageResource(R.drawable.ic_right)
            binding.arrow.animate()
                .rotation(180F)
                .setDuration(250)
                .start()
        }
    }

    fun setThemeChangeResult(themeChangeResult: ThemeChangeListener) {
        this.themeChangeListener = themeChangeResult
    }

    /**
     * Rederives each view from itemSetting alone. modeRecent gets both the light flag and the
     * size, and the panel gets a light or dark background.
     */
    fun refresh() {
        // panel
        binding.modeRecent.setTheme(itemSetting.light)
        if (itemSetting.light) {
            binding.panel.setBackgroundResource(R.drawable.bg_popup_light)
        } else {
            binding.panel.setBackgroundResource(R.drawable.bg_popup)
        }

        // option
        optionOne.themeLight = itemSetting.light
        optionTwo.themeLight = itemSetting.light
        optionThree.themeLight = itemSetting.light
        optionFour.themeLight = itemSetting.light

        // arrow
        updateArrow()

        // recent
        binding.modeRecent.setSmall(!itemSetting.isBig)

        // option choose
        optionOne.choose = itemSetting.themeIcon == 0
        optionTwo.choose = itemSetting.themeIcon == 1
        optionThree.choose = itemSetting.themeIcon == 2
        optionFour.choose = itemSetting.themeIcon == 3

        // hidden group
        if (optionFour.choose) {
            // The hidden group is visible only while the fourth option is chosen; its visibility
            // is changed only when it differs.
            if (binding.hiddenGroup.visibility == GONE) {
                binding.hiddenGroup.visibility = VISIBLE
            }
        } else {
            if (binding.hiddenGroup.visibility == VISIBLE) {
                binding.hiddenGroup.visibility = GONE
            }
        }
    }

    /**
     * Inner, so it reaches binding and the options. One class serves both the arrow and the four
     * options, branching on which view was clicked.
     */
    inner class BiClickHandler : View.OnClickListener {

        override fun onClick(view: View) {
            when (view) {
                binding.arrow -> {
                    // Flipping isBgLight skips refresh and the weather recompute, so only the
                    // arrow changes before reporting.
                    itemSetting.isBgLight = !itemSetting.isBgLight
                    updateArrow()
                    if (themeChangeListener != null) {
                        themeChangeListener!!.onSettingSaved(itemSetting)
                    }
                }

                optionOne, optionTwo, optionThree, optionFour -> {
                    onOptionClick(view)
                }
            }
        }

    }
}
