/*
 * Declares the two listener types that ClientBuilder accepts, each extending a signin listener
 * type. It also holds a static weak-keyed set.
 */
package app.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.signin.api.ResultListener;

public abstract class ClientRegistry {
    /**
     * Backed by a WeakHashMap, so the set does not keep an element alive once nothing else refers
     * to it.
     */
    private static final Set registry = Collections.newSetFromMap(new WeakHashMap());

    public interface ResultCallbacks extends ResultListener {
    }

    public interface ConnectionFailedListener extends app.signin.api.ConnectionCallbacks {
    }
}
