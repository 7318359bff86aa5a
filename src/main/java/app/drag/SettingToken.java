package app.drag;

import com.fensanor.launcher.launcherOS.item.ItemSetting;

import types.TypeCapture;

/**
 * The subclass keeps ItemSetting as its generic superclass, readable at runtime.
 */
public final class SettingToken extends TypeCapture<ItemSetting> {}
