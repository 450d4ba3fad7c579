/*
 * Feeds FixedLengthSource from an in-memory ByteSource and checks that it passes exactly the
 * declared byte count. It fails with IOException when the upstream ends early or runs long, unless
 * its third argument is true.
 */
package unnamed

import java.io.IOException
import org.junit.Assert.*
import org.junit.Test

class FixedLengthSourceTest {
    private fun source(text: String): ByteSource {
        val data = DataBuffer().apply { write(text.toByteArray()) }
        // Returns -1 once the buffer is drained; otherwise it moves up to n bytes into the sink
        // and reports how many.
        return ByteSource { sink, n -> if (data.size == 0L) -1 else minOf(n, data.size).also { sink.write(data, it) } }
    }

    private fun DataBuffer.text() = String(readBytes(size))

    @Test
    fun passesExactlyTheExpectedBytes() {
        val fixed = FixedLengthSource(source("abcde"), 5, false)
        val sink = DataBuffer()
        while (fixed.read(sink, 2) != -1L) continue
        assertEquals("abcde", sink.text())
    }

    @Test
    fun shortOrLongStreamFailsAndExcessLeavesTheSink() {
        val sink = DataBuffer()
        val short = FixedLengthSource(source("ab"), 4, false)
        assertThrows(IOException::class.java) { while (short.read(DataBuffer(), 8) != -1L) continue }
        sink.write("x".toByteArray())
        val long = FixedLengthSource(source("abcdef"), 4, false)
        // The upstream returns 6 bytes; only the expected 4 reach the sink, after the x already
        // there, before the failure.
        assertEquals("expected 4 bytes but got 6", assertThrows(IOException::class.java) { long.read(sink, 8) }.message)
        assertEquals("xabcd", sink.text())
        val limited = FixedLengthSource(source("abcdef"), 4, true)
        // With the third argument true, surplus upstream bytes are no error: four bytes come back,
        // then -1.
        assertEquals(4L, limited.read(sink, 8))
        assertEquals(-1L, limited.read(sink, 8))
        // The earlier text() call drained the sink, so only the limited read's four bytes remain.
        assertEquals("abcd", sink.text())
    }
}
