/*
 * Turns a File's path text into a FilePath, and filters archive entries by their extension.
 */
package unnamed;

import java.io.File;
import java.util.Locale;

/** Makes paths and picks which archive entries a class path keeps. */
public final class PathUtil {
    private PathUtil() {
    }

    public static FilePath fromFile(File file) {
        return new FilePath(file.getPath());
    }

    /** Class files are code, not resources, so they are left out. */
    public static boolean shouldKeep(FilePath path) {
        // The text is lowercased under Locale.ROOT, so A.CLASS is dropped too and the result does
        // not depend on the device locale.
        return !path.text.toLowerCase(Locale.ROOT).endsWith(".class");
    }
}
