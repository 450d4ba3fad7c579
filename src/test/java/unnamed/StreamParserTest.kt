/*
 * Checks that StreamParser with 2 decodes the stream as UTF-8 into the given ResponseData and
 * returns it, while with 1 it returns a StreamSource wrapping that same stream.
 */
package unnamed

import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StreamParserTest {
    @Test
    fun readsUtf8TextOrWrapsTheStream() {
        val target = ResponseData()
        assertSame(target, StreamParser(target, 2).apply(ByteArrayInputStream("h\u00e9 \u2713".toByteArray())).result)
        assertEquals("h\u00e9 \u2713", target.text)
        val stream = ByteArrayInputStream(ByteArray(3))
        assertSame(stream, (StreamParser(target, 1).apply(stream).result as StreamSource).stream)
    }
}
