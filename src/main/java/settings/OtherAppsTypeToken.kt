package settings

import com.fensanor.launcher.launcherOS.admob.item.ItemAppAds
import com.google.gson.reflect.TypeToken

/**
 * Keeps ArrayList<ItemAppAds> as its generic superclass, so Gson can read the other-apps list.
 */
class OtherAppsTypeToken : TypeToken<ArrayList<ItemAppAds>>()
