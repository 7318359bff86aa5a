/*
 * Describes a searchable setting entry read by Gson, whose name can be derived from an action
 * string and matched against queries by prefix, substring or a small edit distance. The
 * action-only constructor builds the name through settingName and uses type 0.
 */
package com.fensanor.launcher.launcherOS.item

import app.util2.LauncherUtils
import text.UrlUtils
import java.util.Locale
import com.google.gson.annotations.SerializedName

data class ItemSearch(
    @SerializedName("action")
    val action: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: Int
) {

    constructor(action: String) : this(action, settingName(action), 0)

    constructor(name: String, type: Int) : this("", name, type)

    /**
     * この設定アイテムが、入力された文字列で始まるかどうかを判定します。
     * 大文字小文字を区別しません。
     *
     * @param query 検索クエリ
     * @return 前方一致すれば true
     */
    fun startsWithName(query: String): Boolean {
        return UrlUtils.startsWith(name, query, true)
    }

    /**
     * この設定アイテムの name に、入力された文字列が含まれているか判定します。
     *
     * @param query 検索クエリ
     * @return 含まれていれば true
     */
    fun containsName(query: String): Boolean {
        val lowerCaseName = name.lowercase()
        // Only name is lowercased here; query is passed as given.
        return UrlUtils.contains(lowerCaseName, query, false)
    }

    fun matchesNameLowerCase(querylowercase: String): Boolean {
        return LauncherUtils.isWithinEditDistance(2, name.lowercase(), querylowercase)
    }
}

/**
 * Takes the text between the last '.' and the last '_', turns the remaining underscores into
 * spaces and capitalizes only the first letter; for example a.b.WIFI_AND_DATA_SETTINGS gives "Wifi
 * and data". An empty slice or bad bounds throw, and the result is then "Setting".
 */
private fun settingName(action: String): String {
    return try {
        var name = action.substring(
            UrlUtils.lastIndexOf(action, ".") + 1,
            UrlUtils.lastIndexOf(action, "_")
        )
        name = UrlUtils.replace(name, "_", " ")
        name = name.lowercase(Locale.getDefault())
        name.substring(0, 1).uppercase(Locale.getDefault()) + name.substring(1).lowercase(Locale.getDefault())
    } catch (e: Exception) {
        "Setting"
    }
}
