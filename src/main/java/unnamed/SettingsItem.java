package unnamed;

/**
 * An element of ProtoSettings' repeated field.
 */
public final class SettingsItem {
}
