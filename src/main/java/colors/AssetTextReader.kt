package colors

import android.graphics.Color
import java.util.Calendar

/**
 * Sky colours behind the weather widgets, picked from a weatherapi.com condition code and the
 * time of the reading (epoch seconds). The first colour is drawn at the bottom, the second at the top.
 */
object AssetTextReader {
    @JvmStatic
    fun colorsFor(conditionCode: Int, timestamp: Int): IntArray {
        val calendar = Calendar.getInstance()
        if (timestamp > 0) calendar.timeInMillis = timestamp * 1000L
        // Day runs from 06:00 to 18:59, as in ItemSetting.updateLightFromWeather.
        val day = calendar.get(Calendar.HOUR_OF_DAY) in 6..18
        return when (conditionCode) {
            // Sunny / clear
            1000 -> if (day) colors("#5AA9EE", "#2F78D6") else colors("#27385F", "#0B142E")
            // Partly cloudy, cloudy, overcast
            1003, 1006, 1009 -> if (day) colors("#8EA9C4", "#5E7E9E") else colors("#3A4558", "#1A2130")
            // Mist, fog, freezing fog
            1030, 1135, 1147 -> if (day) colors("#B1B8BF", "#808B96") else colors("#4A4F57", "#24282E")
            // Thunder
            1087, 1273, 1276, 1279, 1282 -> if (day) colors("#5B6470", "#2E343D") else colors("#30353D", "#111418")
            // Snow, sleet and ice
            1066, 1069, 1072, 1114, 1117, 1168, 1171, 1198, 1201, 1204, 1207, 1210, 1213, 1216, 1219,
            1222, 1225, 1237, 1249, 1252, 1255, 1258, 1261, 1264 ->
                if (day) colors("#A9BFD3", "#7893AE") else colors("#3B4A5C", "#1B2533")
            // Rain and drizzle
            1063, 1150, 1153, 1180, 1183, 1186, 1189, 1192, 1195, 1240, 1243, 1246 ->
                if (day) colors("#6E8497", "#465A6D") else colors("#323D4A", "#141B24")
            else -> if (day) colors("#5AA9EE", "#2F78D6") else colors("#27385F", "#0B142E")
        }
    }

    private fun colors(bottom: String, top: String) = intArrayOf(Color.parseColor(bottom), Color.parseColor(top))
}
