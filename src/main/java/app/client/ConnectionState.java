/*
 * Tracks one shared binding to a remote service for a ConnectionKey and passes its callbacks on to
 * every registered client connection. bind sets the state to connecting, binds through the
 * supervisor's connection tracker and schedules a timeout message. The service callbacks cancel
 * that message, store the binder and component, and notify clients. They hold the supervisor's
 * connection-state map lock, the same lock SupervisorHandlerCallback takes, so client notification
 * and state changes never interleave with the handler's release or timeout work.
 */
package app.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.util.SdkVersions;

final class ConnectionState implements ServiceConnection, SupervisorContract {
    final ServiceSupervisor supervisor;
    private boolean bound;
    /**
     * Maps each caller's original connection to the wrapper that receives callbacks, so lookup and
     * removal go by the original and each original has exactly one wrapper.
     */
    private final Map<ServiceConnection, ServiceConnection> connections;
    // 1 = connected, 2 = disconnected, 3 = connecting
    private int state;
    private IBinder binder;
    private ComponentName componentName;
    private final ConnectionKey connectionKey;

    public ConnectionState(ServiceSupervisor supervisor, ConnectionKey connectionKey) {
        this.supervisor = supervisor;
        this.connectionKey = connectionKey;
        this.connections = new HashMap<ServiceConnection, ServiceConnection>();
        // Starts disconnected, so there is no binder until bind succeeds and the service connects.
        this.state = 2;
    }

    public final boolean isConnectionsEmpty() {
        return this.connections.isEmpty();
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    /**
     * Adding the same original connection again replaces its wrapper instead of adding a second
     * entry.
     */
    public final void addConnection(ServiceConnection original, ServiceConnection wrapper, String s) {
        this.connections.put(original, wrapper);
    }

    public final void removeConnection(ServiceConnection serviceConnection, String s) {
        this.connections.remove(serviceConnection);
    }

    public final void bind(String s, Executor executor) {
        // The state becomes 3 before the bind call because the timeout handler acts only on state
        // 3, and a bind that is still pending must count as connecting.
        this.state = 3;
        // Saves the current VM policy so the finally block can restore it whatever the bind does.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // On Android S and later, the relaxed policy lets the built intent launch without a
        // StrictMode unsafe-intent violation.
        if (SdkVersions.isAtLeastS()) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy)
                    .permitUnsafeIntentLaunch()
                    .build());
        }
        try {
            bound = ServiceSupervisor.getConnectionTracker(supervisor).bindService(ServiceSupervisor.getContext(supervisor), s, connectionKey.buildIntent(ServiceSupervisor.getContext(supervisor)), this, connectionKey.getBindFlags(), executor);
            if (bound) {
                // Schedule a timeout in case the connection callback never arrives
                Message message = ServiceSupervisor.getHandler(supervisor).obtainMessage(1, connectionKey);
                ServiceSupervisor.getHandler(supervisor).sendMessageDelayed(message, ServiceSupervisor.getBindTimeout(supervisor));
            } else {
                // A failed bind returns to disconnected and still releases the connection; any
                // IllegalArgumentException from that release is ignored, so bind returns normally.
                this.state = 2;
                try {
                    ServiceSupervisor.getConnectionTracker(supervisor).unbindService(ServiceSupervisor.getContext(supervisor), this);
                } catch (IllegalArgumentException ex) {}
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void unbind(String s) {
        // Removes any pending timeout for this key first, so no stale message outlives the
        // release.
        ServiceSupervisor.getHandler(supervisor).removeMessages(1, connectionKey);
        ServiceSupervisor.getConnectionTracker(supervisor).unbindService(ServiceSupervisor.getContext(supervisor), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean containsConnection(ServiceConnection connection) {
        return this.connections.containsKey(connection);
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        // Locks the supervisor's state map so the handler's release and timeout cases cannot run
        // while clients are being notified.
        synchronized (ServiceSupervisor.getConnectionStates(supervisor)) {
            ServiceSupervisor.getHandler(supervisor).removeMessages(1, connectionKey);
            this.binder = binder;
            this.componentName = componentName;
            for (final ServiceConnection serviceConnection : this.connections.values()) {
                serviceConnection.onServiceConnected(componentName, binder);
            }
            // Example: bind sets 3, this callback sets 1, and a later disconnect or timeout sets
            // 2.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceSupervisor.getConnectionStates(supervisor)) {
            // Also called from the timeout handler with a substitute component name, so clients
            // see a disconnect when a bind never completes.
            ServiceSupervisor.getHandler(supervisor).removeMessages(1, connectionKey);
            this.binder = null;
            this.componentName = componentName;
            for (final ServiceConnection serviceConnection : this.connections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
