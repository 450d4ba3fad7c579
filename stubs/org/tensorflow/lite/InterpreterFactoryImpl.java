// Stand-in for the TFLite interpreter runtime (Android-only native code), found by the class name
// that the TFLite API looks up. Its model file is plain text: "input 1 H W 3" and "output 1 K".
// Output k is the mean of colour channel k % 3 over the k-th of K horizontal bands of the input
// image, turned into confidences by a softmax.
package org.tensorflow.lite;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.tensorflow.lite.nnapi.NnApiDelegate;

public final class InterpreterFactoryImpl implements InterpreterFactoryApi {
    @Override
    public InterpreterApi create(File modelFile, InterpreterApi.Options options) {
        try {
            return create(ByteBuffer.wrap(Files.readAllBytes(modelFile.toPath())), options);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public InterpreterApi create(ByteBuffer model, InterpreterApi.Options options) {
        byte[] bytes = new byte[model.remaining()];
        model.duplicate().get(bytes);
        int[] input = null;
        int[] output = null;
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            String[] words = line.trim().split("\\s+");
            int[] shape = Arrays.stream(words).skip(1).mapToInt(Integer::parseInt).toArray();
            if (words[0].equals("input")) {
                input = shape;
            } else if (words[0].equals("output")) {
                output = shape;
            }
        }
        if (input == null || output == null) {
            throw new IllegalArgumentException("Model has no input or output shape");
        }
        return new Interpreter(new FloatTensor(0, input), new FloatTensor(0, output));
    }

    @Override
    public String runtimeVersion() {
        return "stand-in";
    }

    @Override
    public String schemaVersion() {
        return "3";
    }

    @Override
    public NnApiDelegate.PrivateInterface createNnApiDelegateImpl(NnApiDelegate.Options options) {
        throw new UnsupportedOperationException("No NNAPI in the stand-in runtime");
    }

    private static final class Interpreter implements InterpreterApi {
        private final FloatTensor input;
        private final FloatTensor output;

        Interpreter(FloatTensor input, FloatTensor output) {
            this.input = input;
            this.output = output;
        }

        @Override
        public void run(Object in, Object out) {
            // Takes only a ByteBuffer of floats in native order; TFLite's run also accepts arrays.
            FloatBuffer pixels = ((ByteBuffer) in).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
            int height = input.shape[1];
            int width = input.shape[2];
            int channels = input.shape[3];
            int count = output.shape[1];
            float[] scores = new float[count];
            float sum = 0f;
            for (int k = 0; k < count; k++) {
                int top = k * height / count;
                int bottom = Math.max(top + 1, (k + 1) * height / count);
                double total = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = 0; x < width; x++) {
                        total += pixels.get((y * width + x) * channels + k % channels);
                    }
                }
                scores[k] = (float) Math.exp(8 * total / ((bottom - top) * width));
                sum += scores[k];
            }
            ByteBuffer target = ((ByteBuffer) out).duplicate().order(ByteOrder.nativeOrder());
            for (float score : scores) {
                target.putFloat(score / sum);
            }
        }

        @Override
        public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
            // Uses only inputs[0] and outputs key 0 and ignores other entries, where TFLite fills
            // every tensor.
            run(inputs[0], outputs.get(0));
        }

        /**
         * Does nothing, unlike TFLite, which allocates tensor memory here.
         */
        @Override
        public void allocateTensors() {
        }

        /**
         * TFLite resizes the input here; this stub refuses every shape.
         */
        @Override
        public void resizeInput(int index, int[] shape) {
            throw new UnsupportedOperationException("Fixed input size");
        }

        @Override
        public void resizeInput(int index, int[] shape, boolean strict) {
            throw new UnsupportedOperationException("Fixed input size");
        }

        @Override
        public int getInputTensorCount() {
            return 1;
        }

        /**
         * Any name gives 0; TFLite throws IllegalArgumentException for a name that is no input.
         */
        @Override
        public int getInputIndex(String name) {
            return 0;
        }

        /**
         * The index is ignored; TFLite throws for an index out of range.
         */
        @Override
        public Tensor getInputTensor(int index) {
            return input;
        }

        @Override
        public int getOutputTensorCount() {
            return 1;
        }

        @Override
        public int getOutputIndex(String name) {
            return 0;
        }

        @Override
        public Tensor getOutputTensor(int index) {
            return output;
        }

        /**
         * Always null, whereas TFLite reports the last run's duration once one has run.
         */
        @Override
        public Long getLastNativeInferenceDurationNanoseconds() {
            return null;
        }

        @Override
        public void close() {
        }
    }

    private static final class FloatTensor implements Tensor {
        private final int index;
        private final int[] shape;

        FloatTensor(int index, int[] shape) {
            this.index = index;
            this.shape = shape;
        }

        @Override
        public DataType dataType() {
            return DataType.FLOAT32;
        }

        @Override
        public int numDimensions() {
            return shape.length;
        }

        @Override
        public int numBytes() {
            return 4 * numElements();
        }

        @Override
        public int numElements() {
            return Arrays.stream(shape).reduce(1, (a, b) -> a * b);
        }

        @Override
        public int[] shape() {
            return shape.clone();
        }

        @Override
        public int[] shapeSignature() {
            return shape();
        }

        @Override
        public int index() {
            return index;
        }

        @Override
        public String name() {
            return "tensor" + index;
        }

        @Override
        public QuantizationParams quantizationParams() {
            return new QuantizationParams(0f, 0);
        }

        /**
         * TFLite returns a read-only view of the tensor's data instead of throwing.
         */
        @Override
        public ByteBuffer asReadOnlyBuffer() {
            throw new UnsupportedOperationException("Tensors hold no data in the stand-in runtime");
        }
    }
}
