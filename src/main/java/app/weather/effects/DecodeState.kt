package app.weather.effects

import com.google.gson.reflect.TypeToken
import com.jalmebex.weather.item.ItemJsonThunder

/**
 * Gson type of the thunder sprite lists in the thunder/ assets.
 */
class DecodeState : TypeToken<ArrayList<ItemJsonThunder>>()
