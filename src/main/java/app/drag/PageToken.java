/*
 * Gson TypeToken for ItemPage, usable wherever Gson expects a Type.
 */
package app.drag;

import com.fensanor.launcher.launcherOS.data.item.ItemPage;

import com.google.gson.reflect.TypeToken;

public final class PageToken extends TypeToken<ItemPage> {}
