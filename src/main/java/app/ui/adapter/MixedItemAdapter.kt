/*
 * Serves as a single RecyclerView adapter whose constructor fixes a mode. The mode picks the
 * holder, the layout and the binding for every row: 0 for home items with bitmaps and hide or
 * launch actions, 1 for icon pack entries, 2 for a fixed list of languages and 3 for hourly
 * weather cells. Rows always come from items. source and extra carry helpers for each mode, which
 * onBindViewHolder casts back to the types stored for that mode. onCreateViewHolder and
 * onBindViewHolder switch on the same mode, so every holder cast matches the holder that was
 * created.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CallbackAdapter
import app.drag.BitmapCache
import app.home.DispatchLambda
import app.iconpack.IconPackItem
import app.item.model.LanguageItem
import app.launcher.ui.TypedWrapper
import app.listeners.LanguageCallback
import app.text.AssetTextReader
import app.ui.TabCell
import app.weather.HourViewHolder
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.nodel.Hour
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class MixedItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by the constructor and read by both onCreateViewHolder and onBindViewHolder.
     */
    val mode: Int
    /**
     * Depends on the mode: CallbackAdapter in mode 0, TypedWrapper in mode 1, the selected
     * language code in mode 2 and a time zone ID in mode 3.
     */
    var extra: Any? = null
    /**
     * Depends on the mode: BitmapCache in mode 0, ItemSetting in mode 1 and the LanguageCallback
     * in mode 2. Mode 3 reads it as ItemSettingWeather.
     */
    var source: Any? = null
    /**
     * In modes 0 and 3 this is the caller's own list, so the caller's edits show after the adapter
     * is notified.
     */
    val items: ArrayList<Any>

    /**
     * mode 0
     */
    constructor(t: BitmapCache, items: ArrayList<Any>, extra: CallbackAdapter) {
        mode = 0
        source = t
        this.items = items
        this.extra = extra
    }

    /**
     * mode 1
     */
    constructor(t: ItemSetting, extra: TypedWrapper) {
        mode = 1
        source = t
        // items starts empty here, so no icon pack cells show until entries are added to it.
        items = ArrayList()
        this.extra = extra
    }

    /**
     * mode 2
     */
    constructor(t: LanguageCallback) {
        mode = 2
        source = t
        items = ArrayList()

        this.extra = ""
        // Each entry pairs a flag drawable, a display name and the language code that a click
        // passes on.
        items.add(LanguageItem(R.drawable.usa, "English", "en"))
        items.add(LanguageItem(R.drawable.china, "Chinese", "zh"))
        items.add(LanguageItem(R.drawable.india, "Hindi", "hi"))
        items.add(LanguageItem(R.drawable.france, "French", "fr"))
        items.add(LanguageItem(R.drawable.spain, "Spanish", "es"))
        items.add(LanguageItem(R.drawable.portugal, "Portuguese", "pt"))
        items.add(LanguageItem(R.drawable.korea, "Korean", "ko"))
        items.add(LanguageItem(R.drawable.japan, "Japanese", "ja"))
        items.add(LanguageItem(R.drawable.vietnam, "Vietnamese", "vi"))
        items.add(LanguageItem(R.drawable.russia, "Russian", "ru"))
        items.add(LanguageItem(R.drawable.turkey, "Turkish", "tr"))
        items.add(LanguageItem(R.drawable.philippines, "Filipino", "fil"))
        items.add(LanguageItem(R.drawable.thailand, "Thailand", "th"))
    }

    constructor(items: ArrayList<Any>) : super() {
        // This constructor sets neither source nor extra, so both stay null until the caller
        // assigns them. Rows here are Hour values.
        mode = 3
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every mode reads its row the same way, from items at position.
        val item = when (mode) {
            0 -> items[position]
            1 -> items[position]
            2 -> items[position]
            3 -> items[position]
            else -> {
                items[position]
            }
        }

        when (mode) {
            0 -> {
                holder as HomeItemHolder
                val t = source as BitmapCache
                item as ItemHome
                val extra = extra as CallbackAdapter
                holder.let {
                    val title = it.title
                    val icon = it.icon
                    val bitmap = t.getBitmap(item)
                    // A recycled bitmap cannot be drawn, so it is cleared along with a null one.
                    if (bitmap != null && !bitmap.isRecycled) {
                        icon.setImageBitmap(bitmap)
                    } else {
                        icon.setImageDrawable(null)
                    }
                    title.text = item.getTitle()
                    // The remove button moves the app to the home screen and the icon launches it.
                    // The title goes to ItemClickHandler with mode 1.
                    it.removeButton.setOnClickListener(HideAppClickListener(extra, item, 0))
                    icon.setOnClickListener(HideAppClickListener(extra, item, 1))
                    title.setOnClickListener(ItemClickHandler(extra, it, item, 1))
                }
            }
            1 -> {
                holder as IconLabelHolder
                val settings = source as ItemSetting
                item as IconPackItem
                val extra = this.extra as TypedWrapper
                holder.let {
                    val icon = it.icon
                    icon.setImageDrawable(item.drawable)
                    val label = it.label
                    label.text = item.label

                    // set action click
                    val clickListener = ActionClickListener(extra, 0, item)
                    icon.setOnClickListener(clickListener)
                    // Labels are set to white only when the setting is not light.
                    if (!settings.light) {
                        label.setTextColor(Color.WHITE)
                    }
                }
            }
            2 -> {
                holder as LanguageHolder
                item as LanguageItem
                val selectedCode = extra as String?
                val code = (items[position] as LanguageItem).code
                // A row is checked when its code equals extra. For example, with extra "ja" only
                // the Japanese row shows the check. The other rows stay INVISIBLE, which keeps
                // their layout space.
                val isSelected = selectedCode == code
                // Clicks go through ActionClickListener mode 1, which calls this DispatchLambda
                // with the row's language code.
                val extra = DispatchLambda(1, this)
                holder.also {
                    it.name.text = item.name
                    it.flag.setImageResource(item.flagRes)
                    if (isSelected) {
                        it.check.visibility = View.VISIBLE
                    } else {
                        it.check.visibility = View.INVISIBLE
                    }
                }
                holder.root.setOnClickListener(
                    ActionClickListener(
                        /* target = */ extra,
                        /* mode = */ 1,
                        /* payload = */ item
                    )
                )
            }
            else -> {
                holder as HourViewHolder
                val v = holder.cell as TabCell
                item as Hour
                val timeZone = extra as String?
                val settings = source as ItemSettingWeather?
                val bottomTextView = v.bottomText
                val topTextView = v.topText
                // The rain chance is shown unless it is 0, in which case the snow chance is used.
                // For example, rain 0 and snow 40 gives 40, while rain 20 gives 20.
                val chance = if (item.chanceOfRain == 0) {
                    item.chanceOfSnow
                } else {
                    item.chanceOfRain
                }
                v.tabView.bindWeather(item.condition.code, item.isDay, chance)
                // The first cell shows the tw_now string instead of a clock time.
                if (position == 0) {
                    topTextView.setText(R.string.tw_now)
                } else {
                    // set time
                    val c = Calendar.getInstance()
                    // item.time is in seconds, so it is multiplied by 1000 and then read in the
                    // zone named by extra. For example, 3600 becomes 3600000 ms, which is hour 1
                    // in UTC.
                    c.setTimeInMillis(item.time * 1000L)
                    val tz = TimeZone.getTimeZone(timeZone)
                    c.setTimeZone(tz)
                    val sb = StringBuilder()
                    val hour = c[Calendar.HOUR_OF_DAY]
                    sb.append(AssetTextReader.formatNumber(hour))
                    // Only entries with isSun set get ":minute" added to the hour. All other
                    // entries show the hour alone.
                    if (item.isSun != null) {
                        sb.append(":")
                        val minute = c[Calendar.MINUTE]
                        sb.append(AssetTextReader.formatNumber(minute))
                    }
                    topTextView.text = sb.toString()
                }
                if (settings != null) {
                    // A non-null isSun text takes the place of the temperature. With a null source
                    // the bottom text is not set at all.
                    if (item.isSun == null) {
                        bottomTextView.text = settings.getTemp(item.temp)
                    } else {
                        bottomTextView.text = item.isSun
                    }
                }
            }
        }

    }

    /**
     * Uses the same mode switch as onBindViewHolder, so each cast there gets the holder type it
     * expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout: Int
        var view: View? = null
        when (mode) {
            0 -> {
                layout = R.layout.row_home
                view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return HomeItemHolder(view)
            }
            1 -> {
                layout = R.layout.grid_icon_label
                view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return IconLabelHolder(view)
            }
            2 -> {
                layout = R.layout.row_language
                view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                return LanguageHolder(view)
            }
            else -> {
                // Mode 3 builds its cell in code: a TabCell inside a RelativeLayout, stored in the
                // holder's cell field for binding.
                val frame: ViewGroup = RelativeLayout(parent.context)
                val item = TabCell(parent.context)
                frame.addView(item, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
                val vh = HourViewHolder(frame)
                vh.cell = item
                return vh
            }
        }
    }
}
