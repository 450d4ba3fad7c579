package unnamed

/** Marks a combined source that has not emitted yet. */
object Uninitialized
