/*
 * Holds nine unrelated suspend bodies behind one function type. In each case, owner and captured
 * supply the inputs and receiver is the call argument, each cast to the type that case expects.
 * The cases decode a contact photo, compare Z_2 states, attach a lifecycle scope, draw a page,
 * blur a bitmap, remove or add one keyed entry through a Dx, and run two Preferences steps. Any
 * other id throws NullPointerException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleRegistry
import app.image.BiometricAuthCallback
import app.item.model.ItemContact
import app.item.model.ItemShowPage
import com.google.android.gms.internal.ads.Ax
import com.google.android.gms.internal.ads.Bx
import com.google.android.gms.internal.ads.Dx
import com.google.android.gms.internal.ads.nI
import com.fensanor.launcher.launcherOS.custom.ViewItemContact
import com.fensanor.launcher.launcherOS.fragment.ViewShowFragment
import d0.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.Collections
import Z.Z_2
import Z.c_2

// Suspend bodies shared by several callers; [id] picks the body that runs.
class SuspendLambda(val owner: Any?, val captured: Any?, val id: Int) : suspend (Any?) -> Any? {

    /**
     * Used by cases that read no owner.
     */
    constructor(captured: Any?, id: Int) : this(null, captured, id)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (id) {
            0 -> {
                val applicationContext = (owner as ViewItemContact).context.applicationContext
                val contact = captured as ItemContact?
                val photo: String = contact?.phone ?: ""
                val source: Bitmap? = try {
                    applicationContext.contentResolver.openInputStream(Uri.parse(photo))?.use { stream ->
                        BitmapFactory.decodeStream(stream)
                    }
                } catch (e: Exception) {
                    // A failure to open or decode the stream gives null, so this case returns null
                    // instead of throwing.
                    null
                }
                var scaled: Bitmap? = null
                if (source != null) {
                    // The decoded bitmap is scaled to 1×1 with filtering, and the full-size source
                    // is recycled at once, so only the small copy stays alive.
                    scaled = Bitmap.createScaledBitmap(source, 1, 1, true)
                    source.recycle()
                }
                scaled
            }
            1 -> {
                // True only when receiver is a c_2 whose a is at most the captured state's a. A
                // null receiver gives false.
                val state = receiver as Z_2?
                state is c_2 && state.a <= (captured as Z_2).a
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val scopeImpl = captured as LifecycleCoroutineScopeImpl
                val lifecycle: Lifecycle = scopeImpl.lifecycle
                // The scope observes its lifecycle only while the registry state is at least
                // INITIALIZED. Otherwise, when the state is DESTROYED, the coroutine's Job is
                // cancelled.
                if ((lifecycle as LifecycleRegistry).currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(scopeImpl)
                } else {
                    scope.coroutineContext[Job]?.cancel(null)
                }
                Unit
            }
            // basePage must be non-null; it is drawn onto the captured canvas.
            3 -> {
                (owner as ItemShowPage).basePage!!.draw(captured as Canvas)
                Unit
            }
            // Returns whatever blur produces for the captured bitmap, passing the fragment's
            // context and 11.0f.
            4 -> BiometricAuthCallback.blur(
                (owner as ViewShowFragment).context,
                captured as Bitmap,
                11.0f,
            )
            // Case 5 removes the captured key, and case 6 stores the captured Ax under its B() id.
            // Both call b() before editing C() and return d() cast to Dx.
            5 -> {
                val builder: nI = (receiver as Dx).q() as Bx
                Collections.unmodifiableMap((builder.b as Dx).z())
                val key = captured as String
                builder.b()
                (builder.b as Dx).C().remove(key)
                builder.d() as Dx
            }
            6 -> {
                val builder: nI = (receiver as Dx).q() as Bx
                Collections.unmodifiableMap((builder.b as Dx).z())
                val adQualityData = captured as Ax
                val queryId: String = adQualityData.B()
                builder.b()
                (builder.b as Dx).C().put(queryId, adQualityData)
                builder.d() as Dx
            }
            7 -> {
                // True when every key should migrate or some wanted key is not stored yet.
                val allKeys: List<String> = (receiver as Preferences).asMap().keys.map { it.name }
                val keysToMigrate = captured as Set<String>
                // i_2.a is matched by reference, not by contents.
                if (keysToMigrate === i_2.a) true else keysToMigrate.any { it !in allKeys }
            }
            // Runs the captured function on the preferences only for its effect; its result is
            // dropped and Unit is returned.
            8 -> {
                (captured as (Preferences) -> Any?).invoke(receiver as Preferences)
                Unit
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
