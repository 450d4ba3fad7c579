/*
 * Integer codes passed to dynamicMethod. ordinal returns its argument unchanged, so NEW_BUILDER
 * maps to 4.
 */
package unnamed;

/**
 * The methods that a message answers through dynamicMethod, by the number it switches on.
 */
public final class ProtoMethods {
    public static final int NEW_INSTANCE = 3;
    public static final int NEW_BUILDER = 4;

    private ProtoMethods() {
    }

    public static int ordinal(int method) {
        return method;
    }
}
