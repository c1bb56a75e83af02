package app.update.binding;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import appupdate.assets.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds to the service on demand, queues tasks while a bind is in progress, and fails queued tasks
 * and tracked requests when the binder dies or the connection is torn down.
 */
public final class ServiceConnector {
    /**
     * <p>
     * A {@link IBinder.DeathRecipient} that fails all pending actions and requests when the
     * service's binder has died.
     * </p>
     */
    private final IBinder.DeathRecipient deathRecipient;

    /**
     * <p>
     * Key: the connector's tag.
     *
     * Value: {@link Handler} backed by its own background {@link HandlerThread}.
     * </p>
     */
    private static final Map<String, Handler> handlers = new HashMap<>();

    /**
     * <p>
     * A string used for logging and as the name of the handler thread.
     * </p>
     */
    private final String tag;

    /**
     * <p>
     * A {@link WeakReference} whose referent is handed over when the binder dies; created empty.
     * </p>
     */
    private final WeakReference sessionRef;


    /**
     * To perform logging operations.
     */
    private final ContextHolder logger;

    /**
     * The {@link Context} used to bind to and unbind from the service.
     */
    private final Context context;

    /**
     * <p>
     * The {@link ServiceConnection} of the current binding operation, or {@code null} when there
     * is none.
     * </p>
     */
    private ServiceConnection serviceConnection;

    private final TaskExecutor executor;

    /**
     * <p>
     * The service we're trying to connect to.
     * </p>
     */
    private final Intent serviceIntent;

    /**
     * <p>
     * The reference count for |this| connector, decremented each time an {@link UnbindTask} runs.
     * </p>
     */
    private final AtomicInteger refCount = new AtomicInteger(0);

    /**
     * <p>
     * List of {@link CallbackTask}s that are waiting for the completion of an asynchronous binding
     * call.
     * </p>
     */
    private final List<CallbackTask> pendingActions = new ArrayList<>();

    /**
     * <p>
     * The service's interface.
     * This field is non-null when a service is connected to its client.
     * </p>
     */
    private IInterface service;

    /**
     * <p>
     * Set of outstanding requests in progress.
     * </p>
     */
    private final Set<app.task.OooO0o_2> requests = new HashSet<>();

    /**
     * <p>
     * A {@link Object lock} guarding {@link #requests} and the unbinding of <var>this</var>
     * connector.
     * </p>
     */
    private final Object lock = new Object();

    /**
     * A flag that tells whether or not there is an ongoing service binding operation.
     */
    private boolean binding;

    public ServiceConnector(Context context, ContextHolder
            contextHolder, String name, Intent serviceIntent, TaskExecutor executor,
                            ServiceMarker marker) {
        // The lambda reads fields that are assigned further below, so it goes through a reference.
        ServiceConnector connector = this;
        // Queued tasks are failed first, then requests under the lock that guards them; each gets
        // its own exception instance.
        deathRecipient = () -> {
            connector.logger.log("reportBinderDeath");
            // sessionRef is built with a null referent, and a WeakReference's referent cannot
            // change, so this call always receives null.
            android.support.v4.media.session.OooO0O0_2.OooO00o(connector.sessionRef.get());
            connector.logger.log("%s : Binder has died.", connector.tag);
            connector.getHandler().post(() -> {
                for (CallbackTask task : pendingActions) {
                    task.reportError(createDeathException());
                }
                pendingActions.clear();
                synchronized (lock) {
                    failPendingRequests();
                }
            });
        };
        this.context = context;
        this.logger = contextHolder;
        this.tag = "AppUpdateService";
        this.serviceIntent = serviceIntent;
        this.executor = executor;
        this.sessionRef = new WeakReference<>(null);
    }

    static Object getLock(ServiceConnector connector) {
        return connector.lock;
    }

    static AtomicInteger getRefCount(ServiceConnector connector) {
        return connector.refCount;
    }

    static Context getContext(ServiceConnector connector) {
        return connector.context;
    }

    static ContextHolder getLogger(ServiceConnector connector) {
        return connector.logger;
    }

    static ServiceConnection getServiceConnection(ServiceConnector connector) {
        return connector.serviceConnection;
    }

    static List<CallbackTask> getPendingActions(ServiceConnector connector) {
        return connector.pendingActions;
    }

    static void setService(ServiceConnector connector, IInterface service) {
        connector.service = service;
    }

    static IInterface getService(ServiceConnector connector) {
        return connector.service;
    }

    /**
     * Always sets the field to null; the second argument has no effect.
     */
    static void clearServiceConnection(ServiceConnector connector,ServiceConnection object) {
        connector.serviceConnection = null;
    }

    /**
     * Always clears the flag, whatever the second argument is.
     */
    static void clearBinding(ServiceConnector connector, boolean flag) {
        connector.binding = false;
    }

    static void failAllRequests(ServiceConnector connector) {
        connector.failPendingRequests();
    }

    /**
     * Tracks <var>request</var> until its task completes.
     */
    static void addRequest(ServiceConnector connector, app.task.OooO0o_2 request) {
        connector.requests.add(request);
        // The completion listener removes the request under the lock, so a finished request is not
        // failed later by failPendingRequests.
        request.OooO00o().OooO0O0(result -> connector.onRequestCompleted(request, result));
    }

    /**
     * The message is the tag plus a fixed suffix, e.g. "AppUpdateService : Binder has died."
     */
    private RemoteException createDeathException() {
        return new RemoteException(
                String.valueOf(tag).concat(" : Binder has died.")
        );
    }

    /**
     * Callers hold the lock. The set is emptied only after every request has been failed, so each
     * request is failed once.
     */
    private void failPendingRequests() {
        for (final app.task.OooO0o_2 task : requests) {
            task.OooO0Oo(createDeathException());
        }
        requests.clear();
    }

    static void unlinkDeath(ServiceConnector connector) {
        connector.logger.log("unlinkToDeath");
        // Requires a non-null service, which is dereferenced directly.
        connector.service.asBinder().unlinkToDeath(connector.deathRecipient, 0);
    }

    static void linkDeath(ServiceConnector connector) {
        connector.logger.log("linkToDeath");
        try {
            connector.service.asBinder().linkToDeath(connector.deathRecipient, 0);
        } catch (RemoteException re) {
            // A failed link is only logged; the service stays set but gets no death notification.
            connector.logger.logError(re, "linkToDeath failed");
        }
    }

    /**
     * Handlers are shared per tag across all connectors. The tag is always the same fixed string,
     * so every connector shares one thread, started with priority 10.
     */
    public final Handler getHandler() {
        synchronized (handlers) {
            if (!handlers.containsKey(tag)) {
                HandlerThread thread = new HandlerThread(tag, 10);
                thread.start();
                handlers.put(tag,new Handler(thread.getLooper()));
            }
            return handlers.get(tag);
        }
    }

    /**
     * <p>Posts a {@link ConnectTask} for <var>callback</var> and <var>request</var> to the
     * handler of <var>this</var> connector.</p>
     *
     * @param callback      the task to run once connected.
     * @param request       the request associated with <var>callback</var>.
     */
    public final void post2(final CallbackTask callback,app.task.OooO0o_2 request) {
        final CallbackTask task = new ConnectTask(this,callback.getCallback(), request, callback);
        getHandler().post(task);
    }

    public final IInterface getService() {
        return service;
    }

    /**
     * Removes <var>request</var> from the outstanding requests and posts an {@link UnbindTask}.
     *
     * @param request the request to remove.
     */
    public final void cancelRequest(final app.task.OooO0o_2 request) {
        // The removal happens under the lock. The unbind is posted, so it runs on the handler
        // thread after tasks posted earlier.
        synchronized (lock) {
            requests.remove(request);
        }
        UnbindTask task = new UnbindTask(this);
        getHandler().post(task);
    }

    private void onRequestCompleted(app.task.OooO0o_2 request, app.task.OooO0o0_2 unused) {
        synchronized (lock) {
            requests.remove(request);
        }
    }

    /**
     * Submit a {@link CallbackTask} for execution, binding to the service first if needed.
     */
    static void runWhenBound(ServiceConnector connector,final CallbackTask task) {
        // Three states: neither bound nor binding starts a bind; binding queues the task; bound
        // runs it now.
        if (connector.service == null && !connector.binding) {
            connector.logger.log("Initiate binding to the service.");
            connector.pendingActions.add(task);
            connector.serviceConnection = new ServiceConnectionImpl(connector, null);
            // Set before bindService so a task arriving in the meantime is queued rather than
            // starting a second bind.
            connector.binding = true;
            if (!connector.context.bindService(
                    connector.serviceIntent, connector.serviceConnection, Context.BIND_AUTO_CREATE)) {
                // Every queued task, including this one, gets its own BindFailedException and the
                // queue is emptied; serviceConnection stays assigned.
                connector.logger.log("Failed to bind to the service.");
                connector.binding = false;
                for (CallbackTask failedTask : connector.pendingActions) {
                    failedTask.reportError(new BindFailedException());
                }
                connector.pendingActions.clear();
            }
        } else {
            if (connector.binding) {
                // If a service connection is in process of being created, queue up the
                // call for now.
                connector.logger.log("Waiting to bind to the service.");
                connector.pendingActions.add(task);
            } else {
                // If we are bound to the server, immediately run the requested task.
                task.run();
            }
        }
    }
}
