package app.channel

import app.common.Token
import app.flowabort.AbortException
import app.lambda.CompletionAction
import app.lambda.LambdaCollector
import app.queue.QueueIterator
import app.queue.QueueProducer
import app.queue.QueueSymbols
import app.trace.TraceSettings
import com.google.android.gms.internal.measurement.B1_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

@JvmField
val NONE: Token = Token("NONE", 3)

@JvmField
val PENDING: Token = Token("PENDING", 3)

/**
 * Runs [action] for [collector]; a failure of the action keeps [cause] as a suppressed exception.
 */
suspend fun runCompletionAction(collector: FailedCollector, action: CompletionAction, cause: Throwable?) {
    try {
        // The action is a suspending lambda, so it is invoked with this call's continuation.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            action.invoke(collector, cause, continuation)
        }
    } catch (e: Throwable) {
        // Skipped when there is no cause or when the action rethrew the cause itself.
        if (cause != null && cause !== e) {
            B1_2.a(e, cause)
        }
        throw e
    }
}

/**
 * Emits every element of [producer] to [collector]; when [consume] is set the producer is cancelled afterwards.
 */
suspend fun emitAllFrom(collector: Collector, producer: QueueProducer, consume: Boolean) {
    // A failed collector's stored error is thrown before the try, so the producer is not cancelled
    // here even when consume is set.
    if (collector is FailedCollector) {
        throw collector.error
    }
    try {
        val iterator = QueueIterator(producer.queue)
        while (iterator.hasNext()) {
            val element = iterator.result
            if (element === QueueSymbols.NO_RESULT) {
                throw IllegalStateException("`hasNext()` has not been invoked")
            }
            // Resetting result marks the element as taken, so reading again without a new
            // hasNext() hits the NO_RESULT check above.
            iterator.result = QueueSymbols.NO_RESULT
            // A closed queue rethrows its close exception, which still passes through the catch
            // below and cancels the producer when consume is set.
            if (element === QueueSymbols.CLOSED) {
                val exception = iterator.queue.receiveException()
                val traceLevel = TraceSettings.level
                throw exception
            }
            collector.emit(element)
        }
    } catch (e: Throwable) {
        if (consume) {
            // An existing cancellation is reused; any other failure is wrapped so the producer
            // sees it as the cause.
            val cancellation = (e as? CancellationException)
                ?: CancellationException("Channel was consumed, consumer had failed").apply {
                    initCause(e)
                }
            producer.cancel(cancellation)
        }
        throw e
    }
    // Normal completion cancels the producer with no cause.
    if (consume) {
        producer.cancel(null)
    }
}

/**
 * Collects [source] until its first value arrives and returns that value, or null when there is none.
 */
suspend fun firstValue(source: CollectableSource): Any? {
    val result = Ref.ObjectRef<Any?>()
    val collector = LambdaCollector(2, result)
    try {
        source.collect(collector)
    } catch (e: AbortException) {
        // Only the abort raised by this collector ends the collection normally.
        if (e.owner !== collector) {
            throw e
        }
    }
    return result.element
}
