/*
 * Handler callback for the service supervisor that handles two message codes, each carrying a
 * ConnectionKey. Code 0 releases a shared connection that has no clients left: it unbinds if bound
 * and removes the state from the supervisor's map. Code 1 is the bind timeout scheduled by
 * ConnectionState.bind; if the connection is still connecting, it triggers a disconnect so waiting
 * clients are told. Both cases run under the supervisor's connection-state lock, the same lock the
 * service callbacks take.
 */
package app.client;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

final class SupervisorHandlerCallback implements Handler.Callback {
    final ServiceSupervisor supervisor;

    SupervisorHandlerCallback(ServiceSupervisor supervisor, ConnectionSupervisorBase base) {
        this.supervisor = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        switch (what) {
            case 0: {
                // Release a connection that no longer has any clients
                synchronized (ServiceSupervisor.getConnectionStates(supervisor)) {
                    ConnectionKey connectionKey = (ConnectionKey) message.obj;
                    final ConnectionState state = (ConnectionState) ServiceSupervisor.getConnectionStates(this.supervisor).get(connectionKey);
                    // The binding is released only when no client connections remain; a missing
                    // state or remaining clients leave everything as it is.
                    if (state != null && state.isConnectionsEmpty()) {
                        // Unbind is skipped when bind failed, since bound then stays false.
                        if (state.isBound()) {
                            state.unbind("GmsClientSupervisor");
                        }
                        ServiceSupervisor.getConnectionStates(this.supervisor).remove(connectionKey);
                    }
                    return true;
                }
            }
            case 1: {
                // Bind timed out while still connecting
                synchronized (ServiceSupervisor.getConnectionStates(supervisor)) {
                    ConnectionKey connectionKey = (ConnectionKey) message.obj;
                    final ConnectionState state = (ConnectionState) ServiceSupervisor.getConnectionStates(this.supervisor).get(connectionKey);
                    // State 3 means still connecting; if the service has already connected or been
                    // released, the timeout is stale and is ignored.
                    if (state != null && state.getState() == 3) {
                        String s = String.valueOf(connectionKey);
                        new StringBuilder().append("Timeout waiting for ServiceConnection callback ").append(s);
                        new Exception();
                        // Picks a component for the synthetic disconnect: the last one seen from
                        // the service, else the key's, else the key's package with class "unknown"
                        // (for example, package p gives ComponentName(p, "unknown")).
                        ComponentName componentName = state.getComponentName();
                        if (componentName == null) {
                            componentName = connectionKey.getComponentName();
                        }
                        if (componentName == null) {
                            String s2 = connectionKey.getPackageName();
                            Checks.checkNotNull(s2);
                            componentName = new ComponentName(s2, "unknown");
                        }
                        // Calling the ServiceConnection method directly notifies every client of
                        // the disconnect and sets the state to 2.
                        state.onServiceDisconnected(componentName);
                    }
                    return true;
                }
            }
            // Returning false reports any other message code as unhandled.
            default: {
                return false;
            }
        }
    }
}
