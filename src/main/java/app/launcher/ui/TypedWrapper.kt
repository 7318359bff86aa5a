package app.launcher.ui

import android.widget.SeekBar
import app.util.Handler2
import com.fensanor.launcher.launcherOS.ui.ActivityLayout
import com.fensanor.launcher.launcherOS.ui.ActivityWeatherSetting
import com.jalmebex.weather.item.WeatherModel
import panels.SearchPanel
import search.SearchBase

/**
 * A screen (target) handed to its views and loaders, by kind: 1 the app grid panel for its page
 * pictures, 12 the icon pack screen for its list, 16 the onboarding screen for its pages; 13 the layout screen's label size bar, which sets
 * the size and redraws the preview; 14 the weather settings screen, which shows the weather once
 * loaded; 2 the search panel, which gets the query of its search field.
 */
class TypedWrapper(@JvmField val kind: Int, @JvmField val target: Any?) : Handler2, SeekBar.OnSeekBarChangeListener, SearchPanel,
    (Any?) -> Any? {

    /** Kind 1: a tap on a page picture of the app grid panel opens that page. */
    override fun invoke(position: Any?): Any? {
        if (kind == 1) (target as AppGridPanel).itemLoader?.openPage(position as Int)
        return Unit
    }

    /**
     * Kind 2 only: the query is kept on the panel, where contacts loaded later are filtered with it,
     * and each section filters by it.
     */
    override fun search(query: String) {
        if (kind != 2) return
        val panel = target as SearchPanelView
        panel.query = query
        val linear = panel.binding.linear
        for (i in 0 until linear.childCount) {
            (linear.getChildAt(i) as? SearchBase)?.filter(query)
        }
    }

    override fun onWeatherUpdated(myWeather: WeatherModel) {
        if (kind == 14) (target as ActivityWeatherSetting).applyWeatherModel(myWeather)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (kind == 13 && fromUser) {
            val layout = target as ActivityLayout
            layout.itemSetting.sizeText = progress
            layout.baseView.invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
