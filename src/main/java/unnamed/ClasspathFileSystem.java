/*
 * Pairs a class loader with the base file system; ROOT, the path /, is one static value shared by
 * all instances.
 */
package unnamed;

/** The resources a class loader sees, over the machine's file system. */
public final class ClasspathFileSystem {
    public static final FilePath ROOT = new FilePath("/");
    public final ClassLoader classLoader;
    public final BaseFileSystem systemFileSystem;

    public ClasspathFileSystem(ClassLoader classLoader, BaseFileSystem systemFileSystem) {
        this.classLoader = classLoader;
        this.systemFileSystem = systemFileSystem;
    }
}
