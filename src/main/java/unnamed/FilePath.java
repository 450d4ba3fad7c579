/*
 * Equal texts make equal paths, compared exactly with no normalizing, so "a/b" and "a/./b" differ;
 * text must not be null, as hashCode calls it.
 */
package unnamed;

/** A path in a file system, kept as its text. */
public final class FilePath {
    public final String text;

    public FilePath(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilePath && ((FilePath) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
