/*
 * Runs one of several coroutine bodies, chosen by kind, from a single continuation class that
 * keeps its resume point in label and its captured values in receiver and argument. A constructor
 * stores those values. create copies them into a fresh instance bound to a new completion, and for
 * some kinds it also takes the invoked value as receiver. invoke builds that copy and starts it
 * with a success Unit result. invokeSuspend then switches on kind and label: label 0 runs up to
 * the first suspending call after moving label on, and a later resume re-enters at the new label
 * with that call's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import app.datastore2.SettingsStore
import app.item.model.ItemContact
import app.launcher.ui.AppGridPanel
import app.launcher.ui.scalePages
import app.item.model.ItemShowPage
import app.drag.HomeLayout
import android.app.WallpaperManager
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.listeners.WallpaperLoadCallback
import wallpaper.WallpaperLoader
import app.worker.WorkerTask
import com.google.android.gms.internal.ads.Qd
import com.google.android.gms.internal.ads.jo
import com.fensanor.launcher.launcherOS.ActivityHome
import app.R
import com.fensanor.launcher.launcherOS.custom.ViewItemContact
import com.fensanor.launcher.launcherOS.fragment.ViewShowFragment
import com.fensanor.launcher.launcherOS.ui.ActivityChangeIcon
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body shared by several suspend lambdas: [kind] picks the body that runs,
 * [label] holds the point to resume at.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the body. It is 0 before the first run and 1 (or 2 in kind 5) after a
     * suspending call. Any other value makes the body throw the resume-before-invoke error.
     */
    @JvmField
    var label = 0

    /**
     * Fixed for the life of the instance and copied by create, so every copy runs the same body.
     */
    @JvmField
    val kind: Int

    /**
     * The main captured value, whose type depends on kind: ActivityHome for 0, ItemContact for 1,
     * ActivityChangeIcon for 11, a List for 2. A cast to the wrong type fails with
     * ClassCastException when the body first reads it.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Builds kind 9, with block kept as argument. receiver stays null here and is filled by create
     * with the invoked value, which the body hands to block. The cast fails unless block is a
     * SuspendLambda.
     */
    constructor(block: Function2<*, *, *>, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        kind = 9
        argument = block as SuspendLambda
    }

    /**
     * Builds kind 3: block goes to receiver and value to argument, and the body later calls block
     * with value.b.
     */
    constructor(block: Function2<*, *, *>, value: Z.c_2, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        kind = 3
        receiver = block as SuspendLambda
        argument = value
    }

    /**
     * Builds kind 11. callback may be null, and the body runs it only when present.
     */
    constructor(activity: ActivityChangeIcon, callback: Runnable?, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        kind = 11
        argument = activity
        receiver = callback
    }

    /**
     * Leaves receiver null. create uses it for kinds 2, 4, 5, 10 and 14, setting receiver
     * afterwards for all but 5.
     */
    constructor(argument: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.argument = argument
    }

    /**
     * Takes both captured values, for kinds whose receiver is fixed when the lambda is built.
     */
    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Builds a new instance with label 0, the same kind and the same captured values, bound to
     * completion. For kinds 2, 4, 9, 10 and 14 the passed value becomes the copy's receiver, so
     * those bodies act on what invoke was given; the other kinds ignore value. A kind outside
     * 0..15 becomes 16 in the copy, which still lands in invokeSuspend's else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = when (kind) {
            0 -> SuspendTask(receiver, argument, completion, 0)
            1 -> SuspendTask(receiver, argument, completion, 1)
            2 -> SuspendTask(argument, completion, 2).also { it.receiver = value }
            3 -> SuspendTask(receiver as SuspendLambda as Function2<*, *, *>, argument as Z.c_2, completion)
            4 -> SuspendTask(argument, completion, 4).also { it.receiver = value }
            5 -> SuspendTask(argument, completion, 5)
            6 -> SuspendTask(receiver, argument, completion, 6)
            7 -> SuspendTask(receiver, argument, completion, 7)
            8 -> SuspendTask(receiver, argument, completion, 8)
            9 -> SuspendTask(argument as SuspendLambda as Function2<*, *, *>, completion).also { it.receiver = value }
            10 -> SuspendTask(argument, completion, 10).also { it.receiver = value }
            11 -> SuspendTask(argument as ActivityChangeIcon, receiver as Runnable?, completion)
            12 -> SuspendTask(receiver, argument, completion, 12)
            13 -> SuspendTask(receiver, argument, completion, 13)
            14 -> SuspendTask(argument, completion, 14).also { it.receiver = value }
            15 -> SuspendTask(receiver, argument, completion, 15)
            else -> SuspendTask(receiver, argument, completion, 16)
        }
        // Each branch above yields a SuspendTask, so this cast only adjusts the static type.
        return task as Continuation<Unit>
    }

    /**
     * Never runs this instance itself. Each call starts a fresh copy with its own label, so one
     * lambda can be invoked repeatedly. completion must be a Continuation, or the cast throws.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))

    /**
     * Each body calls result.getOrThrow on entry, so a failure delivered to a resume is rethrown
     * at that point. A body returns COROUTINE_SUSPENDED when its callee suspends, and it sets
     * label before that call so the resume skips the work already done.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Kind 0 passes a HomeTask (kind 1) for the activity, along with Dispatchers.IO, to
            // j5.u_2.p. It then runs the Runnable in receiver; a null receiver fails that cast
            // only after the task has finished.
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val task = HomeTask(argument as ActivityHome, null, 1)
                        label = 1
                        if (j5.u_2.p(Dispatchers.IO, task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // The task's return value is discarded; only a failure matters here.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (receiver as Runnable).run()
                return Unit
            }

            // Kind 1 obtains a Bitmap through WorkerTask kind 0 for the contact, then restyles the
            // contact view from it.
            1 -> {
                val contactView: View = receiver as ViewItemContact
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val task = WorkerTask(contactView, argument as ItemContact, null, 0)
                        label = 1
                        loaded = j5.u_2.p(Dispatchers.IO, task, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // On resume, the callee's result arrives through result rather than as a
                    // return value.
                    1 -> loaded = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null bitmap falls back to the bt_contact drawable, and no gradient is built.
                val bitmap = loaded as Bitmap?
                if (bitmap == null) {
                    contactView.setBackgroundResource(R.drawable.bt_contact)
                } else {
                    // Top-left pixel colour with a fixed alpha of 0xBE.
                    val color = -1107296256 + (bitmap.getPixel(0, 0) and 0xffffff)
                    // Example: a top-left pixel 0xFF336699 is masked to 0x336699, and the sum
                    // gives 0xBE336699. The fill keeps the pixel's hue at a fixed translucency
                    // whatever its own alpha. The shape is a rounded rectangle with a 12dp corner
                    // and a 1dp #74FFFFFF stroke.
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius =
                        contactView.resources.getDimension(R.dimen.dimen_12dp)
                    gradientDrawable.setStroke(
                        contactView.resources.getDimensionPixelSize(R.dimen.dimen_1dp),
                        Color.parseColor("#74FFFFFF"),
                    )
                    gradientDrawable.setColor(color)
                    contactView.background = gradientDrawable
                    // Runs after the colour is read. The bitmap is unusable afterwards, so
                    // whatever produced it must not hand the same instance to anyone else.
                    bitmap.recycle()
                }
                return Unit
            }

            // Kind 2 hands the list in argument and the invoked value from create to g2.b_2.b,
            // then returns Unit once that call completes.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val api = receiver as Z.j_2
                        val migrations = argument as List<*>
                        label = 1
                        if (g2.b_2.b(migrations, api, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Kind 3 returns block's own result instead of Unit, either directly or, if block
            // suspends, through the resume in branch 1.
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = receiver as Function2<Any?, Any?, Any?>
                        val value = (argument as Z.c_2).b
                        label = 1
                        // When block suspends, COROUTINE_SUSPENDED is passed straight up, and
                        // label 1 makes the resume return the eventual value unchanged.
                        return block.invoke(value, this)
                    }

                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Kind 4 passes the invoked value (receiver, set by create) and the store in argument
            // to Z.D_2.c.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val value = receiver as Z.P_2
                        val store = argument as Z.D_2
                        label = 1
                        if (Z.D_2.c(store, value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Kind 5 feeds messages from actor.c to the consumer actor.b. The AtomicInteger at
            // actor.d.b is decremented once per handled message, and the body returns when it
            // reaches 0. Label 1 means it is waiting for a message with the consumer in receiver;
            // label 2 means it is waiting for the consumer.
            5 -> {
                val actor = argument as Qd
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The counter must be positive on entry; 0 or less throws
                        // IllegalStateException before any receive.
                        check(((actor.d as x3.c_2).b as AtomicInteger).get() > 0)
                    }

                    1 -> {
                        // Resuming from a receive: the result is the message, and the consumer was
                        // kept in receiver across the suspension.
                        val consumer = receiver as SuspendTask
                        val message = result.getOrThrow()
                        // receiver is cleared before the consumer runs, so it no longer holds the
                        // consumer during the handling.
                        receiver = null
                        label = 2
                        if (consumer.invoke(message, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // Example: with the counter at 2 on entry, the first message brings it to
                        // 1 and falls into the loop; the second brings it to 0 and returns Unit.
                        if (((actor.d as x3.c_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }

                    2 -> {
                        result.getOrThrow()
                        if (((actor.d as x3.c_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Receive queued messages one at a time until no pending message is left.
                consume@ while (true) {
                    // Before each receive, if the context of actor.a holds a Job element whose a()
                    // is false, the exception from v() is thrown and the loop ends.
                    val job = (actor.a as j5.s_2).g().e(Job.Key) as j5.O?
                    if (job != null && !job.a()) {
                        throw (job as j5.X_2).v()
                    }
                    val consumer = actor.b as SuspendTask
                    val channel = actor.c as l5.c_2
                    // Set before the receive so that a suspended receive resumes in branch 1 with
                    // the consumer at hand.
                    receiver = consumer
                    label = 1
                    // Handles that read and update the counters and segment reference of channel.
                    val senders = l5.c_2.b
                    val receivers = l5.c_2.c
                    val receiveSegment = l5.c_2.g
                    var segment = receiveSegment.get(channel) as l5.k_2
                    // Retries while channel.s(...) is false. Once it returns true the loop exits
                    // and the exception from channel.o() is thrown below.
                    while (!channel.s(senders.get(channel), true)) {
                        // Each attempt claims a new index, so a cell that failed is never tried
                        // again by this receiver.
                        val index = receivers.getAndIncrement(channel)
                        val segmentSize = l5.e_2.b.toLong()
                        // Example: with a segment size of 32, index 70 gives segment 2 and cell 6.
                        val segmentId = index / segmentSize
                        val cell = (index % segmentSize).toInt()
                        // If the held segment's id differs, channel.m looks up the right one. A
                        // null result restarts the attempt with a fresh index.
                        if (segment.c != segmentId) {
                            segment = channel.m(segmentId, segment) ?: continue
                        }
                        // With a null waiter this only tries the cell without parking. The outcome
                        // is a value or one of three tokens, compared by identity.
                        var received = channel.A(segment, cell, index, null)
                        // The m token is only expected when a waiter is passed, so getting it here
                        // is treated as an error.
                        val suspendToken = l5.e_2.m
                        if (received === suspendToken) {
                            throw IllegalStateException("unexpected")
                        }
                        val failedToken = l5.e_2.o
                        // A failed cell is skipped. segment.a() is called only when the index is
                        // below channel.q().
                        if (received === failedToken) {
                            if (index < channel.q()) {
                                segment.a()
                            }
                            continue
                        }
                        if (received === l5.e_2.n) {
                            // Nothing to take yet: wait for a sender on a cancellable continuation.
                            val waiter = j5.u_2.e(this)
                            // Any throw while registering the waiter calls waiter.x() before it is
                            // rethrown.
                            try {
                                run resume@{
                                    // Retries the same cell, this time with the waiter. The m
                                    // token means the waiter is parked there through waiter.a, and
                                    // no value is delivered yet.
                                    var next = channel.A(segment, cell, index, waiter)
                                    if (next === suspendToken) {
                                        waiter.a(segment, cell)
                                        return@resume
                                    }
                                    // If the cell failed again, the loop below claims further
                                    // indexes with the same waiter until one parks it or yields a
                                    // value. If channel.s(...) becomes true first, the waiter is
                                    // resumed with channel.o() as a failure.
                                    if (next === failedToken) {
                                        if (index < channel.q()) {
                                            segment.a()
                                        }
                                        var current = receiveSegment.get(channel) as l5.k_2
                                        while (true) {
                                            if (channel.s(senders.get(channel), true)) {
                                                waiter.resumeWith(Result.failure(channel.o()))
                                                return@resume
                                            }
                                            val nextIndex = receivers.getAndIncrement(channel)
                                            val nextSegmentSize = l5.e_2.b.toLong()
                                            val nextSegmentId = nextIndex / nextSegmentSize
                                            val nextCell = (nextIndex % nextSegmentSize).toInt()
                                            val nextSegment = if (current.c != nextSegmentId) {
                                                channel.m(nextSegmentId, current) ?: continue
                                            } else {
                                                current
                                            }
                                            next = channel.A(nextSegment, nextCell, nextIndex, waiter)
                                            if (next === l5.e_2.m) {
                                                waiter.a(nextSegment, nextCell)
                                                return@resume
                                            }
                                            // A real value calls nextSegment.a() and breaks to
                                            // hand the value over. The n token cannot occur once a
                                            // waiter is attached, so it throws.
                                            if (next !== l5.e_2.o) {
                                                if (next === l5.e_2.n) {
                                                    throw IllegalStateException("unexpected")
                                                }
                                                nextSegment.a()
                                                break
                                            }
                                            if (nextIndex < channel.q()) {
                                                nextSegment.a()
                                            }
                                            current = nextSegment
                                        }
                                    } else {
                                        // The retry on the first cell returned a value directly.
                                        segment.a()
                                    }
                                    // Delivers the value obtained to the waiter. This step is
                                    // reached only after a break or a direct value.
                                    waiter.y(next, null)
                                }
                            } catch (e: Throwable) {
                                waiter.x()
                                throw e
                            }
                            // Yields the delivered message, or COROUTINE_SUSPENDED if the waiter
                            // was parked.
                            received = waiter.q()
                        } else {
                            // The first try returned a value without waiting.
                            segment.a()
                        }
                        // A parked waiter leaves this frame with label 1, and the message later
                        // arrives through branch 1.
                        if (received === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // Same steps as branch 1: clear the consumer, move to label 2, run it,
                        // then decrement the counter.
                        receiver = null
                        label = 2
                        if (consumer.invoke(received, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        if (((actor.d as x3.c_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                        continue@consume
                    }
                    // Reached only when channel.s(...) holds before a message is taken.
                    throw channel.o()
                }
            }

            // Kind 6 builds scaled pages from the list in argument through a task given with
            // Dispatchers.IO, then appends them to the panel and refreshes its adapter.
            6 -> {
                val panel = receiver as AppGridPanel
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pages = argument as ArrayList<ItemShowPage>
                        val task: suspend CoroutineScope.() -> Any? = { scalePages(pages) }
                        label = 1
                        loaded = j5.u_2.p(Dispatchers.IO, task, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> loaded = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The pages are appended, not replaced, so running this twice on one panel adds
                // them twice. List<Nothing> only satisfies addAll's type; the elements are not
                // checked here.
                panel.items.addAll(loaded as List<Nothing>)
                panel.adapter.notifyDataSetChanged()
                return Unit
            }

            // Kind 7 reads the wallpaper drawable of the fragment's context as a Bitmap and gives
            // it to the function in receiver.
            7 -> {
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val fragment = argument as ViewShowFragment
                        // The panel background is the home wallpaper.
                        val task: suspend CoroutineScope.() -> Any? = { WallpaperManager.getInstance(fragment.context).drawable?.toBitmap() }
                        label = 1
                        loaded = j5.u_2.p(Dispatchers.IO, task, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> loaded = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // If there is no wallpaper drawable, the bitmap is null and the function is not
                // called.
                val bitmap = loaded as Bitmap?
                if (bitmap != null) {
                    (receiver as (Bitmap) -> Any?).invoke(bitmap)
                }
                return Unit
            }

            // Kind 8 reads label before rethrowing any failure. From label 0 it calls target.h
            // with the text; any other label simply returns Unit, with no resume-before-invoke
            // check.
            8 -> {
                val state = label
                result.getOrThrow()
                if (state == 0) {
                    val target = receiver as jo
                    val text = argument as String
                    label = 1
                    if (target.h(text, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Kind 9 applies the transform in argument to the current value from create, marks the
            // result, and returns it instead of Unit.
            9 -> {
                val updated: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val current = receiver as e0.b_2
                        val transform = argument as Function2<Any?, Any?, Any?>
                        label = 1
                        updated = transform.invoke(current, this)
                        if (updated === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> updated = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The AtomicBoolean set is the one on the returned object, which may differ from
                // current.
                val preferences = updated as e0.b_2
                (preferences.b.b as AtomicBoolean).set(true)
                return preferences
            }

            // Kind 10 copies current's a() map into a new e0.b_2 with flag false. current is left
            // untouched because toMutableMap builds a separate map. The copy is stored in receiver
            // so that both branches return it after the WorkerTask has been given it.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val current = receiver as e0.b_2
                        val editable = e0.b_2(current.a().toMutableMap(), false)
                        val transform = argument as WorkerTask
                        receiver = editable
                        label = 1
                        transform.invoke(editable, this)
                        return editable
                    }

                    // The resumed path returns the copy kept in receiver, so the callee's result
                    // value is ignored.
                    1 -> {
                        val editable = receiver as e0.b_2
                        result.getOrThrow()
                        return editable
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Kind 11 loads the activity's current icon pack through a task given with
            // Dispatchers.IO, then redraws every preview view and finally runs the optional
            // callback.
            11 -> {
                val activity = argument as ActivityChangeIcon
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val task: suspend CoroutineScope.() -> Any? = { HomeLayout.iconPackManager.loadIconPack(activity.packageManager, activity.currentIconPack) }
                        label = 1
                        if (j5.u_2.p(Dispatchers.IO, task, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // invalidate only schedules a redraw, so the previews pick up the newly loaded
                // pack on their next draw.
                activity.previewViews.forEach { previewView ->
                    previewView.invalidate()
                }
                val callback = receiver as Runnable?
                callback?.run()
                return Unit
            }

            // Kind 12 guards a data-store edit with the editing flag. The flag is true from just
            // before the edit starts and is reset to false on every exit: success, a throw while
            // starting, a failed resume, or a failed cast. While suspended it stays true.
            12 -> {
                val settingsStore = receiver as SettingsStore
                val editing = settingsStore.editing
                val updated: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A failure delivered to the resume clears the flag before it propagates.
                    updated = try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        editing.set(false)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    // A nested edit from inside an edit callback would deadlock.
                    if (editing.get() == true) {
                        throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                    }
                    // Set before the edit begins, so a nested call from inside the transform sees
                    // true and throws above.
                    editing.set(true)
                    updated = try {
                        val dataStore = settingsStore.dataStore
                        // The Function1 in argument is wrapped in WorkerTask kind 8, which in turn
                        // is wrapped in a kind 10 SuspendTask. That task receives the current
                        // value through create and returns its edited copy, which comes back as
                        // updated.
                        val transform = WorkerTask(argument as Function1<*, *>, null, 8)
                        label = 1
                        j5.u_2.u(dataStore, SuspendTask(transform, null, 10), this)
                    } catch (e: Throwable) {
                        editing.set(false)
                        throw e
                    }
                    if (updated === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A result of another type still resets the flag before the ClassCastException
                // propagates.
                val preferences = try {
                    updated as e0.b_2
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                editing.set(false)
                return preferences
            }

            // Kind 13 loads wallpapers through loader.loadFromCommunity in a task given with
            // Dispatchers.IO and passes the list to the callback in receiver. A null or
            // non-ArrayList result fails the cast before the callback runs.
            13 -> {
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val loader = argument as WallpaperLoader
                        val task: suspend CoroutineScope.() -> Any? = { loader.loadFromCommunity() }
                        label = 1
                        loaded = j5.u_2.p(Dispatchers.IO, task, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> loaded = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val appList = loaded as ArrayList<*>
                (receiver as WallpaperLoadCallback).invoke(appList)
                return Unit
            }

            // Kind 14 passes the invoked value (receiver, set by create) to a() of the collector
            // in argument.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val value = receiver
                        val collector = argument as m5.c_2
                        label = 1
                        if (collector.a(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Kind 15 calls i with the Uri on the field a of the object in receiver, then returns
            // Unit.
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val manager = (receiver as r0.a_2).a
                        val uri = argument as Uri
                        label = 1
                        if (manager.i(uri, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                // Any other kind, 16 in practice after create, returns c's result for the request
                // directly, passing COROUTINE_SUSPENDED up, as kind 3 does.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val manager = (receiver as s0.a_2).a
                        val request = argument as u0.b_2
                        label = 1
                        return manager.c(request, this)
                    }

                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
