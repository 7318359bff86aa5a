/*
 * Dispatches on mode: mode 0 handles DataStore completion by publishing a FailedState for a
 * non-null throwable and closing any opened connection, while other modes report whether an
 * entry's View name appears in target.
 */
package app.datastore

import android.view.View
import app.callback.BooleanCallback
import app.util.UninitializedValue
import app.view.ViewNames

class ViewCleanupFunction(val mode : Int, val target : Any) : BooleanCallback {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(value: Any?): Any? {
		when (mode) {
			0 -> {
				val t = value as Throwable?
				val self = target as DataStore
				if (t != null) {
					self.state.publish(FailedState(t))
				}

				// Only close the connection if it was ever opened
				if (self.lazyConnection.storedValue !== UninitializedValue) {
					val data = self.lazyConnection.value
					(data as StorageConnection).close()
				}
				// Mode 0 returns Unit whether or not a throwable was passed.
				return Unit
			}

			else -> {
				val target = target as Collection<Any?>
				val value = value as Map.Entry<*, *>
				val v = value.value as View
				return target.contains(ViewNames.nameOf(v))
			}
		}
	}
}
