/*
 * Combines several flows into one. It launches one collector per source, and each sends (index,
 * value) pairs into a shared channel. It keeps the latest value per source, and once every source
 * has emitted, it passes a fresh copy of those values, with the output collector, to transform.
 * Values are read in batches, one array per batch, and the loop ends when the last source finishes
 * and closes the channel.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CombineInternalCollector(
    private val sources: Array<Flow<Any?>>,
    private val arrayFactory: SwitchFactory,
    private val transform: CombineLambda,
    private val collector: FlowCollector<Any?>
) {
    suspend operator fun invoke() {
        coroutineScope {
            val n = sources.size
            // With no sources nothing is emitted and it returns at once.
            if (n == 0) return@coroutineScope

            val values = arrayOfNulls<Any?>(n)
            // A sentinel rather than null marks sources that have not emitted, since null is a
            // valid flow value.
            values.fill(Uninitialized)
            val channel = Channel<IndexedValue<Any?>>(n)
            // Counts sources still collecting; the source that brings it to zero closes the
            // channel.
            val active = AtomicInteger(n)

            for (i in 0 until n) {
                launch {
                    try {
                        sources[i].collect { channel.send(IndexedValue(i, it)) }
                    } finally {
                        // The last finished source closes the channel
                        if (active.decrementAndGet() == 0) {
                            channel.close()
                        }
                    }
                }
            }

            // Updates are read in batches; a second update from the same source ends the batch
            val epochs = ByteArray(n)
            var epoch: Byte = 0
            // Counts sources without a value yet; emission starts only when this reaches 0.
            var initialized = n

            while (true) {
                epoch++
                var msg = channel.receiveCatching().getOrNull() ?: break
                while (true) {
                    val idx = msg.index
                    val previous = values[idx]
                    values[idx] = msg.value

                    if (previous === Uninitialized) {
                        initialized--
                    }

                    // If source 0 appears twice in one batch, its second value is stored first and
                    // then the batch ends, so the emitted array holds that newer value.
                    if (epochs[idx] == epoch) break
                    epochs[idx] = epoch
                    // tryReceive does not suspend; an empty channel ends the batch.
                    msg = channel.tryReceive().getOrNull() ?: break
                }

                if (initialized == 0) {
                    @Suppress("UNCHECKED_CAST")
                    val results = arrayFactory() as Array<Any?>
                    values.copyInto(results)
                    transform(collector, results)
                }
            }
        }
    }
}
