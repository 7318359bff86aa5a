/*
 * Increments the store's shared version counter, keeps the new number in counterRef for the
 * caller, writes key through the receiver, then publishes that version only when notifyOnSuccess
 * is set.
 */
package app.datastore

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

@Suppress("unused", "USELESS_IS_CHECK")
class IncrementAndNotifySuspend(
	val counterRef: Ref.IntRef,
	val owner: DataStore,
	val key: Any?,
	val notifyOnSuccess: Boolean,
) {

	suspend operator fun invoke(receiver: WriteScope) {
		val lastValue = owner.versionHolder();

		counterRef.element = (lastValue.versionCounter.value as AtomicInteger).incrementAndGet()
		receiver.write(key);

		if (!notifyOnSuccess) return;

		owner.state.publish(
			DataStoreValue(
				key.hashCode(),
				counterRef.element,
				key
			)
		)
	}

}
