/*
 * Gson TypeToken capturing ArrayList<ItemSearch>, keeping the element type despite erasure.
 */
package app.drag;

import com.fensanor.launcher.launcherOS.item.ItemSearch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SearchItemsToken extends TypeToken<ArrayList<ItemSearch>> {}
