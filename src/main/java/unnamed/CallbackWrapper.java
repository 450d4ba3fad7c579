/*
 * For kind 3, invoke loads the classifier's model and labels from assets, then runs any request
 * that queued before loading finished; for other kinds it forwards a prediction list to a
 * ModelCallback. owner is cast without a check, so its type must fit the kind.
 */
package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.tensorflow.lite.InterpreterApi;
import org.tensorflow.lite.support.common.FileUtil;

/**
 * Kind 3 finishes a classifier's start once the runtime is ready: the model and its labels come
 * from the assets, and a request that waited runs. Every other kind hands a classification
 * result to a ModelCallback.
 */
public final class CallbackWrapper {
    public static final String MODEL_FILE = "eyebrow_model.tflite";
    public static final String LABELS_FILE = "labels.txt";

    public final Object owner;
    public final int kind;

    public CallbackWrapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void invoke(Object value) {
        if (kind != 3) {
            ((ModelCallback) owner).invoke((List<ConfidenceEntry>) value);
            return;
        }
        EyebrowClassifier classifier = (EyebrowClassifier) owner;
        try (InputStream in = classifier.context.getAssets().open(MODEL_FILE)) {
            byte[] bytes = in.readAllBytes();
            // The interpreter is given a direct buffer in native byte order; put leaves the
            // position at the end, so rewind moves it back to zero.
            ByteBuffer model = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
            model.put(bytes).rewind();
            classifier.interpreter = InterpreterApi.create(model, new InterpreterApi.Options());
            classifier.labels = new ArrayList<>(FileUtil.loadLabels(classifier.context, LABELS_FILE));
            // Set only after both the interpreter and the labels have loaded.
            classifier.initialized = true;
        } catch (Exception e) {
            Log.e("EyebrowClassifier", "Model failed to load", e);
            // On failure the queued request stays in place and isn't run.
            return;
        }
        PendingRequest request = classifier.pendingRequest;
        // Cleared before running, so a request queued while this one runs isn't wiped by the
        // clear.
        classifier.pendingRequest = null;
        if (request != null) {
            request.run();
        }
    }
}
