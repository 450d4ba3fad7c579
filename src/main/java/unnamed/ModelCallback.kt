/*
 * update swaps in a copy with only predictions replaced, retrying if the state changed in the
 * meantime, so the result's other fields survive.
 */
package unnamed

import kotlinx.coroutines.flow.update

/** Puts a classification's predictions into the model's result. */
class ModelCallback(private val model: CropViewModel, private val kind: Int) {
    fun invoke(predictions: List<ConfidenceEntry>) {
        model.result.flow.update { it.copy(predictions = predictions) }
    }
}
