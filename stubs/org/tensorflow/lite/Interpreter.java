// Stand-in for TensorFlow Lite's Interpreter: see the class comment below and README.md.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * STAND-IN for TensorFlow Lite's {@code org.tensorflow.lite.Interpreter} (the real library runs only
 * on Android's native runtime, which the JVM cannot load). It has only the members the app calls.
 * The model it runs is a plain logistic model read from the model buffer: little-endian float32
 * values, the first the bias and the rest one weight per input slot. {@code run} writes
 * sigmoid(bias + sum of weight[i] * input[i]) into output[0][0].
 */
public final class Interpreter {
    private final float bias;
    private final float[] weights;

    /** options is accepted for the call's shape only; the stand-in has none. */
    public Interpreter(ByteBuffer model, Object options) {
        ByteBuffer buffer = model.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        buffer.rewind();
        bias = buffer.getFloat();
        weights = new float[buffer.remaining() / 4];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = buffer.getFloat();
        }
    }

    /** input is a float[] of features, output a float[1][1] that receives the probability. */
    public void run(Object input, Object output) {
        float[] features = (float[]) input;
        double sum = bias;
        for (int i = 0; i < Math.min(features.length, weights.length); i++) {
            sum += weights[i] * features[i];
        }
        ((float[][]) output)[0][0] = (float) (1.0 / (1.0 + Math.exp(-sum)));
    }

    /** The real one frees its native memory here; the stand-in holds none. */
    public void close() {
    }
}
