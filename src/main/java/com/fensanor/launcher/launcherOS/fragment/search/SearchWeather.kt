/*
 * Shows a weather card in the search results. refresh reads weatherModel through B1_2.s(context)
 * and hides the card when it is null. Otherwise it fills a greeting for the current hour, the
 * location, a temperature formatted by settingWeather and a summary. filter only sets visibility
 * from whether the query is empty, without reading data again. So refresh must run to fill the
 * card, and filter can make it visible even after refresh hid it.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.B1_2
import app.R
import com.jalmebex.weather.view.TextCustom
import extensions.gone
import extensions.setVisible
import extensions.show
import search.SearchBase as SearchResultBase
import weatherbinding.WeatherBinding
import java.util.Calendar

class SearchWeather(
    context: Context, attrs: AttributeSet?
) : SearchResultBase(context, attrs) {
    /**
     * im_icon is only checked for presence; the other five views go to WeatherBinding in the order
     * given.
     */
    private val binding: WeatherBinding

    init {
        // Inflates the weather layout and makes sure its required views are present
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_weather, this, false)
        addView(view)

        ViewBindings.findChildViewById<ImageView>(view, R.id.im_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.im_icon)
            )
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_greeting)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_greeting)
            )
        val firstTextCustom = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_location)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_location)
            )
        val secondTextCustom = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
            )
        val thirdTextCustom = ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_summary)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_summary)
            )
        val dividerView = ViewBindings.findChildViewById<View>(view, R.id.line)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.line)
            )

        this.binding = WeatherBinding(
            textView,
            firstTextCustom,
            secondTextCustom,
            thirdTextCustom,
            dividerView,
            7
        )
    }

    /**
     * Worked out again on each read from the local hour (0–23): 5–10 morning, 11–17 afternoon,
     * 18–20 evening, and 21–23 or 0–4 night. For example, 4 gives night and 17 gives afternoon.
     */
    private val greeting: String
        get() {
            val calendar = Calendar.getInstance()

            val hour = calendar.get(Calendar.HOUR_OF_DAY)

            return if (hour in 5..10) {
                resources.getString(R.string.Phrase_Good_Morning)
            } else if (hour in 11..17) {
                resources.getString(R.string.Phrase_Good_Afternoon)
            } else if (hour in 18..20) {
                resources.getString(R.string.Phrase_Good_Evening)
            } else {
                resources.getString(R.string.Phrase_Good_Night)
            }
        }

    override fun filter(query: String) {
        setVisible(query.isNotEmpty())
    }

    override fun refresh() {
        val weatherResult =
            B1_2.s(context).weatherModel
        if (weatherResult == null) {
            gone()
            return
        }

        // The greeting follows the clock only when refresh runs; it does not update by itself.
        binding.greetingView.text = greeting

        val weatherHelper =
            B1_2.s(
                context
            ).settingWeather

        show()

        // A missing location or locality still gives the weather phrase followed by a trailing
        // space.
        val location =
            resources.getString(R.string.Phrase_Weather) + " " + (weatherResult.location?.localityName
                ?: "")
        // With no street and no condition text, this becomes just " - ".
        val weatherSummary =
            (weatherResult.location?.streetName ?: "") + " - " + (weatherResult.current?.condition?.text
                ?: "")

        binding.locationView.text = location
        // Falls back to 0.0 when the current data or temp is missing, so a zero temperature is
        // shown rather than a blank.
        binding.temperatureView.text =
            weatherHelper.getTemp(weatherResult.current?.temp ?: 0.0)
        binding.summaryView.text = weatherSummary
    }
}
