package app.item.model

import android.appwidget.AppWidgetProviderInfo
import android.graphics.drawable.Drawable

/**
 * One app widget an installed app offers: its provider info, preview image and label.
 */
class WidgetData(
    @JvmField val info: AppWidgetProviderInfo,
    @JvmField val preview: Drawable?,
    @JvmField val label: CharSequence?,
) {
    val providerInfo: AppWidgetProviderInfo get() = info
}
