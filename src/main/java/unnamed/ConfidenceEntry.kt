package unnamed

/** One label of the classifier with its confidence, from 0 to 1. */
data class ConfidenceEntry(@JvmField val label: String, @JvmField val confidence: Float)
