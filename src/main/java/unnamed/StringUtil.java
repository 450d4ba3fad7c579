/*
 * trim goes through toString and String.trim, so it cuts only characters up to U+0020 and always
 * returns a String.
 */
package unnamed;

/**
 * Text helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** The text without leading and trailing white space. */
    public static CharSequence trim(CharSequence text) {
        return text.toString().trim();
    }
}
