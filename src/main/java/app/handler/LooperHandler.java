package app.handler;

import android.os.Handler;
import android.os.Looper;

// A utility class for processing tasks or messages in a message queue on a specified thread.
public final class LooperHandler extends Handler {

    /**
     * Constructs a new <code>LooperHandler</code> instance with the specified Looper.
     *
     * @param looper the Looper instance to associate with this handler
     */
    public LooperHandler(Looper looper) {
        // Messages posted here run on the thread that owns the given looper, not on the caller's
        // thread.
        super(looper);
    }
}
