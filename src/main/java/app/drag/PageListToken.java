package app.drag;

import com.fensanor.launcher.launcherOS.data.item.ItemPage;

import types.TypeCapture;

import java.util.ArrayList;

/**
 * The subclass keeps ArrayList<ItemPage> as its generic superclass, readable despite erasure.
 */
public final class PageListToken extends TypeCapture<ArrayList<ItemPage>> {}
