/*
 * Emits the first value not equal to Empty, or Empty when every value is Empty.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CombineLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        values: Array<Any?>
    ) {
        collector.emit(
            values.firstOrNull { it != Empty }
                ?: Empty
        )
    }
}
