package unnamed;

/** A host that adapters are made for. */
public final class ModuleHost {
}
