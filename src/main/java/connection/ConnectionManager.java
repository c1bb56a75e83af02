/*
 * Keeps one process-wide instance that binds and unbinds services and tracks plain
 * ServiceConnection objects in a concurrent map. bindService passes through bindInternal, which
 * checks the target package's flags, records the connection, binds with or without an executor,
 * and drops the record if the bind returns false or throws. unbindService unbinds a recorded
 * connection and then removes it. Connections that implement SupervisorContract are never recorded
 * and are unbound directly. Unbind errors of three kinds are swallowed.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import platform.VersionCompat;

import packaging.PackageUtils;

import app.client.Preconditions;
import app.client.SupervisorContract;

public class ConnectionManager {

    /**
     * Volatile so that a thread which sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile ConnectionManager instance;
    private static final Object lock = new Object();
    /**
     * Maps each recorded plain connection to itself.
     */
    public ConcurrentHashMap bindings = new ConcurrentHashMap();

    private ConnectionManager() {
    }

    public final boolean bindService(Context context, String serviceName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        return bindInternal(context, serviceName, intent, connection, flags, true, executor);
    }

    public static ConnectionManager getInstance() {
        // Double-checked locking: the second null test inside the lock stops two racing threads
        // from each creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        ConnectionManager manager = instance;
        Preconditions.checkNotNull(manager);
        return manager;
    }

    public void unbindService(Context context, ServiceConnection connection) {
        // SupervisorContract connections and unrecorded ones go straight to unbindQuietly.
        if (!isPlainConnection(connection) || !bindings.containsKey(connection)) {
            unbindQuietly(context, connection);
            return;
        }
        try {
            unbindQuietly(context, (ServiceConnection) bindings.get(connection));
        } finally {
            // In a finally block, so the record is dropped even if unbinding throws an exception
            // that unbindQuietly does not catch.
            bindings.remove(connection);
        }
    }

    private final boolean bindInternal(Context context, String str, Intent intent, ServiceConnection connection, int i, boolean z, Executor executor) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Refuse to bind to a package that is in the stopped state
                if ((PackageUtils.getPackageManager(context).getPackageInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }
        if (isPlainConnection(connection)) {
            ServiceConnection serviceBinding;
            // putIfAbsent leaves an existing record in place, so a repeated bind with the same
            // connection keeps a single entry.
            serviceBinding = (ServiceConnection) bindings.putIfAbsent(connection, connection);
            if (serviceBinding != null && connection != serviceBinding) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, str, intent.getAction());
            }
            try {
                boolean isBoundSuccessfully = bindServiceCompat(context, intent, connection, i, executor);
                if (isBoundSuccessfully) {
                    return isBoundSuccessfully;
                }
                // The two-argument remove deletes the entry only while it still maps to this
                // connection.
                bindings.remove(connection, connection);
                return isBoundSuccessfully;
            } catch (Throwable th) {
                // Cleanup runs before rethrowing, so a bind that throws leaves no record behind.
                bindings.remove(connection, connection);
                throw th;
            }
        } else {
            return bindServiceCompat(context, intent, connection, i, executor);
        }
    }

    private static final boolean bindServiceCompat(Context context, Intent intent, ServiceConnection connection, int i, Executor executor) {
        // The executor overload is used only when the platform supports it and an executor was
        // given; otherwise the flags-only overload is called.
        if (VersionCompat.supportsBindWithExecutor() && executor != null) {
            return context.bindService(intent, i, executor, connection);
        } else {
            return context.bindService(intent, connection, i);
        }
    }

    private static boolean isPlainConnection(ServiceConnection connection) {
        return !(connection instanceof SupervisorContract);
    }

    private static void unbindQuietly(Context context, ServiceConnection connection) {
        try {
            // Unbinding a connection that is not bound can throw; these exception types are
            // ignored, so unbind calls never fail.
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }
}
