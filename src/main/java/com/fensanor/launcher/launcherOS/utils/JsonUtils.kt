package com.fensanor.launcher.launcherOS.utils

import android.content.Context
import com.fensanor.launcher.launcherOS.data.item.clock.ItemCountry
import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads the launcher's JSON assets.
 */
class JsonUtils(val context: Context) {

    /**
     * Every city of the asset countries.json (countries, each with its time zones), one entry per time zone,
     * in the asset's order.
     */
    fun readAllCityJson(context: Context): ArrayList<ItemTimeShow> {
        val json = context.assets.open("countries.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
        val countries: ArrayList<ItemCountry> =
            Gson().fromJson(json, object : TypeToken<ArrayList<ItemCountry>>() {}.type) ?: ArrayList()
        val cities = ArrayList<ItemTimeShow>()
        for (country in countries) {
            for (zone in country.timezones ?: continue) {
                cities.add(ItemTimeShow(country.alpha3, country.name, zone.name, zone.offset, zone.shortname))
            }
        }
        return cities
    }
}
