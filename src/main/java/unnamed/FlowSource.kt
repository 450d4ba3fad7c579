/*
 * collectWith runs the flow to completion into a collector such as FlowScope, which passes each
 * value to an ActionCallback. Unbuffered, each emit suspends until the callback returns; buffered,
 * the upstream runs in its own coroutine and can emit ahead of a slow callback.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

/** A flow that can be collected as it is, or through a buffer. */
class FlowSource(val flow: Flow<Any?>) {
    suspend fun collectWith(buffered: Boolean, collector: FlowCollector<Any?>): Any? {
        (if (buffered) flow.buffer() else flow).collect(collector)
        return Unit
    }
}

/** Takes each value of a collected flow. */
fun interface ActionCallback {
    suspend fun onValue(value: Any?)
}

/** Hands each value of its flow to the callback. */
class FlowScope(val callback: ActionCallback, val source: FlowSource, val buffered: Boolean) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = callback.onValue(value)
}
