/*
 * Wraps one object per instance and puts one of several callback roles on it. The kind chosen at
 * construction decides what target holds and which branch each method takes. Kind 9 and scroll
 * views serve scroll-edge checks. Kind 3 and page folders serve item taps, selection and holds.
 * Kind 5 holds a consent map, kind 11 a request pool and kind 12 the weather store, while other
 * kinds from the one-argument constructor hold a cache for build. Every method casts target to the
 * type it needs, so calling a method meant for another kind throws ClassCastException.
 */
package app.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.cache.SizedCache
import app.common.Token
import app.common.TokenReceiver
import app.component.ServiceBound
import app.home.HomeActionListener as PageResultHandler
import com.fensanor.launcher.launcherOS.ActivityHome
import app.list.RecyclerHost
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.cached.CachedLoader
import app.measurement.AppMeasurement
import app.measurement.ConsentStatus
import app.measurement.ConsentType
import app.measurement.LogEventSender
import app.measurement.LogSink
import app.measurement.MeasurementService
import app.measurement.ServiceLogger
import callbacks.ViewCallbacks
import app.launcher.page.PageLayout as BasePage
import app.pool.PooledRequest
import app.scroll.ScrollEdges
import app.scroll.ScrollViewProvider
import app.task.EventTask
import app.util.CharTable
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.reflect.TypeToken
import app.work.Trigger
import com.google.android.gms.internal.measurement.B1_2
import com.google.gson.Gson
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.page.PageFolder
import com.jalmebex.weather.item.ItemSettingWeather
import com.jalmebex.weather.item.WeatherModel
import java.util.ArrayDeque
import java.util.EnumMap

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour and [target] holds the wrapped object.
 */
class ConfigHolder : TokenReceiver, InstanceProvider, LoaderFactory, ViewCallbacks, LogEventSender,
    ScrollEdges, ScrollViewProvider {
    /**
     * Selects the branch in the multi-way methods and, in the one-argument constructor, what
     * target is created; the shown code uses 3, 5, 9, 11 and 12.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object; it is never replaced after construction, but its contents (map, deque,
     * cache) are mutated by the methods.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        // The target is stored as given, with no check that its type matches the kind.
        this.kind = kind
        this.target = target
    }

    /** Returns true when the wrapped view cannot scroll any further forward. */
    override fun canScrollForward(): Boolean {
        val canScroll: Boolean
        when (kind) {
            // Kind 9 checks the RecyclerView inside the host horizontally; direction 1 means
            // toward the end, and every other kind checks the target as a vertical ScrollView.
            9 -> canScroll = ((target as RecyclerHost).view as RecyclerView).canScrollHorizontally(1)
            else -> canScroll = (target as ScrollView).canScrollVertically(1)
        }
        // Negated, so true means the view is already at the far edge.
        return !canScroll
    }

    /** Returns true when the wrapped view cannot scroll any further backward. */
    override fun canScrollBackward(): Boolean {
        val canScroll: Boolean
        when (kind) {
            // Direction -1 checks toward the start, so at the first position this returns true.
            9 -> canScroll = ((target as RecyclerHost).view as RecyclerView).canScrollHorizontally(-1)
            else -> canScroll = (target as ScrollView).canScrollVertically(-1)
        }
        return !canScroll
    }

    /**
     * A null or empty appId drops the event after reporting it through the service logger, if a
     * service exists; otherwise the event is queued rather than logged inline.
     */
    override fun logEvent(appId: String?, bundle: Bundle?, eventName: String?) {
        val appMeasurement = target as AppMeasurement
        if (TextUtils.isEmpty(appId)) {
            val service: MeasurementService? = appMeasurement.service
            if (service != null) {
                val logger = service.logger
                // The logger must pass this check before any of its sinks are used; the same call
                // precedes every sink access in logByType.
                MeasurementService.requireInitialized(logger)
                logger.error.logWith(eventName, "AppId not known when logging event")
            }
            return
        }
        // The task gets this holder as its sender together with the fixed value 13.
        appMeasurement.scheduler().post(EventTask(this, appId, eventName, bundle, 13))
    }

    /**
     * The token is ignored; any call simply fires the wrapped trigger.
     */
    override fun set(token: Token) {
        (target as Trigger).fire()
    }

    /**
     * Reads the JSON under "item_weather" and returns null when the key is absent or the stored
     * text cannot be parsed.
     */
    fun getSavedWeather(): WeatherModel? {
        val sharedPreferences = target as SharedPreferences
        val contains = sharedPreferences.contains("item_weather")
        var model: WeatherModel? = null
        if (contains) {
            val string = sharedPreferences.getString("item_weather", "")
            try {
                // The anonymous TypeToken subclass carries the full type to Gson.
                model = Gson().fromJson<WeatherModel>(string, object : TypeToken<WeatherModel>() {}.type)
            } catch (e: Exception) {
                // Unreadable stored data leaves the model unset.
            }
        }
        return model
    }

    /**
     * Never returns null: a missing key, a null parse result or a parse exception each yield a new
     * default ItemSettingWeather.
     */
    fun getWeatherSettings(): ItemSettingWeather {
        val sharedPreferences = target as SharedPreferences
        if (sharedPreferences.contains("setting_weather")) {
            val string = sharedPreferences.getString("setting_weather", "")
            var weather: ItemSettingWeather?
            try {
                weather = Gson().fromJson<ItemSettingWeather>(string, object : TypeToken<ItemSettingWeather>() {}.type)
                // Gson returns null for empty input, so a stored empty string ends up as the
                // default settings.
                if (weather == null) {
                    weather = ItemSettingWeather()
                }
            } catch (e: Exception) {
                weather = ItemSettingWeather()
            }
            return weather!!
        }
        return ItemSettingWeather()
    }

    /**
     * Writes the model as JSON and the current time in milliseconds under "time_load_weathers".
     */
    fun setHandler(item: WeatherModel) {
        val sharedPreferences = target as SharedPreferences
        sharedPreferences.edit().putString("item_weather", Gson().toJson(item)).apply()
        // This is a separate edit with its own apply, so the two writes are not committed
        // together.
        sharedPreferences.edit().putLong("time_load_weathers", System.currentTimeMillis()).apply()
    }

    // The weather store (kind 12) under the names its callers read it by.
    val prefs: SharedPreferences get() = target as SharedPreferences
    val preferences: SharedPreferences get() = target as SharedPreferences
    /**
     * Each of these aliases re-reads and re-parses the preferences on every access; nothing is
     * cached.
     */
    val weather: WeatherModel? get() = getSavedWeather()
    val weatherModel: WeatherModel? get() = getSavedWeather()
    val settingWeather: ItemSettingWeather get() = getWeatherSettings()
    fun e(): WeatherModel? = getSavedWeather()
    fun f(): ItemSettingWeather = getWeatherSettings()
    fun readSettingWeather(): ItemSettingWeather = getWeatherSettings()
    fun g(item: WeatherModel) = setHandler(item)

    /** The stored date set that holds [value], or null. */
    fun lookupKey(prefs: MutablePreferences, value: String): Preferences.Key<*>? =
        prefs.asMap().entries.firstOrNull { (it.value as? Set<*>)?.contains(value) == true }?.key

    /** Removes [value] from the date set that holds it; an emptied set is removed. */
    fun clearEntry(prefs: MutablePreferences, value: String) {
        // When no stored set contains the value, the preferences are left unchanged.
        val key = lookupKey(prefs, value) ?: return
        // Copies the stored set so that the stored value is replaced rather than edited in place.
        val rest = HashSet(prefs[key] as Set<*>)
        rest.remove(value)
        // Example: {"a","b"} minus "a" writes back {"b"}; {"a"} minus "a" removes the key
        // entirely.
        @Suppress("UNCHECKED_CAST")
        if (rest.isEmpty()) prefs.remove(key) else prefs[key as Preferences.Key<Set<String>>] = rest as Set<String>
    }

    /** Drops the first stored date set and returns the count less one. */
    fun resetCount(prefs: MutablePreferences): Long {
        // Takes the first set-valued entry in map iteration order; with no such entry it returns 0
        // and changes nothing.
        val first = prefs.asMap().entries.firstOrNull { it.value is Set<*> } ?: return 0L
        prefs.remove(first.key)
        // A missing count reads as 0 and the result is clamped at 0: 5 gives 4, 0 gives 0. The
        // stored count itself is not written here.
        val count = prefs[countKey] ?: 0L
        return if (count > 0L) count - 1L else 0L
    }

    /**
     * Valid only when target is a ScrollView.
     */
    override fun getView(): View {
        return target as ScrollView
    }

    /**
     * Kind 3 reads the page directly, and other kinds read a PageFolder through the base page
     * type. A home item with a folder opens it, and any other item is tapped. A null home or a
     * missing page result does nothing, and view must be non-null once a handler exists.
     */
    override fun bindPageItem(view: BaseView?, home: ItemHome?) {
        when (kind) {
            3 -> {
                val page = target as BasePage
                if (home != null) {
                    if (home.itemFolder != null) {
                        val pageResult = page.pageResult
                        if (pageResult != null) {
                            (pageResult as PageResultHandler).openFolder(view!!, home, false)
                        }
                    } else {
                        val pageResult = page.pageResult
                        if (pageResult != null) {
                            (pageResult as PageResultHandler).onItemTap(view!!, home)
                        }
                    }
                }
                return
            }
            else -> {
                val page: BasePage = target as PageFolder
                if (home != null) {
                    if (home.itemFolder != null) {
                        val pageResult = page.pageResult
                        if (pageResult != null) {
                            (pageResult as PageResultHandler).openFolder(view!!, home, false)
                        }
                    } else {
                        val pageResult = page.pageResult
                        if (pageResult != null) {
                            (pageResult as PageResultHandler).onItemTap(view!!, home)
                        }
                    }
                }
                return
            }
        }
    }

    /** Clears the request and returns it to the pool. */
    @Synchronized
    fun recycle(request: PooledRequest) {
        // Both fields are cleared before the request goes back to the pool, so pooled objects hold
        // no references.
        request.key = null
        request.value = null
        (target as ArrayDeque<Any?>).offer(request)
    }

    /**
     * Level 1 goes to verbose, 2 to the error sinks, 4 to debug and 5 to the warning sinks, while
     * any other level goes to info. Within errors and warnings, isInternal picks the internal sink
     * first. Otherwise a non-client call picks the service sink, and the rest get the plain sink.
     */
    fun logByType(level: Int, message: String?, args: List<Any?>, isInternal: Boolean, isClient: Boolean) {
        val component: ServiceBound = target as ServiceLogger
        // Example: level 5 gives index 4, so it selects one of the warning sinks.
        val index = level - 1
        val sink: LogSink
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.requireInitialized(logger)
                        sink = logger.info
                    } else if (isInternal) {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.requireInitialized(logger)
                        sink = logger.internalWarning
                    } else if (!isClient) {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.requireInitialized(logger)
                        sink = logger.serviceWarning
                    } else {
                        val logger = (component.service as MeasurementService).logger
                        MeasurementService.requireInitialized(logger)
                        sink = logger.warning
                    }
                } else {
                    val logger = (component.service as MeasurementService).logger
                    MeasurementService.requireInitialized(logger)
                    sink = logger.debug
                }
            } else if (isInternal) {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.requireInitialized(logger)
                sink = logger.internalError
            } else if (!isClient) {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.requireInitialized(logger)
                sink = logger.serviceError
            } else {
                val logger = (component.service as MeasurementService).logger
                MeasurementService.requireInitialized(logger)
                sink = logger.error
            }
        } else {
            val logger = (component.service as MeasurementService).logger
            MeasurementService.requireInitialized(logger)
            sink = logger.verbose
        }
        // The argument count picks the call: one or two arguments go to logWith, three to
        // logFormat, and zero or more than three log only the message and drop the arguments.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    sink.log(message)
                    return
                }
                sink.logFormat(message, args[0], args[1], args[2])
                return
            }
            sink.logWith(args[0], args[1], message)
            return
        }
        sink.logWith(args[0], message)
    }

    /** Stores the consent status that belongs to the given numeric source code. */
    fun setConsentFromCode(type: ConsentType, code: Int) {
        // Mapping: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives INITIALIZATION,
        // and every other code gives UNSET.
        val status: ConsentStatus
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    status = ConsentStatus.MANIFEST
                } else if (code != 0) {
                    status = if (code != 30) ConsentStatus.UNSET else ConsentStatus.INITIALIZATION
                } else {
                    status = ConsentStatus.API
                }
            } else {
                status = ConsentStatus.API
            }
        } else {
            status = ConsentStatus.TCF
        }
        (target as EnumMap<ConsentType, ConsentStatus>).put(type, status)
    }

    /**
     * The registry is ignored; the loader wraps this holder's cache, so all loaders built here
     * share it.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return CachedLoader(target as SizedCache)
    }

    /**
     * With a home item and a page result, asks for delete confirmation against the handler's
     * activity.
     */
    override fun onPageItemSelected(view: BaseView?, home: ItemHome?) {
        when (kind) {
            3 -> {
                if (home != null) {
                    val pageResult = (target as BasePage).pageResult
                    if (pageResult != null) {
                        ActivityHome.confirmDelete((pageResult as PageResultHandler).activity, home)
                    }
                }
                return
            }
            else -> {
                if (home != null) {
                    val pageResult = (target as PageFolder).pageResult
                    if (pageResult != null) {
                        ActivityHome.confirmDelete((pageResult as PageResultHandler).activity, home)
                    }
                }
                return
            }
        }
    }

    fun setConsent(type: ConsentType, status: ConsentStatus) {
        (target as EnumMap<ConsentType, ConsentStatus>).put(type, status)
    }

    /**
     * With a home item and a page result, starts a drag passing true; a null view throws at that
     * point.
     */
    override fun onPageItemHeld(view: BaseView?, home: ItemHome?) {
        when (kind) {
            3 -> {
                if (home != null) {
                    val pageResult = (target as BasePage).pageResult
                    if (pageResult != null) {
                        (pageResult as PageResultHandler).startDrag(view!!, home, true)
                    }
                }
                return
            }
            else -> {
                if (home != null) {
                    val pageResult = (target as PageFolder).pageResult
                    if (pageResult != null) {
                        (pageResult as PageResultHandler).startDrag(view!!, home, true)
                    }
                }
                return
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            5 -> {
                // One status code per consent type, after a leading "1".
                val builder = StringBuilder("1")
                // Iterating values() follows declaration order, so each type always lands at the
                // same position after the leading "1".
                for (type in ConsentType.values()) {
                    var status = (target as EnumMap<*, *>)[type] as ConsentStatus?
                    if (status == null) {
                        status = ConsentStatus.UNSET
                    }
                    builder.append(status.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Each call asks the wrapped provider again and wraps its result in a new ApplicationHolder.
     */
    override fun provide(): Any {
        val application = (target as ApplicationProvider).provide() as Application
        return ApplicationHolder(application)
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to the caller's map do not reach
     * this holder.
     */
    constructor(map: EnumMap<ConsentType, ConsentStatus>) {
        kind = 5
        target = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
        target.putAll(map)
    }

    constructor(context: Context) {
        kind = 12
        target = B1_2.q(context)
    }

    /**
     * Kind 5 gets an empty consent map and kind 11 an empty deque used by recycle. Every other
     * kind gets a cache of size 24, used by build.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                target = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            }
            11 -> {
                val chars: CharArray = CharTable.CHARS
                target = ArrayDeque<Any?>(0)
            }
            else -> {
                target = SizedCache(24)
            }
        }
    }

    companion object {
        @JvmField
        val lastValueKey = stringPreferencesKey("last-used-date")

        /**
         * Long count read by resetCount, with absence treated as 0.
         */
        @JvmField
        val countKey = longPreferencesKey("fire-count")
    }
}
