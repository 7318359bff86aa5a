/*
 * Continuation that stores the resumed result and re-enters DataStore.writeData with itself, so
 * the write continues from the state held in these fields.
 */
package app.datastore

import kotlin.jvm.internal.Ref

class SuspendJobContinuation(val owner: DataStore, completion: ContinuationImpl) : ContinuationImpl(completion) {
	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override fun invokeSuspend(result: Any?): Any? {
		lastValue = result;
		label = label or Int.MIN_VALUE;

		// Re-enter the suspended write with placeholder arguments
		return owner.writeData(null, false, this);
	}

	var ref : Ref.IntRef? = null
	var lastValue : Any? = null
	var label : Int = 0
}
