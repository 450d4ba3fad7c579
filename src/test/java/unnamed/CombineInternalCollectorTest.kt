/*
 * Runs CombineInternalCollector over the given flows and gathers its output. It emits the first
 * non-Empty value, or Empty if all are Empty, and only once every source has emitted.
 */
package unnamed

import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CombineInternalCollectorTest {
    /**
     * Each call collects into its own list, so a result holds only that combination's emissions.
     */
    private fun combine(vararg flows: Flow<Any?>): List<Any?> = runBlocking {
        val out = ArrayList<Any?>()
        val sources = arrayOf(*flows)
        CombineInternalCollector(sources, SwitchFactory(sources, 6), CombineLambda(), FlowCollector { out.add(it) })()
        out
    }

    @Test
    fun emitsFirstNonEmptyOnceEverySourceHasEmitted() {
        assertEquals(listOf<Any?>(1), combine(flowOf(Empty), flowOf(1)))
        assertEquals(listOf<Any?>(Empty), combine(flowOf(Empty), flowOf(Empty)))
        assertEquals(listOf<Any?>(), combine(flowOf(1, 2), emptyFlow()))
    }
}
