/*
 * Static one-call wrappers around platform APIs from level 26 on: two notification channels with
 * fixed ids, JobInfo storage and battery constraints, receiver registration with export flags,
 * canvas clip-out, font variation, autofill importance, an in-memory dex class loader and a
 * 30-minute Duration. Callers on older levels must guard before calling any of them.
 */
package app.home;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;

import com.google.android.material.textfield.TextInputLayout;
import com.fensanor.launcher.launcherOS.ActivityHome;
import com.fensanor.launcher.launcherOS.ActivityTest;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;
import java.time.Duration;

public abstract class NotificationHelper {
    /**
     * Returns null when no channel with this id has been created.
     */
    public static NotificationChannel getOfflineChannel(
            NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean isRequired) {
        builder.setRequiresStorageNotLow(isRequired);
    }

    /**
     * The id matches getOfflineChannel's lookup, so a channel built here is found there once
     * registered with NotificationManager.
     */
    public static NotificationChannel createOfflineChannel(
            int importance) {
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications",
                importance);
    }

    public static NotificationChannel getAvailabilityChannel(
            NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Importance is fixed at high; only the visible name comes from the caller.
     */
    public static NotificationChannel createAvailabilityChannel(
            String name) {
        return new NotificationChannel(
                "com.google.android.gms.availability",
                name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static InMemoryDexClassLoader createInMemoryDexLoader(ByteBuffer dexBuffer, ClassLoader parent) {
        return new InMemoryDexClassLoader(dexBuffer, parent);
    }

    public static Duration thirtyMinuteDuration() {
        return Duration.ofMinutes(30L);
    }

    public static void noop() {
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean isRequired) {
        builder.setRequiresBatteryNotLow(isRequired);
    }

    /**
     * Not exported, so other apps cannot deliver broadcasts to this receiver, unlike the home and
     * test registrations below, which are exported.
     */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Removes the rectangle from the canvas's current clip region, so later drawing skips it.
     */
    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    /**
     * The string uses CSS font-variation-settings syntax.
     */
    public static void setFontVariation(TextPaint paint, String s) {
        paint.setFontVariationSettings(s);
    }

    public static void setImportantForAutofill(TextInputLayout layout) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        layout.setImportantForAutofill(1);
    }

    public static void registerHomeReceiver(ActivityHome activityHome, HomeBroadcastReceiver homeBroadcastReceiver, IntentFilter intentFilter) {
        activityHome.registerReceiver(homeBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static void registerTestReceiver(ActivityTest activityTest, MultiActionReceiver multiActionReceiver, IntentFilter intentFilter) {
        activityTest.registerReceiver(multiActionReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

}
