package app.home;

import app.json.GenericType;

import com.fensanor.launcher.launcherOS.data.item.clock.ItemTimeShow;

/**
 * This subclass keeps ItemTimeShow in its generic supertype, which reflection can still read after
 * erasure.
 */
public final class ItemTimeShowStore extends GenericType<ItemTimeShow> {
}
