/*
 * Holds a response body as one mutable String, which is null until something sets it.
 */
package unnamed;

/** A response whose body is read as text. */
public final class ResponseData {
    public String text;
}
