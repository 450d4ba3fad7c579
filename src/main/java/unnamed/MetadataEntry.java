package unnamed;

/**
 * An entry of media metadata.
 */
public interface MetadataEntry {
}
