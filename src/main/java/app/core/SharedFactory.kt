/*
 * Holds small factories, selected by kind code, for several library callbacks: a Firebase
 * component factory that hands out executors, a Gson object constructor that returns empty
 * collections, and a window-insets listener that hands off to UCropActivity.g. The five shared
 * companion instances carry kinds 0 to 4, so create and construct on them fall to their else
 * branches. Other kind codes come from callers, such as the 11 to 13 codes that
 * DispatchingCallback reads to choose a platform value.
 */
package app.core

import android.view.View
import com.google.firebase.components.ComponentFactory
import app.concurrent.DefaultExecutor
import app.event.EventData
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.spinner.SpinnerCallback
import com.google.firebase.components.ComponentContainer
import app.concurrent.ExecutorsHolder as ExecutorsRegistrar
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.yalantis.ucrop.UCropActivity
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class SharedFactory(val kind: Int) : SpinnerCallback, ObjectConstructor<Any>, OnApplyWindowInsetsListener, ComponentFactory<Any> {

    companion object {
        @JvmField
        val PRIMARY = SharedFactory(0)
        @JvmField
        val SECONDARY = SharedFactory(1)
        @JvmField
        val TERTIARY = SharedFactory(2)
        @JvmField
        val QUATERNARY = SharedFactory(3)
        @JvmField
        val QUINARY = SharedFactory(4)

        @JvmStatic
        fun consume(value: EventData) {
            // NOOP
        }
    }

    /**
     * Kinds 26, 27 and 28 read ExecutorsRegistrar.a, c and b respectively, and every other kind
     * returns DefaultExecutor.INSTANCE.
     */
    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            26 -> ExecutorsRegistrar.a.get()
            27 -> ExecutorsRegistrar.c.get()
            28 -> ExecutorsRegistrar.b.get()
            else -> {
                // ensures the registrar class is initialized
                ExecutorsRegistrar.a
                DefaultExecutor.INSTANCE
            }
        }
    }

    /**
     * Each call returns a new, empty collection for Gson to fill. Unknown kinds, including all
     * five shared instances, fall back to a LinkedTreeMap built with true.
     */
    override fun construct(): Any {
        return when (kind) {
            15 -> LinkedHashMap<Any, Any>()
            16 -> TreeMap<Any, Any>()
            17 -> ConcurrentHashMap<Any, Any>()
            18 -> ConcurrentSkipListMap<Any, Any>()
            19 -> ArrayList<Any>()
            20 -> LinkedHashSet<Any>()
            21 -> TreeSet<Any>()
            22 -> ArrayDeque<Any>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }


    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return UCropActivity.g(v, insets)
    }
}
