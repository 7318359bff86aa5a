package app.settings;

import com.fensanor.launcher.launcherOS.admob.item.ItemAds;
import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps ItemAds as its generic superclass, readable at runtime.
 */
public final class AdsToken extends TypeToken<ItemAds> {}
