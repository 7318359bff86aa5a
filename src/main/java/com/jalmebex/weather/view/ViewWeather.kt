/*
 * Builds a scrolling weather screen: a header at the top, then one vertical column of eleven item
 * views, placed alone or side by side in pairs, all sized from the screen width in pixels. The
 * init block creates the header, puts a ScrollView below the header's topView, and fills a single
 * vertical LinearLayout inside it. Each item is appended to itemViews in top-to-bottom order, so
 * an index in that list always names the same slot. Items start hidden: the first is GONE and the
 * rest are INVISIBLE. The hourly forecast reports through an EmojiCallback, and every other item
 * gets a ClickHandler built with INITIAL_STATE and this view.
 */
package com.jalmebex.weather.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import callback.EmojiCallback
import com.google.android.gms.internal.measurement.B1_2
import com.jalmebex.weather.item.ItemSettingWeather
import common.HeaderScrollLink
import app.config.ConfigHolder
import touch.EncodeState
import app.touch.HourlyForecastView
import touch.WeatherCardView
import touch.WeatherHalfView
import touch.WeatherPairView
import touch.WeatherPanelView
import touch.WeatherSideView
import app.ui.ClickHandler

/**
 * Every dimension below is an integer fraction of the display width, so the layout scales with the
 * screen but rounds down. Settings are loaded once and never read again in this class.
 */
open class ViewWeather(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    /**
     * Nullable result of getWeatherSettings(); it is assigned before any view is built.
     */
    val settings: ItemSettingWeather?
    val headerView: EncodeState
    /**
     * The only child of the ScrollView; it holds the single-item slots and the horizontal pair
     * rows directly.
     */
    val contentLayout: LinearLayout
    /**
     * Slot order is 0 first card, 1 hourly forecast, 2 panel 1, 3 half, 4 side, 5 panel 2, 6 pair,
     * 7 card 1, 8 card 2, 9 card 3, 10 panel INITIAL_STATE; the bottom spacer is not included.
     */
    val itemViews = ArrayList<View>()

    init {
        settings = ConfigHolder(context).getWeatherSettings()
        // For a 1080-pixel-wide screen, the side margins are 54, the gaps below rows are 30
        // (1080/35 = 30.8, truncated), and the spacers between paired items are 30 by 30.
        val size = resources.displayMetrics.widthPixels
        // Built before the scroll view because the BELOW rule further down needs
        // headerView.topView's id.
        headerView = EncodeState(context, this)
        val scrollView = ScrollView(context).apply {
            isVerticalFadingEdgeEnabled = true
            // For example, 1080/30 gives a 36-pixel fade at the top and bottom edges.
            setFadingEdgeLength(size / 30)
            // The returned object is not kept; it is only constructed with the scroll view and the
            // header.
            HeaderScrollLink(this, headerView)
        }.also {
            addView(
                it,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).also {
                        // Places the scroll view under the header's topView, so it fills the rest
                        // of this layout instead of overlapping the header.
                        layout ->
                    layout.addRule(BELOW, headerView.topView.id)
                }
            )
        }
        contentLayout = LinearLayout(context).apply {
            // An int read with the key "size_top_weather" and a default of 0.
            val padding = B1_2.q(context).getInt("size_top_weather", 0)
            // Zero or negative values leave the column with no top padding.
            if (padding > 0) {
                setPadding(0, padding, 0, 0)
            }
            orientation = LinearLayout.VERTICAL
            // This affects only direct children of contentLayout, meaning the single items and the
            // row containers. Views inside the horizontal rows have no transition of their own.
            layoutTransition = LayoutTransition()
            // A ScrollView accepts one direct child. WRAP_CONTENT height lets the column grow
            // taller than the screen so it can scroll.
            scrollView.addView(
                this,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        //0
        itemViews.add(
            WeatherCardView(context, INITIAL_STATE).apply {
                // GONE makes slot 0 take no space until it is shown, while the INVISIBLE items
                // keep their space reserved.
                visibility = View.GONE
                // All ClickHandlers here receive the same INITIAL_STATE value and this view, and
                // nothing else that tells the slots apart.
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also {
                contentLayout.addView(it, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {layoutParams ->
                        layoutParams.setMargins(size / 20, 0, size / 20, size / 35)
                    })
            }
        )
        //1
        itemViews.add(
            HourlyForecastView(context).apply {
                // The only item without a ClickHandler; touch results go through setTouchResult
                // instead.
                visibility = View.INVISIBLE
                contentLayout.addView(this, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.setMargins(size / 20, 0, size / 20, size / 35)
                })
                setTouchResult(EmojiCallback(this@ViewWeather))
            }
        )
        //2
        itemViews.add(
            WeatherPanelView(context, 1).apply {
                // Panel variant 1; the other panels are built with 2 and INITIAL_STATE.
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also {
                contentLayout.addView(it, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also {layoutParams ->
                    layoutParams.setMargins(size / 20, 0, size / 20, size / 35)
                }
                )
            }
        )
        //3
        val size1 = size * 47/100
        // Rows 3 and 5 have a fixed height of size1, for example 1080*47/100 = 507 pixels.
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }.also { row ->
            contentLayout.addView(row, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                size1
            ).apply {
                setMargins(size/20, 0, size/20, size/35)
            })
            // Width 0 with weight 1 makes both halves split what is left after the margins and
            // spacer. With 1080 pixels that is 1080 - 2*54 - 30 = 942, so each half is 471.
            WeatherHalfView(context).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                // A size/35-square blank view separating the two halves.
                row.addView(
                    View(context),
                    size/35,
                    size/35
                )
                // Slot 3.
                itemViews.add(view)
            }
            WeatherSideView(context).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                // Slot 4.
                itemViews.add(view)
            }
        }
        //5
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }.also { row ->
            contentLayout.addView(row, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                size1
            ).apply {
                setMargins(size/20, 0, size/20, size/35)
            })
            WeatherPanelView(context, 2).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                // Slot 5.
                itemViews.add(view)
            }
            row.addView(
                View(context),
                size/35,
                size/35
            )
            WeatherPairView(context).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                // Slot 6.
                itemViews.add(view)
            }
        }
        //7
        LinearLayout(context).apply {
            // This row's height is size*40/100, for example 432 pixels on a 1080-pixel screen.
            orientation = LinearLayout.HORIZONTAL
        }.also { row ->
            contentLayout.addView(
                row,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    size*40/100
                ).apply {
                    setMargins(size/20, 0, size/20, size/35)
                }
            )
            WeatherCardView(context, 1).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                row.addView(
                    View(context),
                    size/35,
                    size/35
                )
                // Slot 7.
                itemViews.add(view)
            }
            WeatherCardView(context, 2).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                // Slot 8.
                itemViews.add(view)
            }
        }
        //9
        val size3 = size*9/20
        // The height is size3, for example 1080*9/20 = 486 pixels.
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }.also { row ->
            contentLayout.addView(
                row,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    size3
                ).apply {
                    setMargins(size/20, 0, size/20, size/35)
                }
            )
            WeatherCardView(context, 3).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
                // Slot 9.
                itemViews.add(view)
            }
            row.addView(
                View(context),
                size/35,
                size/35
            )
            WeatherPanelView(context, INITIAL_STATE).apply {
                visibility = View.INVISIBLE
                setOnClickListener(ClickHandler(INITIAL_STATE, this@ViewWeather))
            }.also { view ->
                itemViews.add(view)
                // The view is added to the list before the row here, but the list order still puts
                // it at slot 10.
                row.addView(
                    view,
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                    )
                )
            }
        }
        //11
        contentLayout.addView(
            View(context),
            LinearLayout.LayoutParams.MATCH_PARENT,
            size/4
        )
    }

    companion object {
        /**
         * Passed as 0 to WeatherCardView, WeatherPanelView and every ClickHandler in this class.
         */
        const val INITIAL_STATE = 0
    }
}
