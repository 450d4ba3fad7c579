package unnamed;

/**
 * A message nested in ProtoSettings.
 */
public final class InnerMessage {
}
