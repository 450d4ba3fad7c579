package unnamed;

/**
 * A further message nested in ProtoSettings.
 */
public final class ExtraMessage {
}
