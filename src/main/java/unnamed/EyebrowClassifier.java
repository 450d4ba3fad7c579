/*
 * Runs an image-classification model with TensorFlow Lite. The constructor starts or joins a
 * runtime initialization shared per registry key, and arranges a callback on the main thread once
 * it completes. classify depends on initialized, interpreter and labels being set; until then it
 * keeps only the latest request in pendingRequest, replacing any earlier one. Once ready, it
 * resizes and normalizes the bitmap to the model's input, runs inference on the calling thread and
 * returns label confidences sorted from highest to lowest.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.InterpreterApi;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.label.TensorLabel;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public final class EyebrowClassifier {
    public InterpreterApi interpreter;
    public ArrayList<String> labels;
    
    public final Context context;
    public boolean initialized;
    public PendingRequest pendingRequest;
    
    public EyebrowClassifier(Application context) {
        this.context = context;
        
        // Initialize the TFLite runtime with GPU delegate support
        DelegateOptions delegateOptions = new DelegateOptions(true, false);

        // Single loader thread that may time out when idle
        ThreadFactory threadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), new AtomicLong(0L));
        // One worker with an unbounded queue runs load work in submission order. With
        // allowCoreThreadTimeOut, the thread exits after 60 seconds idle and is recreated for the
        // next task.
        ThreadPoolExecutor loaderExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
        loaderExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops code that receives the service from casting it back and
        // changing pool sizes or timeouts.
        ExecutorService loaderService = Executors.unconfigurableExecutorService(loaderExecutor);
        ModelRegistry modelRegistry = new TfLiteModelRegistry(context, loaderService);
        DelegateOptions initOptions = new DelegateOptions(delegateOptions.enableGpuDelegateSupport, true);

        // Reuse an initialization that is already running or done for the same registry
        Map initializations = ModelRegistry.initializations;
        LoadTask initTask;
        boolean isNewTask = false;
        // Lookup and insert happen under one lock, so classifiers sharing a registry key reuse a
        // single initialization task. An existing entry made without GPU support rejects a request
        // that needs it, while the reverse is accepted.
        synchronized (initializations) {
            RegistryKey key = modelRegistry.key;
            InitializationEntry entry = (InitializationEntry) initializations.get(key);
            if (entry != null) {
                if (initOptions.enableGpuDelegateSupport && !entry.options.enableGpuDelegateSupport) {
                    throw new IllegalStateException("TFLite has already been initialized without GPU delegate support");
                }
                initTask = entry.task;
            } else {
                LoadTask loadTask = modelRegistry.loader.load(initOptions);
                initTask = new LoadTask();
                // The listener on the loader task runs on the registry executor and is tied to
                // initTask, which is the task that gets stored and shared.
                loadTask.listeners.add(new ContinuationListener(modelRegistry.executor,
                        new RegistryCallback(modelRegistry, 19), initTask));
                loadTask.flushListeners();
                initializations.put(key, new InitializationEntry(initTask, initOptions));
                isNewTask = true;
            }
        }
        // Only the caller that created the entry attaches this listener, and it does so outside
        // the lock, so it is added once per initialization.
        if (isNewTask) {
            initTask.addListener(DirectExecutor.INSTANCE, new RegistryListener(modelRegistry, 26));
        }

        // Continue on the main thread once TFLite is ready
        CallbackWrapper onInitialized = new CallbackWrapper(this, 3);
        CallbackContinuation continuation = new CallbackContinuation(onInitialized, 2);
        MainThreadExecutor mainExecutor = MainThread.EXECUTOR;
        initTask.listeners.add(new ContinuationListener(mainExecutor, continuation));
        initTask.flushListeners();
        initTask.addListener(mainExecutor, new TaskListener(27));
    }

    /**
     * Runs classification on the given image and passes the labelled confidences to the callback.
     * If the model is not loaded yet, the request is kept until it is.
     */
    public final void classify(Bitmap bitmap, CallbackWrapper callback) {
        Log.d("EyebrowClassifier", "classify() called with bitmap: " + bitmap.getWidth() + bitmap.getHeight());

        // A request arriving before readiness is stored, not answered, and its callback is not
        // invoked here.
        if (!initialized || interpreter == null) {
            Log.w("EyebrowClassifier", "Classifier not yet initialized, queuing request.");
            pendingRequest = new PendingRequest(0, this, bitmap, callback);
            return;
        }

        try {
            // Get the input shape of the TFLite model
            int[] inputShape = interpreter.getInputTensor(0).shape();
            StringBuilder shapeText = new StringBuilder();
            for (int i = 0; i < inputShape.length; i++) {
                if (i > 0) {
                    shapeText.append(", ");
                }
                shapeText.append(inputShape[i]);
            }
            Log.d("EyebrowClassifier", "Model input shape: " + shapeText);

            // Assuming RGB image: [batch, height, width, channels]
            int inputHeight = inputShape[1];
            int inputWidth = inputShape[2];

            // Standard image processor with normalization
            ImageProcessor processor = new ImageProcessor.Builder()
                    .add(new ResizeOp(inputHeight, inputWidth, ResizeOp.ResizeMethod.BILINEAR))
                    .add(new NormalizeOp(0f, 255f))
                    .build();

            // NormalizeOp(0, 255) divides each channel by 255, so a pixel value of 255 becomes 1.0
            // and 128 becomes about 0.502. The tensor image uses the model's input data type.
            DataType dataType = interpreter.getInputTensor(0).dataType();
            TensorImage tensorImage = new TensorImage(dataType);
            tensorImage.load(bitmap);
            TensorImage processedImage = processor.process(tensorImage);
            Log.d("EyebrowClassifier", "Image processed for inference");

            // Result container
            int[] outputShape = interpreter.getOutputTensor(0).shape();
            TensorBuffer result = TensorBuffer.createFixedSize(outputShape, interpreter.getOutputTensor(0).dataType());


            Log.d("EyebrowClassifier", "Running inference...");
            // Rewinding sets the output buffer's position to zero so the interpreter writes from
            // its start.
            interpreter.run(processedImage.getBuffer(), result.getBuffer().rewind());
            Log.d("EyebrowClassifier", "Inference completed");

            // Map the result to labels.
            TensorLabel labeledOutput = new TensorLabel(labels, result);
            // TensorLabel pairs labels with output values by position, so the labels list must
            // match the output's element count.
            Map<String, Float> labelMap = labeledOutput.getMapWithFloatValue();

            Log.d("EyebrowClassifier", "Raw results: " + labelMap);

            // Keys are trimmed and entries sorted by descending confidence, so {a=0.2, b=0.7}
            // becomes [b 0.7, a 0.2].
            var processedResults = labelMap.entrySet().stream()
                    .map(entry -> new ConfidenceEntry(StringUtil.trim(entry.getKey()).toString(), entry.getValue()))
                    .sorted((a, b) -> Float.compare(b.confidence, a.confidence))
                    .collect(java.util.stream.Collectors.toList());

            Log.d("EyebrowClassifier", "Final processed results: " + processedResults);

            callback.invoke(processedResults);

        } catch (Exception e) {
            Log.e("EyebrowClassifier", "Error during inference", e);
            // Any exception during preprocessing or inference is logged and answered with
            // NoResults.LIST, so the callback is still invoked once.
            callback.invoke(NoResults.LIST);
        }
    }
}
