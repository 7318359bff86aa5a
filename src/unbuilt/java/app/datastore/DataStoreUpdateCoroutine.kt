/*
 * Reads and updates a DataStore's state, keeping a version number beside the value and writing
 * back only when an update changes it.
 */
package app.datastore

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

internal suspend fun DataStore.readAndStore(
    state: Ref.ObjectRef<Any?>,
    version: Ref.IntRef,
) {
    try {
        val initialData = readState()

        state.element = initialData
        version.element = reader().read()
    } catch (e: ReadException) {
        // Reading failed: write the current state back and keep the version of that write
        version.element = writeState(state.element, allowUpdate = true)
    }
}

internal suspend fun DataStore.updateValue(
    context: CoroutineContext, transform: suspend (Any?) -> Any?
): Any? {
    val data = readValue(allowUpdate = true)
    val newValue = withContext(context) {
        transform(data.value)
    }

    // The hash must still match the one read, so a transform that mutates the value in place fails
    // here instead of being saved.
    check(data.value.hashCode() == data.hash) {
        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    }

    // An equal result, such as a transform returning its input, skips the write but is still
    // returned.
    if (data.value != newValue) {
        writeState(newValue, allowUpdate = true)
    }

    return newValue
}
