/*
 * Opens files for reading by wrapping a RandomAccessFile in mode r; a missing file throws
 * FileNotFoundException, which is an IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/** The machine's own file system. */
public final class BaseFileSystem {
    public FileAccess openReadOnly(FilePath path) throws IOException {
        return new FileAccess(new RandomAccessFile(path.text, "r"));
    }
}
