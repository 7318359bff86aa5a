/*
 * Subclass capturing ItemTimeShow as a Gson TypeToken, so its generic type survives erasure.
 */
package app.home;

import com.google.gson.reflect.TypeToken;

import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow;

public final class ItemTimeShowStore extends TypeToken<ItemTimeShow> {
}
