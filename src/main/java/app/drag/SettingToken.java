/*
 * Gson TypeToken for ItemSetting, usable wherever Gson expects a Type.
 */
package app.drag;

import com.fensanor.launcher.launcherOS.item.ItemSetting;

import com.google.gson.reflect.TypeToken;

public final class SettingToken extends TypeToken<ItemSetting> {}
