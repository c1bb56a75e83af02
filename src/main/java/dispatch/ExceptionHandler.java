/*
 * Forwards a coroutine's uncaught exception to a thread pre-handler on Android API levels 26 and
 * 27. handleException checks the SDK range, gets the static getter from findPreHandler, invokes
 * it, and passes the current thread and throwable to the handler it returns. The reflected lookup
 * is cached in a volatile field so later calls reuse it.
 */
package dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutine.BaseElement;
import coroutine.Coroutine;

import core.ExceptionHandlerKey;

/**
 * A service that can be used in [CoroutineContext] if the platform has a prehandler for uncaught exception.
 */
public final class ExceptionHandler extends BaseElement implements ExceptionHandlerKey {
    public ExceptionHandler() {
        super(ExceptionHandlerKey.Key);
    }

    /**
     * Holds this instance as a sentinel meaning the lookup has not run yet. Afterwards it holds
     * the Method or null, so a failed lookup is cached and never retried.
     */
    private volatile Object _preHandler = ExceptionHandler.this;

    /**
     * Looks up a public static Thread#getUncaughtExceptionPreHandler once and caches the result.
     *
     * @return `null` or the method.
     */
    private Method findPreHandler() {
        Object value = _preHandler;
        if (value != ExceptionHandler.this) return (Method) value;
        Method result = null;
        try {
            final Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            if (
                    Modifier.isPublic(declaredMethod.getModifiers()) &&
                            Modifier.isStatic(declaredMethod.getModifiers())
            ) {
                result = declaredMethod;
            }
        } catch (Throwable ignored) {
        }
        _preHandler = result;
        return result;
    }

    @Override
    public void handleException(Coroutine coroutine, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        // Only SDK 26 and 27 pass this check; on SDK 28 or SDK 25 the call does nothing.
        // Exceptions thrown by invoke propagate to the caller.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            final Method method = findPreHandler();
            Object result = null;
            if (method != null) result = method.invoke(null);
            Thread.UncaughtExceptionHandler preHandler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

}
