/*
 * Gson TypeToken capturing ArrayList<ItemPage>, keeping the element type despite erasure.
 */
package app.drag;

import com.fensanor.launcher.launcherOS.data.item.ItemPage;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class PageListToken extends TypeToken<ArrayList<ItemPage>> {}
