/*
 * Three values live as JSON strings under fixed keys: search history in "history_search", the ads
 * item in "item_ads_1" and app settings in "setting_app". Each reader checks for its key first and
 * parses with Gson against a token type. A missing key gives null for history and a fresh default
 * object for ads and settings. Writers serialize through AssetTextReader.toJson and store with
 * apply. The members at the end only forward to these readers and writers.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.measurement.B1_2
import com.google.gson.Gson
import com.fensanor.launcher.launcherOS.admob.item.ItemAds
import com.fensanor.launcher.launcherOS.item.ItemSetting
import com.fensanor.launcher.launcherOS.item.ItemSearch
import app.drag.SearchItemsToken
import app.drag.SettingToken
import app.util.AssetTextReader

/**
 * Reads and writes the search history, the ads item and the app settings
 * as JSON in shared preferences.
 *
 * A [storageType] of 1 uses the preferences returned by [B1_2.q];
 * any other value uses the "app_setting" preferences.
 */
class SettingsStore(context: Context, storageType: Int) {

    /**
     * Chosen once at construction and shared by every reader and writer, so a store built with
     * type 1 never sees values written to "app_setting", and the reverse.
     */
    val prefs: SharedPreferences = when (storageType) {
        1    -> B1_2.q(context)
        else -> context.getSharedPreferences("app_setting", Context.MODE_PRIVATE)
    }

    // ── Search history ────────────────────────────────────────────────────

    fun getSearchHistory(): ArrayList<*>? {
        // A missing key returns null rather than an empty list, so callers can tell "never saved"
        // apart from "saved empty".
        if (!prefs.contains("history_search")) return null
        val json = prefs.getString("history_search", "")
        return try {
            // Malformed JSON throws inside Gson, and the catch turns that into null, the same
            // result as a missing key.
            Gson().fromJson<ArrayList<*>>(json, SearchItemsToken().type)
        } catch (e: Exception) { null }
    }

    fun saveSearchHistory(list: ArrayList<*>?) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getSearchHistory already sees this list.
        prefs.edit().putString("history_search", AssetTextReader.toJson(list)).apply()
    }

    // ── Ads ───────────────────────────────────────────────────────────────

    val itemAds: ItemAds get() {
        if (!prefs.contains("item_ads_1")) return ItemAds()
        val json = prefs.getString("item_ads_1", "")
        // Unlike the other readers, a parse exception here is not caught and reaches the caller;
        // only a null parse result falls back to a default ItemAds.
        return Gson().fromJson<ItemAds>(json, AdsToken().type) ?: ItemAds()
    }

    // ── App settings ──────────────────────────────────────────────────────

    fun getAppSetting(): ItemSetting {
        if (!prefs.contains("setting_app")) return ItemSetting()
        val json = prefs.getString("setting_app", "")
        return try {
            // The elvis operator covers Gson returning null, and the catch covers unparsable text;
            // both yield a fresh default ItemSetting.
            Gson().fromJson<ItemSetting>(json, SettingToken().type) ?: ItemSetting()
        } catch (e: Exception) { ItemSetting() }
    }

    fun saveAppSetting(item: ItemSetting) {
        prefs.edit().putString("setting_app", AssetTextReader.toJson(item)).apply()
    }

    // Names the callers use for the members above
    val preferences get() = prefs
    val a get() = prefs
    fun saveHistory(list: ArrayList<*>?) = saveSearchHistory(list)
    val itemSetting get() = getAppSetting()
    fun loadSetting() = getAppSetting()
    fun readSetting() = getAppSetting()
    fun readItemSetting() = getAppSetting()
    /**
     * The unchecked cast only checks for an ArrayList; its elements stay whatever Gson built for
     * SearchItemsToken's type.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadHistory() = getSearchHistory() as ArrayList<ItemSearch>?
    fun clearHistory() = prefs.edit().remove("history_search").apply()
}
