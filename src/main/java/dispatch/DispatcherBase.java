package dispatch;

import runtime.Marker;

import core.Dispatcher;
import core.DispatcherRoot;

/**
 * Base class of dispatchers that also implement {@link Dispatcher}.
 */
public abstract class DispatcherBase extends DispatcherRoot implements Dispatcher {
    /**
     * The marker argument is ignored and construction goes through the no-arg constructor.
     */
    public DispatcherBase(Marker marker) {
        this();
    }

    private DispatcherBase() {}
}
