package unnamed

/** Stands for a value that is absent. */
object Empty
