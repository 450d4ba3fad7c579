/*
 * Runs SwitchFactory through kinds 0, 3, 4 and 5; the second constructor argument chooses what
 * invoke does with the wrapped object. Kind 0 reschedules work already marked scheduled. Kind 3
 * passes items through but turns a peer verification failure into EmptyItems.LIST. Kind 4 lists
 * classpath roots as pairs of file system and path. Kind 5 hands out a store's file only once per
 * path.
 */
package unnamed

import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import java.io.*
import java.net.*
import java.nio.*
import java.util.Collections
import java.util.jar.*
import javax.net.ssl.SSLPeerUnverifiedException
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SwitchFactoryTest {
    @get:Rule
    val tmp = TemporaryFolder()

    // Kind 4 over a class loader's classpath, cast to pairs of a file system and the root path it
    // is listed under.
    private fun roots(loader: ClassLoader) =
        SwitchFactory(ClasspathFileSystem(loader, BaseFileSystem()), 4).invoke() as List<ValuePair>

    @Test
    fun kind0ReschedulesScheduledWork() {
        // A direct executor runs database and scheduling work on the test thread, so it is done
        // before invoke returns.
        val config = Configuration.Builder().setExecutor(DirectExecutor.INSTANCE).build()
        val db = WorkDatabase.create(RuntimeEnvironment.getApplication(), DirectExecutor.INSTANCE, config.clock, true)
        db.workSpecDao().insertWorkSpec(WorkSpec("w", "W"))
        // Only work marked scheduled should reach the fake scheduler, which records the ids it is
        // given.
        db.workSpecDao().markWorkSpecScheduled("w", 1)
        val scheduled = ArrayList<String>()
        val scheduler = object : Scheduler {
            override fun schedule(vararg specs: WorkSpec) = specs.forEach { scheduled.add(it.id) }
            override fun cancel(id: String) {}
            override fun hasLimitedSchedulingSlots() = true
        }
        SwitchFactory(WorkRuntime(db, config, listOf(scheduler)), 0).invoke()
        assertEquals(listOf("w"), scheduled)
    }

    @Test
    fun kind3EmptiesOnlyPeerVerificationFailure() {
        val items = listOf(1)
        assertSame(items, SwitchFactory(NodeFactory { items }, 3).invoke())
        assertSame(EmptyItems.LIST, SwitchFactory(NodeFactory { throw SSLPeerUnverifiedException("") }, 3).invoke())
        val failure = IOException()
        assertSame(failure, assertThrows(IOException::class.java) { SwitchFactory(NodeFactory { throw failure }, 3).invoke() })
    }

    @Test
    fun kind4ListsFoldersThenJars() {
        val dir = tmp.newFolder()
        val jar = tmp.newFile()
        JarOutputStream(FileOutputStream(jar), Manifest()).use { out ->
            out.setComment("c")
            for (name in listOf("a.txt", "B.class")) out.putNextEntry(JarEntry(name))
        }
        // A null parent keeps the platform loader's own entries out, so only the jar and the
        // folder are seen. The folder comes first in the result although its URL comes second.
        val roots = roots(URLClassLoader(arrayOf(jar.toURI().toURL(), dir.toURI().toURL()), null))
        assertEquals(listOf(dir.path, "/"), roots.map { it.second.toString() })
        // The archive comment sits after the end record, the class file is left out, and names
        // gain a leading slash.
        assertEquals("[/META-INF/MANIFEST.MF, /a.txt]", (roots[1].first as ArchiveFileSystem).entries.keys.toString())
    }

    private fun archive(bytes: ByteArray): ArchiveFileSystem {
        val file = tmp.newFile()
        file.writeBytes(bytes)
        val loader = object : ClassLoader(null) {
            // The empty name finds nothing, so there are no folder roots; any other name resolves
            // into the file, which single() expects as the one archive.
            override fun getResources(name: String) =
                Collections.enumeration(if (name == "") listOf() else listOf(URL("jar:${file.toURI()}!/M")))
        }
        return roots(loader).single().first as ArchiveFileSystem
    }

    @Test
    fun kind4ReadsZip64AndRefusesOtherFiles() {
        // Filler, an entry with its offset in a zip64 extra, zip64 end record, locator, end record
        val zip = ByteBuffer.allocate(165).order(ByteOrder.LITTLE_ENDIAN).putInt(0)
            .putInt(0x02014b50).put(ByteArray(24)).putShort(5).putShort(12).put(ByteArray(10)).putInt(-1)
            .put("z.txt".toByteArray()).putShort(1).putShort(8).putLong(0)
            .putInt(0x06064b50).putLong(44).putInt(0).putLong(0).putLong(1).putLong(1).putLong(63).putLong(4)
            .putInt(0x07064b50).putInt(0).putLong(67).putInt(1)
            .putInt(0x06054b50).putInt(0).putInt(-1).putLong(-1).putShort(0)
        assertEquals(mapOf(FilePath("/z.txt") to 0L), archive(zip.array()).entries.mapValues { it.value.headerOffset })
        // Ninety-nine zero bytes are no archive and must fail rather than list nothing.
        assertThrows(IOException::class.java) { archive(ByteArray(99)) }
    }

    @Test
    fun kind5RefusesASecondStoreOnOneFile() {
        val file = tmp.newFile()
        assertSame(file, SwitchFactory(FileBackedStore { file }, 5).invoke())
        // A new File with the same path is refused too, so stores are told apart by path, not by
        // object.
        assertThrows(IllegalStateException::class.java) { SwitchFactory(FileBackedStore { File(file.path) }, 5).invoke() }
    }
}
