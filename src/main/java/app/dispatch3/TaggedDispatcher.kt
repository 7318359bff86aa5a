/*
 * Multi-role object: the integer kind, fixed at construction, picks a role, and the two untyped
 * slots first and second hold whatever that role's constructor stored. Each method casts first and
 * second to the types its own role expects, so calling it on an instance built for another role
 * fails with a ClassCastException. The roles cover several areas: validating a product query,
 * scanning child views against bound flags, and forwarding data-fetch callbacks to a source
 * loader. Others resolve transport backend factories, run work-database queries, look up strings,
 * collect flows, apply window insets, bind widget previews, release write locks, publish load
 * states and build service instances. Only collect, onApplyWindowInsets and toString branch on
 * kind themselves; every other method trusts the caller to use the matching instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import app.R
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Looper
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.K0_2
import androidx.recyclerview.widget.f0_2
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase_Impl
import app.config.DependencyProvider
import app.config.HandlerChecks
import app.config.MainHandlers
import app.config.ServiceDependency
import app.config.ServiceInstance
import app.config.ValueProvider
import app.dispatch.ServiceModule
import app.dispatch2.BehaviorInsetsConfig
import app.home.CollectAction
import app.item.model.WidgetData
import app.item.model.WidgetGroup
import app.launcher.ui.ReusePool
import app.launcher.ui.WidgetPanelView
import app.widget.ShortcutGridBuilder
import app.widget.WidgetGridBuilder
import billing.ProductQuery
import app.drag.BitmapCache
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.ContextChecks
import androidx.room.RoomSQLiteQuery
import futures.ResultFuture
import androidx.core.graphics.Insets
import insets.InsetsListener
import insets.ViewInsets
import insets.WindowInsetsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import layout.InitialPadding
import loader.SourceLoader
import locks.WriteLockEntry
import model.LoadRequest
import operation.OperationFailure
import operation.OperationSuccess
import operation.WorkOperation
import tasks.PendingTaskRegistry
import kotlin.jvm.internal.Intrinsics
import workstore.InsertAdapter
import workstore.PreferenceEntry
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.coroutines.coroutineContext

class TaggedDispatcher : InsetsListener, WorkOperation, OnCompleteListener<Void?>,
    DataFetcher.DataCallback<Any?>, Flow<Any?>, ValueProvider, app.holder.WidgetSection.OnWidgetClickListener {

    // Selects which role this instance plays; the meaning of first/second depends on it.
    @JvmField
    val kind: Int

    /**
     * Role-dependent slot, for example the Choreographer for kind 22, the lock map for kind 24,
     * the Resources for kind 16 or the Rect scratch for kind 2.
     */
    @JvmField
    var first: Any? = null

    /**
     * Role-dependent companion slot; getBackendFactory also uses it as a lazy cache that is null
     * until the first lookup.
     */
    @JvmField
    var second: Any? = null

    /**
     * The parameter order here is second before first, the reverse of the three-argument
     * constructor below, so callers must pass the slots in this order.
     */
    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Leaves both slots empty; a role built this way must have its slots filled through the public
     * fields before any method that casts them is called.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.first = null
        this.second = null
    }

    /**
     * Plain role constructor that stores both slots as given.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Work-database role: kind 8 gets an InsertAdapter built with 6, every other kind one built
     * with 1, and insertPreference later writes through whichever adapter was chosen.
     */
    constructor(database: WorkDatabase_Impl, kind: Int) {
        this.kind = kind
        first = database
        second = when (kind) {
            8 -> InsertAdapter(database, 6)
            else -> InsertAdapter(database, 1)
        }
    }

    /**
     * Kind 22 captures the calling thread's Choreographer and Looper, so it must be constructed on
     * a thread that has a Looper. Kind 24 sets up the lock map and entry pool used by releaseLock.
     * Every other kind creates a LiveData and a future.
     */
    constructor(kind: Int) {
        this.kind = kind
        first = null
        second = null
        when (kind) {
            22 -> {
                first = Choreographer.getInstance()
                second = Looper.myLooper()
            }
            24 -> {
                first = HashMap<Any, Any>()
                second = ReusePool(18)
            }
            else -> {
                first = MutableLiveData<Any?>()
                second = ResultFuture()
                // This call must come after both slots are assigned, because handleLoadEvent casts
                // them; it publishes the initial state right away so observers never see an empty
                // LiveData.
                handleLoadEvent(WorkOperation.INITIAL_STATE)
            }
        }
    }

    /**
     * Kind 16 swaps the context for its Resources and records the package name of a fixed
     * resource, which getStringByName needs. Other kinds keep the Context in first and leave
     * second null, which is the lazy-cache state getBackendFactory expects.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        first = context
        second = null
        if (kind == 16) {
            ContextChecks.checkNotNull(context)
            val resources = context.resources
            first = resources
            second = resources.getResourcePackageName(2131951714)
        }
    }

    constructor(callback: f0_2) {
        kind = 15
        first = callback
        // The fresh K0_2 is scratch storage that findViewInRange and isViewAligned overwrite on
        // every call, so those two must not run at the same time on one instance.
        second = K0_2().apply { a = 0 }
    }

    constructor(editText: EditText) {
        kind = 0
        first = editText
        second = null
        // The watcher is kept in second and registered before the editable factory is installed.
        val watcher = EditTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation of a single shared factory: the outer check skips the lock once
        // the factory exists, and the inner check under the lock stops two threads from both
        // creating one.
        if (ShortcutQueries.instance == null) {
            synchronized(ShortcutQueries.LOCK) {
                if (ShortcutQueries.instance == null) {
                    val factory = ShortcutQueries()
                    try {
                        ShortcutQueries.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false, ShortcutQueries::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // A failed lookup leaves the watcher class unset.
                    }
                    // Publishing the instance only after the class lookup means other threads
                    // never see a factory whose watcher class is still being resolved.
                    ShortcutQueries.instance = factory
                }
            }
        }
        // Every EditText passed to this constructor gets the same shared factory.
        editText.setEditableFactory(ShortcutQueries.instance)
    }

    constructor(pager: ViewPager) {
        kind = 2
        // The Rect is reused as scratch on every insets pass in onApplyWindowInsets instead of
        // allocating a new one each time.
        first = Rect()
        second = pager
    }

    fun build(): ProductQuery {
        // Checks run in a fixed order: a "first_party" type is rejected before the id and type are
        // checked, so for example first = "p1" and second = "first_party" still throws here.
        if ("first_party" == second as String?) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (first as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (second as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        // The builder itself is handed to ProductQuery only after all three checks pass.
        return ProductQuery(this)
    }

    /**
     * Walks indices from fromIndex toward toIndex, with toIndex excluded, in either direction. For
     * example, 5 to 2 visits 5, 4 and 3, and equal indices return null at once. The first child
     * that passes the preferredFlags test is returned immediately. Otherwise the last child in
     * walk order that passed the acceptableFlags test is returned, or null if none did.
     */
    fun findViewInRange(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val boundFlags = second as K0_2
        val callback = first as f0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = when (callback.a) {
                0 -> callback.b.u(index)
                else -> callback.b.u(index)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            // All four values are written into the shared scratch object before each test, because
            // the same object is reused for every child and every call.
            boundFlags.b = parentStart
            boundFlags.c = parentEnd
            boundFlags.d = childStart
            boundFlags.e = childEnd
            // A zero flag value skips that test entirely rather than testing with no flags.
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags
                if (boundFlags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.a = acceptableFlags
                if (boundFlags.a()) {
                    // This keeps overwriting, so a later acceptable child replaces an earlier one.
                    acceptableMatch = child
                }
            }
            index += step
        }
        return acceptableMatch
    }

    override fun onLoadFailed(e: Exception) {
        val owner = this.second as SourceLoader
        val request = this.first as LoadRequest
        val current = owner.currentLoad
        // The identity check drops failures from a request that is no longer the loader's current
        // load, so a stale fetch cannot report over a newer one.
        if (current != null && current === request) {
            val sourceLoader = this.second as SourceLoader
            val loadRequest = this.first as LoadRequest
            val callback = sourceLoader.callback
            val originalKey = sourceLoader.originalKey
            val fetcher = loadRequest.fetcher
            callback.onFetchFailed(originalKey, e, fetcher, fetcher.d())
        }
    }

    /**
     * Builds the name-to-class map on the first call and caches it in second. A failed metadata
     * read caches an empty map, so the metadata is never read again for this instance.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (second == null) {
            val context = this.first as Context
            var bundle: BaseBundle?
            try {
                bundle = null
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA
                    )
                    bundle = if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                bundle = null
                Log.w("BackendRegistry", "Application info not found.")
            }
            val map: MutableMap<String, String>
            // A missing PackageManager, missing service info or NameNotFoundException all arrive
            // here as a null bundle.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.emptyMap()
            } else {
                map = HashMap()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only String values under keys with the "backend:" prefix count. substring(8)
                    // strips that eight-character prefix.
                    if (value is String && key.startsWith("backend:")) {
                        // For example, key "backend:a.B" with value "x, y," maps both x and y to
                        // a.B, and the empty piece after the last comma is skipped. If two keys
                        // list the same name, the key iterated later wins.
                        val names = value.split(",")
                        for (part in names) {
                            val trimmed = part.trim()
                            if (trimmed.isNotEmpty()) {
                                map[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
            }
            second = map
        }
        val map = second as MutableMap<*, *>
        // A name that has no backend registered returns null without any reflection.
        val className = map[name] as String? ?: return null
        try {
            // The class must be a CctBackendFactory subclass with an accessible no-argument
            // constructor; each reflective failure is logged and ends in the null return below.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    override fun onDataReady(data: Any?) {
        val owner = this.second as SourceLoader
        val request = this.first as LoadRequest
        val current = owner.currentLoad
        // As in onLoadFailed, results from a request that is no longer current are ignored.
        if (current != null && current === request) {
            val sourceLoader = this.second as SourceLoader
            val loadRequest = this.first as LoadRequest
            val cacheStrategy = sourceLoader.helper.cacheStrategy
            // Non-null data that the cache strategy marks as cacheable is stored on the loader,
            // and the loader is rescheduled with 2 instead of being reported now. Null or
            // non-cacheable data goes straight to onFetchReady.
            if (data != null && cacheStrategy.isDataCacheable(loadRequest.fetcher.d())) {
                sourceLoader.dataToCache = data
                sourceLoader.callback.reschedule(2)
                return
            }
            val callback = sourceLoader.callback
            val sourceKey = loadRequest.sourceKey
            val fetcher = loadRequest.fetcher
            callback.onFetchReady(sourceKey, data, fetcher, fetcher.d(), sourceLoader.originalKey)
        }
    }

    /**
     * Returns null both when no row matches the key and when the stored long_value is NULL. Cannot
     * run on the main thread because of the assertion.
     */
    fun getLongPreference(key: String): Long? {
        val database = this.first as WorkDatabase_Impl
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        database.assertNotMainThread()
        val cursor = database.query(query)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getStringByName(name: String): String? {
        // Needs the kind 16 constructor, which put Resources in first and a package name in
        // second.
        val packageName = this.second as String?
        val resources = this.first as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 when no string resource has that name in the package, and this
        // maps that case to null instead of letting getString throw.
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kind 25 first runs the stored action against a SafeCollector bound to the current
            // coroutine context. It then hands the same downstream collector to the stored
            // upstream flow, so the action's emissions come before the upstream's.
            25 -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    val action = this.first as suspend FlowCollector<Any?>.() -> Unit
                    action.invoke(safeCollector)
                } finally {
                    // Runs even when the action throws, so the collector's intercepted state is
                    // never left behind.
                    safeCollector.releaseIntercepted()
                }
                @Suppress("UNCHECKED_CAST")
                val upstream = this.second as Flow<Any?>
                upstream.collect(collector)
            }
            else -> {
                // The upstream must itself be a TaggedDispatcher, so these flows chain through
                // instances of this class.
                val upstream = this.first as TaggedDispatcher
                val stoppingCollector = m5.m_2(this.second as CollectAction, collector)
                try {
                    upstream.collect(stoppingCollector)
                } catch (abort: AbortFlowException) {
                    // Only an abort raised by this collector ends collection quietly.
                    if (abort.owner !== stoppingCollector) {
                        throw abort
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        when (this.kind) {
            // Kind 2 lets the pager apply the insets first, then dispatches the result to every
            // child.
            2 -> {
                val pager = this.second as ViewPager
                var applied = ViewInsets.onApplyWindowInsets(view, insets)
                // Insets that are already consumed are returned untouched and no child sees them.
                if (!applied.impl.isConsumed()) {
                    val bounds = this.first as Rect
                    bounds.left = applied.insetLeft()
                    bounds.top = applied.insetTop()
                    bounds.right = applied.insetRight()
                    bounds.bottom = applied.insetBottom()
                    val childCount = pager.childCount
                    for (i in 0 until childCount) {
                        val childInsets = ViewInsets.dispatchApplyWindowInsets(pager.getChildAt(i), applied)
                        // Each side keeps the smallest inset across the pager's result and all
                        // children. For example, left 40 with children returning 0 and 40 gives 0,
                        // so the pager only reports what every child left unconsumed.
                        bounds.left = Math.min(childInsets.insetLeft(), bounds.left)
                        bounds.top = Math.min(childInsets.insetTop(), bounds.top)
                        bounds.right = Math.min(childInsets.insetRight(), bounds.right)
                        bounds.bottom = Math.min(childInsets.insetBottom(), bounds.bottom)
                    }
                    applied = applied.replaceInsets(bounds.left, bounds.top, bounds.right, bounds.bottom)
                }
                return applied
            }
            else -> {
                // Any other kind pads and margins the view from its initial padding plus system
                // insets, then returns the insets unchanged so children still receive them.
                val config = this.first as BehaviorInsetsConfig
                val padding = this.second as InitialPadding
                val start = padding.start
                val end = padding.end
                val bottom = padding.bottom
                val impl = insets.impl
                // The two fixed type masks choose which inset groups are read; only
                // gestureInsets.bottom is used from the second.
                val systemInsets = impl.insetsOf(519)
                val gestureInsets = impl.insetsOf(32)
                val behavior = config.behavior
                val insetTop = systemInsets.top
                val insetRight = systemInsets.right
                val insetLeft = systemInsets.left
                behavior.w = insetTop
                val rtl = if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else 0
                var paddingBottom = view.paddingBottom
                val paddingLeft = view.paddingLeft
                val paddingRight = view.paddingRight
                val padBottom = behavior.o
                // Bottom padding becomes the bottom inset plus the initial bottom padding only
                // when this flag is set; otherwise the current bottom padding is kept.
                if (padBottom) {
                    behavior.v = insets.insetBottom()
                    paddingBottom = behavior.v + bottom
                }
                // In LTR, left padding is the initial start plus the left inset and right is the
                // initial end plus the right inset; RTL swaps start and end. For example, start
                // 16, end 8 and insetLeft 24 give left 40 in LTR and 32 in RTL.
                val left = if (behavior.p) (if (rtl != 0) end else start) + insetLeft else paddingLeft
                val right = if (behavior.q) (if (rtl == 0) end else start) + insetRight else paddingRight
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                var changed: Int
                if (behavior.s && layoutParams.leftMargin != insetLeft) {
                    layoutParams.leftMargin = insetLeft
                    changed = 1
                } else {
                    changed = 0
                }
                if (behavior.t && layoutParams.rightMargin != insetRight) {
                    layoutParams.rightMargin = insetRight
                    changed = 1
                }
                if (behavior.u) {
                    val topMargin = layoutParams.topMargin
                    val top = systemInsets.top
                    if (topMargin != top) {
                        layoutParams.topMargin = top
                        changed = 1
                    }
                }
                // Layout params are reassigned only if some margin actually changed, since
                // assigning them requests a new layout.
                if (changed != 0) {
                    view.layoutParams = layoutParams
                }
                view.setPadding(left, view.paddingTop, right, paddingBottom)
                val applyGesture = config.applyGestureInsets
                if (applyGesture) {
                    behavior.m = gestureInsets.bottom
                }
                // I() is called on the behavior only when bottom padding or the gesture inset was
                // updated on this pass.
                if (padBottom || applyGesture) {
                    behavior.I()
                }
                return insets
            }
        }
    }

    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String> {
        val database = this.first as WorkDatabase_Impl
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        // A null id binds SQL NULL, and work_spec_id = NULL matches no row, so the result is an
        // empty list.
        if (workSpecId == null) query.bindNull(1) else query.bindString(1, workSpecId)
        database.assertNotMainThread()
        val cursor = database.query(query)
        try {
            // The list is sized to the cursor's row count up front.
            val list = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insertPreference(entry: PreferenceEntry) {
        val database = this.first as WorkDatabase_Impl
        database.assertNotMainThread()
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction()
        try {
            (this.second as InsertAdapter).insert(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Loads the same scratch object as findViewInRange with the view's values and tests one fixed
     * flag value.
     */
    fun isViewAligned(view: View): Boolean {
        val boundFlags = this.second as K0_2
        val callback = this.first as f0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        boundFlags.b = parentStart
        boundFlags.c = parentEnd
        boundFlags.d = childStart
        boundFlags.e = childEnd
        boundFlags.a = 24579
        return boundFlags.a()
    }

    /** Kind 17: a tap on a widget group (or one of its widgets) in the widget panel shows its previews. */
    override fun onItemClick(group: WidgetGroup, widget: WidgetData?) = bindWidgetPreview(group, widget)

    fun bindWidgetPreview(widgetGroup: WidgetGroup, widgetData: WidgetData?) {
        val panel = this.first as WidgetPanelView
        val binding = panel.binding
        val type = widgetGroup.type
        // Types 1 to 4 use built-in drawables. Any other type uses the cached bitmap for the
        // group's item, and a missing or recycled bitmap leaves whatever image the preview already
        // showed.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        val bitmapCache = this.second as BitmapCache
                        val itemHome = widgetGroup.itemHome
                        val bitmap: Bitmap? = bitmapCache.getBitmap(itemHome)
                        if (bitmap != null && !bitmap.isRecycled) {
                            binding.preview.setImageBitmap(bitmap)
                        }
                    } else {
                        binding.preview.setImageResource(R.drawable.widget_preview_battery)
                    }
                } else {
                    binding.preview.setImageResource(R.drawable.widget_preview_calendar)
                }
            } else {
                binding.preview.setImageResource(R.drawable.widget_preview_clock)
            }
        } else {
            binding.preview.setImageResource(R.drawable.widget_preview_weather)
        }
        binding.title.text = widgetGroup.itemHome.getLabel(panel.context)
        // The container is cleared first so that grids from earlier taps do not pile up.
        binding.container.removeAllViews()
        // A specific widget opens the shortcut grid for it; with no widget the whole group's grid
        // is built.
        val widgetGridBuilder = if (widgetData != null) {
            ShortcutGridBuilder(panel, binding.container, widgetGroup, widgetData)
        } else {
            WidgetGridBuilder(panel, binding.container, widgetGroup, null)
        }
        widgetGridBuilder.build()
        // Over 250 ms the content shifts up by the panel dimension, shrinks to 98 % and fades to
        // 0.8 while the footer slides back to its resting position.
        binding.content.animate().translationY(-panel.resources.getDimension(R.dimen.widget_panel_shift)).scaleX(0.98f).scaleY(0.98f).alpha(0.8f).setDuration(250L).start()
        binding.footer.animate().translationY(0.0f).setDuration(250L).start()
    }

    fun releaseLock(safeKey: String) {
        val lockEntry: WriteLockEntry
        // The count change and map removal happen under this object's monitor. The entry's own
        // lock is unlocked after the monitor is released, so the monitor is never held during the
        // unlock.
        synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val found = (this.first as HashMap<String, WriteLockEntry>)[safeKey]
            // A key with no entry throws here, before any count changes.
            Intrinsics.checkNotNull(found, "Argument must not be null")
            lockEntry = found!!
            val threads = lockEntry.interestedThreads
            if (threads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${lockEntry.interestedThreads}")
            } else {
                // For example, a count of 2 becomes 1 and the entry stays mapped; a count of 1
                // becomes 0 and the entry is removed and returned to the pool.
                lockEntry.interestedThreads = threads - 1
                if (lockEntry.interestedThreads == 0) {
                    @Suppress("UNCHECKED_CAST")
                    val removed = (this.first as HashMap<String, WriteLockEntry>).remove(safeKey)!!
                    if (removed != lockEntry) {
                        throw IllegalStateException("Removed the wrong lock, expected to remove: $lockEntry, but actually removed: $removed, safeKey: $safeKey")
                    }
                    (this.second as ReusePool).release(removed)
                }
            }
        }
        lockEntry.lock.unlock()
    }

    override fun onComplete(task: Task<Void?>) {
        @Suppress("UNCHECKED_CAST")
        ((second as PendingTaskRegistry).pendingTasks as MutableMap<Any?, Any?>).remove(first as TaskCompletionSource<*>)
    }

    fun handleLoadEvent(state: Any?) {
        val future = this.second as ResultFuture
        @Suppress("UNCHECKED_CAST")
        (this.first as MutableLiveData<Any?>).postValue(state)
        // The future completes only for success or failure; any other state is just published.
        if (state is OperationSuccess) {
            future.setResult(state)
        } else if (state is OperationFailure) {
            future.setFailure(state.error)
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 6 prints its two slots as lower and upper insets.
            6 -> "Bounds{lower=" + (this.first as Insets?) + " upper=" + (this.second as Insets?) + "}"
            else -> super.toString()
        }
    }

    override fun provide(): Any {
        // Each call builds a new ServiceInstance. The main handler is checked before the service
        // context is requested.
        val dependency = (this.first as DependencyProvider).provide() as ServiceDependency
        val handler = MainHandlers.handler
        HandlerChecks.verify(handler)
        val holder = (this.second as ServiceModule).serviceContext()
        return ServiceInstance(dependency, handler, holder)
    }
}
