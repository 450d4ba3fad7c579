/*
 * Runs one of several deferred actions, chosen by the kind set at construction, against a single
 * source object cast to the type that branch expects. The branches cover rescheduling work after a
 * database transaction, wrapping a module host, returning or guarding a list, and discovering
 * classpath roots as file systems. For those roots, plain directories are used directly and jar
 * archives are opened by parsing their zip central directory. Other branches register a file for a
 * file-backed store or allocate an empty array. Any throwable, checked ones included, leaves
 * invoke() unchanged through rethrow.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SwitchFactory extends FunctionBase implements NodeFactory {
    public SwitchFactory(Object source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    /**
     * Its runtime type must match the branch that kind selects, or the cast throws
     * ClassCastException.
     */
    public final Object source;

    @Override
    public Object invoke() {
        try {
            switch (kind) {
                case 0:
                {
                    WorkRuntime task = (WorkRuntime) source;
                    WorkDatabase workDatabase = task.workDatabase;
                    DatabaseAction resetScheduledState = new DatabaseAction(2, workDatabase, task);
                    // The database action is handed over first, so scheduling starts only after
                    // runInTransaction returns without throwing.
                    workDatabase.runInTransaction(resetScheduledState);
                    WorkScheduler.schedule(task.configuration, workDatabase, task.schedulers);
                    return NoResult.INSTANCE;
                }
                case 1:
                    return new HostAdapter((ModuleHost) source, 1);
                case 2:
                    // The source is returned as it is; the cast only checks that it is a List.
                    return (List) source;
                case 3:
                    // The delegate may throw SSLPeerUnverifiedException without declaring it
                    try {
                        return (List) ((NodeFactory) source).invoke();
                    } catch (Exception e) {
                        if (e instanceof SSLPeerUnverifiedException) {
                            // A peer-unverified failure yields the shared empty list instead of an
                            // exception; every other exception propagates unchanged.
                            return EmptyItems.LIST;
                        }
                        throw e;
                    }
                case 4:
                {
                    ClasspathFileSystem fileSystem = (ClasspathFileSystem) source;
                    ClassLoader classLoader = fileSystem.classLoader;
                    BaseFileSystem systemFileSystem = fileSystem.systemFileSystem;
                    // Listing the empty resource name gives the roots of the class loader's search
                    // path. Only file: URLs become pairs of the system file system and a path;
                    // other URLs are dropped.
                    Enumeration<URL> resources = classLoader.getResources("");
                    ArrayList<URL> list = Collections.list(resources);
                    List<ValuePair> localDirectories = new ArrayList<>();
                    for (URL url : list) {
                        ValuePair root = null;
                        if (ObjectUtil.areEqual(url.getProtocol(), "file")) {
                            root = new ValuePair(systemFileSystem, PathUtil.fromFile(new File(url.toURI())));
                        }
                        if (root != null) {
                            localDirectories.add(root);
                        }
                    }
                    // Each jar on the path is found through its manifest. For a URL such as
                    // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF, the last '!' marks where the
                    // archive location ends.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    ArrayList<URL> manifestUrls = Collections.list(manifests);
                    List<ValuePair> result = new ArrayList<>();
                    int lastIndexOf;
                    for (URL manifestUrl : manifestUrls) {
                        String location = manifestUrl.toString();
                        ValuePair root = null;
                        if (TextUtil.startsWith(location, "jar:file:", false) && (lastIndexOf = location.lastIndexOf("!", location.length() - 1)) != -1) {
                            // substring(4, lastIndexOf) drops the leading "jar:" and the entry
                            // suffix, giving file:/libs/a.jar, which URI.create and File turn into
                            // a local path.
                            FilePath zipPath = PathUtil.fromFile(new File(URI.create(location.substring(4, lastIndexOf))));
                            FileAccess handle = systemFileSystem.openReadOnly(zipPath);
                            ArchiveFileSystem archive;
                            try {
                                long size = handle.size();
                                // 22 bytes is the smallest end record, one with an empty comment,
                                // so the scan starts there and shorter files are rejected.
                                long scanOffset = size - 22L;
                                if (scanOffset < 0L) {
                                    throw new IOException("not a zip: size=" + handle.size());
                                }
                                // The comment length is a 16-bit field of at most 65535, so the
                                // record cannot start before size minus 65558 (22 + 65535). For
                                // example, a 100-byte file is scanned from offset 78 down to 0.
                                long stopOffset = Math.max(size - 65558L, 0L);
                                CentralDirectoryRecord directoryRecord = null;
                                int commentLength = 0;
                                // Scan backwards for the end of central directory record
                                while (true) {
                                    // A fresh reader is opened at each candidate offset and is
                                    // closed in finally whether or not the signature matches.
                                    RecordReader reader = new RecordReader(handle.sourceAt(scanOffset));
                                    try {
                                        if (reader.readInt() == 101010256) {
                                            int diskNumber = reader.readShort() & 0xffff;
                                            int directoryDisk = reader.readShort() & 0xffff;
                                            long entryCount = reader.readShort() & 0xffff;
                                            // The entry count on this disk must equal the total
                                            // and both disk numbers must be zero, which means a
                                            // single-part archive.
                                            if (entryCount != (reader.readShort() & 0xffff) || diskNumber != 0 || directoryDisk != 0) {
                                                throw new IOException("unsupported zip: spanned");
                                            }
                                            reader.skip(4L);
                                            // Masking keeps the 32-bit offset unsigned, so offsets
                                            // at or above 2^31 do not turn negative.
                                            long directoryOffset = reader.readInt() & 0xffffffffL;
                                            commentLength = reader.readShort() & 0xffff;
                                            directoryRecord = new CentralDirectoryRecord(entryCount, directoryOffset, commentLength);
                                            reader.readBytes(commentLength);
                                        }
                                    } finally {
                                        reader.close();
                                    }
                                    if (directoryRecord != null) {
                                        break;
                                    }
                                    // The scan moves back one byte at a time until a record is
                                    // found; stepping below stopOffset ends the search with an
                                    // IOException.
                                    scanOffset--;
                                    if (scanOffset < stopOffset) {
                                        throw new IOException("not a zip: end of central directory signature not found");
                                    }
                                }
                                // A zip64 locator may precede the record
                                long locatorOffset = scanOffset - 20L;
                                // The locator is only looked for when the end record leaves more
                                // than 20 bytes before it. A matching locator gives a disk number,
                                // a 64-bit record offset and an int that must equal 1.
                                if (locatorOffset > 0L) {
                                    RecordReader locator = new RecordReader(handle.sourceAt(locatorOffset));
                                    try {
                                        if (locator.readInt() == 117853008) {
                                            int zip64Disk = locator.readInt();
                                            long zip64Offset = locator.readLong();
                                            if (locator.readInt() != 1 || zip64Disk != 0) {
                                                throw new IOException("unsupported zip: spanned");
                                            }
                                            // The zip64 record at that absolute offset supplies a
                                            // 64-bit entry count and directory offset, replacing
                                            // the end record's values. The comment length is
                                            // carried over from the end record.
                                            RecordReader zip64Reader = new RecordReader(handle.sourceAt(zip64Offset));
                                            CentralDirectoryRecord zip64Record;
                                            try {
                                                int signature = zip64Reader.readInt();
                                                if (signature != 101075792) {
                                                    throw new IOException("bad zip: expected "
                                                            + ZipUtil.toHex(101075792) + " but was " + ZipUtil.toHex(signature));
                                                }
                                                zip64Reader.skip(12L);
                                                int diskNumber = zip64Reader.readInt();
                                                int directoryDisk = zip64Reader.readInt();
                                                long entryCount = zip64Reader.readLong();
                                                if (entryCount != zip64Reader.readLong() || diskNumber != 0 || directoryDisk != 0) {
                                                    throw new IOException("unsupported zip: spanned");
                                                }
                                                zip64Reader.skip(8L);
                                                long directoryOffset = zip64Reader.readLong();
                                                zip64Record = new CentralDirectoryRecord(entryCount, directoryOffset, commentLength);
                                            } catch (Throwable e) {
                                                // On failure the reader is closed through
                                                // closeFinally with the pending exception and the
                                                // exception is rethrown; on success it is closed
                                                // afterwards. The locator, the directory reader and
                                                // the file handle use the same pattern.
                                                IoUtil.closeFinally(zip64Reader, e);
                                                throw e;
                                            }
                                            zip64Reader.close();
                                            directoryRecord = zip64Record;
                                        }
                                    } catch (Throwable e) {
                                        IoUtil.closeFinally(locator, e);
                                        throw e;
                                    }
                                    locator.close();
                                }
                                // Read the central directory entries
                                long directoryOffset = directoryRecord.directoryOffset;
                                ArrayList entries = new ArrayList<>();
                                RecordReader directory = new RecordReader(handle.sourceAt(directoryOffset));
                                try {
                                    long entryCount = directoryRecord.entryCount;
                                    // Entries are read one after another from the start of the
                                    // directory. An entry whose local header offset is at or past
                                    // the directory offset fails the whole archive, and entries
                                    // that PathUtil.shouldKeep rejects are skipped.
                                    for (long index = 0L; index < entryCount; index += 1L) {
                                        ArchiveEntry entry = ZipUtil.readEntry(directory);
                                        if (entry.headerOffset >= directoryOffset) {
                                            throw new IOException("bad zip: local file header offset >= central directory offset");
                                        }
                                        if (PathUtil.shouldKeep(entry.path)) {
                                            entries.add(entry);
                                        }
                                    }
                                } catch (Throwable e) {
                                    IoUtil.closeFinally(directory, e);
                                    throw e;
                                }
                                directory.close();
                                // The kept entries are indexed into a LinkedHashMap. The archive
                                // file system gets the zip path and the system file system along
                                // with it, and the read handle is closed right after it is built.
                                LinkedHashMap entryIndex = ZipUtil.buildIndex(entries);
                                archive = new ArchiveFileSystem(zipPath, systemFileSystem, entryIndex);
                            } catch (Throwable e) {
                                IoUtil.closeFinally(handle, e);
                                throw e;
                            }
                            handle.close();
                            root = new ValuePair(archive, ClasspathFileSystem.ROOT);
                        }
                        if (root != null) {
                            result.add(root);
                        }
                    }
                    // Directory roots come first, then jar roots, each in the order the class
                    // loader returned them.
                    return ListUtil.concat(localDirectories, result);
                }
                case 5:
                    FileBackedStore store = (FileBackedStore) source;
                    // The file comes from the store's producer and its absolute path is the key,
                    // so two File objects that name the same file collide.
                    File file = (File) store.fileProducer.invoke();
                    String absolutePath = file.getAbsolutePath();
                    // The check and the add happen under one lock, so two callers cannot both
                    // register the same path. A path already in activeFiles throws, and nothing
                    // here removes it.
                    synchronized (FileBackedStore.activeFilesLock) {
                        if (FileBackedStore.activeFiles.contains(absolutePath)) {
                            throw new IllegalStateException("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                        }
                        FileBackedStore.activeFiles.add(absolutePath);
                    }
                    return file;
                default:
                    Object[] items = (Object[]) source;
                    // Only the length of source is used; the new array has that length and every
                    // element is null.
                    return new Object[items.length];
            }
        } catch (Throwable e) {
            // rethrow always throws, so this throw is never reached and only satisfies the
            // compiler.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is verified at runtime and checked
        // exceptions pass through unchanged.
        throw (T) thrown;
    }

    /**
     * Selects the branch in invoke(); any value other than 0 to 5 treats source as an Object
     * array.
     */
    public final int kind;
}
