/*
 * Shows up to three device-settings shortcuts that match the search query. Construction inflates
 * the layout, verifies its required children and fills settingItems with ItemSearch entries built
 * from Settings action strings. Actions from later platform versions are added only when SDK_INT
 * is high enough. The three item views are wired to SearchSettingClickListener with positions 0 to
 * 2. filter ranks the list by three ItemSearch predicates in a fixed order and shows the top three
 * results. It hides the section when the query is empty or nothing matches, and refresh just hides
 * it.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import app.R
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.cf
import com.fensanor.launcher.launcherOS.custom.ViewItemSetting
import com.fensanor.launcher.launcherOS.item.ItemSearch
import com.jalmebex.weather.view.TextCustom
import search.SearchBase as SearchBaseView
import launcher.search.listeners.SearchSettingClickListener
import views.ViewUtils

class SearchSetting(context: Context, attrs: AttributeSet?) : SearchBaseView(context, attrs) {
    val binding: cf
    /**
     * Candidate settings in insertion order. filter keeps this order inside each match kind, so an
     * earlier entry wins a tie. The list is built once in init and filter does not change it.
     */
    val settingItems = arrayListOf<ItemSearch>()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_setting, this, false)
        addView(view)

        // Required child views of the inflated layout; a missing one fails like a generated view binding
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        if (ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_title) == null) throw missingView(R.id.tv_title)
        // Declared as View, which is enough for setting click listeners. setting3 stays a
        // ViewItemSetting so that its binding.divider can be reached below.
        val setting1: View = ViewBindings.findChildViewById<ViewItemSetting>(view, R.id.v1) ?: throw missingView(R.id.v1)
        val setting2: View = ViewBindings.findChildViewById<ViewItemSetting>(view, R.id.v2) ?: throw missingView(R.id.v2)
        val setting3 = ViewBindings.findChildViewById<ViewItemSetting>(view, R.id.v3) ?: throw missingView(R.id.v3)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.line) ?: throw missingView(R.id.line)
        view as ConstraintLayout
        binding = cf(setting1, setting2, setting3, divider, 6)

        // Entries added here are present on every platform level, and their place before the
        // version-gated blocks ranks them first among equal matches.
        settingItems.add(ItemSearch(Settings.ACTION_APN_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_WIRELESS_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_SECURITY_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_PRIVACY_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_WIFI_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_WIFI_IP_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_BLUETOOTH_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_CAST_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_DATE_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_SOUND_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_DISPLAY_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_LOCALE_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_VOICE_INPUT_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_INPUT_METHOD_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_USER_DICTIONARY_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_APPLICATION_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_QUICK_LAUNCH_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_SYNC_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_ADD_ACCOUNT))
        settingItems.add(ItemSearch(Settings.ACTION_NETWORK_OPERATOR_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_DATA_ROAMING_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_MEMORY_CARD_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_SEARCH_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_DEVICE_INFO_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_NFC_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_NFC_PAYMENT_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_DREAM_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_CAPTIONING_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_PRINT_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_SHOW_REGULATORY_INFO))
        settingItems.add(ItemSearch(Settings.ACTION_HOME_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
        settingItems.add(ItemSearch(Settings.ACTION_MANAGE_WRITE_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
        // Each block runs only when the device's SDK_INT reaches the named version code, so the
        // list length depends on the platform. On a device at S, for example, the O, S, N, P, Q
        // and R blocks all run but the TIRAMISU one does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingItems.add(ItemSearch(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
            // Some actions are given as literal strings rather than Settings constants; they enter
            // the list the same way and are matched like the others.
            settingItems.add(ItemSearch("android.settings.NIGHT_DISPLAY_SETTINGS"))
            settingItems.add(ItemSearch("android.settings.ZEN_MODE_PRIORITY_SETTINGS"))
            settingItems.add(ItemSearch(Settings.ACTION_APP_NOTIFICATION_SETTINGS))
        }
        // Blocks are not in ascending version order, and list order is what breaks ties, so moving
        // a block changes which results show first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            settingItems.add(ItemSearch(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            settingItems.add(ItemSearch(Settings.ACTION_REQUEST_MANAGE_MEDIA))
            settingItems.add(ItemSearch(Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS))
            settingItems.add(ItemSearch("android.settings.AUTO_ROTATE_SETTINGS"))
            settingItems.add(ItemSearch("android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS"))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            settingItems.add(ItemSearch(Settings.ACTION_VPN_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_HARD_KEYBOARD_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_VR_LISTENER_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_WEBVIEW_SETTINGS))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            settingItems.add(ItemSearch(Settings.ACTION_FINGERPRINT_ENROLL))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settingItems.add(ItemSearch(Settings.ACTION_APP_SEARCH_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_APP_USAGE_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_NOTIFICATION_ASSISTANT_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_APP_NOTIFICATION_BUBBLE_SETTINGS))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            settingItems.add(ItemSearch(Settings.ACTION_BIOMETRIC_ENROLL))
            settingItems.add(ItemSearch("android.settings.ACTION_CONDITION_PROVIDER_SETTINGS"))
            settingItems.add(ItemSearch(Settings.ACTION_SHOW_WORK_POLICY_INFO))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settingItems.add(ItemSearch(Settings.ACTION_APP_LOCALE_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_ALL_APPS_NOTIFICATION_SETTINGS))
            settingItems.add(ItemSearch(Settings.ACTION_MANAGE_SUPERVISOR_RESTRICTED_SETTING))
        }
        // These two are appended after every version-gated block, so on any platform they come
        // last in the list.
        settingItems.add(ItemSearch(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        settingItems.add(ItemSearch(Settings.ACTION_BATTERY_SAVER_SETTINGS))

        // Each listener gets this section and a zero-based position from 0 to 2.
        setting1.setOnClickListener(SearchSettingClickListener(this, 0))
        setting2.setOnClickListener(SearchSettingClickListener(this, 1))
        setting3.setOnClickListener(SearchSettingClickListener(this, 2))
        // Only the third item view's divider is hidden.
        ViewUtils.hide(setting3.binding.divider)
    }

    override fun filter(query: String) {
        // An empty query hides the section without running any predicate.
        if (query.isEmpty()) {
            ViewUtils.hide(this)
            return
        }

        // Results of each match kind follow those of the previous kinds, without duplicates
        val startsWith = settingItems.filter { it.startsWithName(query) }
        val startsWithSet = startsWith.toSet()
        val contains = settingItems.filter {
            it.containsName(query) && !startsWithSet.contains(it)
        }
        // firstResults keeps every startsWith match ahead of every contains match. The set built
        // from it lets the last pass skip both groups.
        val firstResults = startsWith + contains
        val firstResultsSet = firstResults.toSet()
        val matches = settingItems.filter {
            it.matchesNameLowerCase(query) && !firstResultsSet.contains(it)
        }
        // Example: if two entries satisfy startsWithName and three others satisfy containsName, rs
        // holds the two first and then the three, in list order. Positions 0 to 2 of rs are then
        // the two starting matches plus the first contains match.
        val rs = firstResults + matches

        // With no match of any kind the section is hidden, and the item views keep whatever they
        // were last given.
        if (rs.isEmpty()) {
            ViewUtils.hide(this)
            return
        }
        // getOrNull passes null for positions past the end of rs, so with one result the second
        // and third setItem calls receive null.
        ViewUtils.show(this)
        (binding.b as ViewItemSetting).setItem(rs.getOrNull(0))
        (binding.c as ViewItemSetting).setItem(rs.getOrNull(1))
        (binding.d as ViewItemSetting).setItem(rs.getOrNull(2))
    }

    /**
     * refresh ignores the list and only hides the section; it reappears on the next filter call
     * that finds a match.
     */
    override fun refresh() {
        ViewUtils.hide(this)
    }
}
