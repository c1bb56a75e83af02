/*
 * Runs coroutine work on an Android Handler by posting each relay to it. Each non-immediate
 * context builds an immediate twin in its constructor, with the same handler and name.
 * getImmediate returns that twin. If a post is rejected, the coroutine is cancelled and the relay
 * goes to the default dispatcher.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;

import coroutine.Coroutine;

import runtime.Marker;
import runtime.Loopers;

import core.Dispatcher;
import core.Dispatchers;
import core.Cancellation;

public final class HandlerContext extends DispatcherBase implements Dispatcher {
    private final Handler handler;
    private final String name;
    private final boolean immediate;

    private volatile HandlerContext _immediate;

    private final HandlerContext immediateContext;

    public HandlerContext(Handler handler, String name) {
        this(handler, name, false);
    }

    public HandlerContext(Handler handler, String name, int $mask, Marker $constructor_marker) {
        // Bit 2 of the mask marks the name as omitted. For example, mask 2 passes null and mask 0
        // keeps the given name.
        this(handler, ((($mask) & 2) != 0) ? null : name);
    }

    private HandlerContext(Handler handler, String name, boolean immediate) {
        super(null);
        this.handler = handler;
        this.name = name;
        this.immediate = immediate;
        // The twin stores itself here, so only the non-immediate constructor creates a new
        // instance, which ends the recursion.
        this._immediate = immediate ? this : null;
        HandlerContext cached = _immediate;
        if (cached == null) {
            cached = new HandlerContext(handler, name, true);
            _immediate = cached;
        }
        immediateContext = cached;
    }

    private void dispatchRejected(Coroutine coroutine, Runnable relay) {
        Cancellation.cancel(coroutine, new CancellationException(
                "The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"
        ));
        Dispatchers.getDefault().dispatch(coroutine, relay);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode use only handler identity, so a context and its immediate twin are
        // equal.
        return other instanceof HandlerContext && ((HandlerContext) other).handler == handler;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(handler);
    }

    @Override
    public HandlerContext getImmediate() {
        return immediateContext;
    }

    @Override
    public boolean isDispatchNeeded(Coroutine coroutine) {
        // Non-immediate contexts always dispatch. Immediate ones skip dispatch only when the
        // calling thread already runs the handler's looper.
        return !immediate || !Loopers.isSameLooper(Looper.myLooper(), handler.getLooper());
    }

    @Override
    public void dispatch(Coroutine coroutine, Runnable relay) {
        // Handler.post returns false when the message cannot be queued, for example when the
        // looper is quitting.
        if (!handler.post(relay)) {
            dispatchRejected(coroutine, relay);
        }
    }

    @Override
    public String toString() {
        // A name from the base class wins. Otherwise the given name or the handler's string is
        // used, with ".immediate" appended for the twin.
        String value = dispatcherName();
        if (value == null) {
            value = name;
            if (value == null) value = handler.toString();
            if (immediate) value = value + ".immediate";
        }
        return value;
    }
}
