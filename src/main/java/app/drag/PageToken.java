package app.drag;

import com.fensanor.launcher.launcherOS.data.item.ItemPage;

import types.TypeCapture;

/**
 * The subclass keeps ItemPage as its generic superclass, readable at runtime.
 */
public final class PageToken extends TypeCapture<ItemPage> {}
