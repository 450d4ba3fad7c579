package unnamed;

/**
 * Identifies a model registry; registries with equal keys share one initialization.
 */
public record RegistryKey(String name) {
}
