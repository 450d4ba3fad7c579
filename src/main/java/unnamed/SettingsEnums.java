/*
 * VERIFIER rejects every number, so each enum value checked against it is treated as unknown.
 */
package unnamed;

import java.util.function.IntPredicate;

/**
 * The enum values of ProtoSettings; the blank message info describes none, so VERIFIER knows none.
 */
public final class SettingsEnums {
    public static final IntPredicate VERIFIER = number -> false;

    private SettingsEnums() {
    }
}
