/*
 * Listens to status bar notifications and keeps a per-package count list for launcher badges,
 * pushing it into the application's startupManager. Each connect, post, removal or start command
 * rebuilds the list from scratch from activeNotifications, so counts do not drift. A disconnect,
 * or badges being off at a start command, clears the list and pushes it empty. The enable_badge
 * preference is read on create and again when a start intent carries type_setting.
 */
package com.fensanor.launcher.launcherOS.service

import app.item.model.ItemCountNotification
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.MyApplication
import android.app.Notification
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import text.UrlUtils
import java.util.Locale

class ServiceNotification : NotificationListenerService() {

    var badgeEnabled = false
    /**
     * Cleared and refilled by refreshBadges before each sync.
     */
    val badgeCounts = ArrayList<ItemCountNotification>()

    override fun onCreate() {
        super.onCreate()
        val helper = LauncherUtils.createContextHelper(this)
        badgeEnabled = helper.preferences.getBoolean("enable_badge", false)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        refreshBadges()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        badgeCounts.clear()
        syncBadgesToApp()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        if (!badgeEnabled || sbn.packageName == null) return
        refreshBadges()
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
        if (!badgeEnabled || sbn.packageName == null) return
        refreshBadges()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent skips the preference and badge handling entirely.
        if (intent == null) return super.onStartCommand(null, flags, startId)
        if (intent.getBooleanExtra("type_setting", false)) {
            val helper = LauncherUtils.createContextHelper(this)
            badgeEnabled = helper.preferences.getBoolean("enable_badge", false)
        }
        if (badgeEnabled) {
            refreshBadges()
        } else {
            badgeCounts.clear()
            syncBadgesToApp()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun refreshBadges() {
        badgeCounts.clear()
        try {
            for (sbn in activeNotifications) {
                val pkg = sbn.packageName
                val notification = sbn.notification
                if (pkg == null || notification == null) continue
                if (pkg == packageName) continue // Skip self
                val template = sbn.notification.extras.getString(Notification.EXTRA_TEMPLATE)
                if (template != null && UrlUtils.contains(template.lowercase(Locale.getDefault()), "mediastyle", false)) {
                    continue
                }
                // Several notifications from one package merge into one entry: a number of 0 adds
                // one to it, and a higher number replaces it. For example, numbers 0 and 0 give 2,
                // while numbers 3 and 5 give 5.
                var count = notification.number
                var shouldAdd = true
                for (item in badgeCounts) {
                    if (item.pkg == pkg) {
                        if (count == 0) item.count++
                        if (item.count < count) item.count = count
                        shouldAdd = false
                        break
                    }
                }
                // Applies only to a new entry, so a package whose notification has no number still
                // starts at 1.
                if (count == 0) count = 1
                if (shouldAdd) {
                    badgeCounts.add(ItemCountNotification(pkg, count))
                }
            }
            if (badgeEnabled) {
                syncBadgesToApp()
            }
        } catch (e: Exception) {
        }
    }

    fun syncBadgesToApp() {
        val appModel = (application as MyApplication).startupManager

        // Same object as badgeCounts, not a copy.
        val newList = badgeCounts

        // Store in pending updates
        appModel.pendingUpdates.clear()
        appModel.pendingUpdates.addAll(newList)

        // When there are no home items yet or loading is in progress, the counts stay in
        // pendingUpdates without a refresh.
        if (appModel.homeItems.isNotEmpty() && !appModel.loading) {
            appModel.refreshItemStates()
        }
    }
}
