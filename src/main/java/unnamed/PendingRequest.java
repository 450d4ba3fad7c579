/*
 * Keeps the classifier, bitmap and callback so that running the request later makes the same
 * classify call. The request keeps no result of its own; the callback receives whatever classify
 * delivers.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A classification asked for before the model was ready.
 */
public final class PendingRequest implements Runnable {
    public final int kind;
    public final EyebrowClassifier classifier;
    public final Bitmap bitmap;
    public final CallbackWrapper callback;

    public PendingRequest(int kind, EyebrowClassifier classifier, Bitmap bitmap, CallbackWrapper callback) {
        this.kind = kind;
        this.classifier = classifier;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        classifier.classify(bitmap, callback);
    }
}
