/*
 * Base client that binds to a remote service and tracks an integer connection state guarded by
 * stateLock. connect2 moves to state 2, which starts an asynchronous bind through
 * ConnectionManager. setStateIfCurrent later moves the client to 4 together with the service
 * interface. disconnect2 bumps connectionSequence, clears pending requests and the broker, and
 * returns to state 1. Once a broker is set, getRemoteService builds a GetServiceRequest and sends
 * it with an InitCallback tagged with the current sequence. Outcomes are posted to the handler as
 * messages that carry that sequence as arg1. Static accessors let helper classes in the package
 * read and write private state.
 */
package app.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import app.common.ApiAvailability;
import app.common.ConnectionResultLike;
import app.common.Feature;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ServiceClient {

	/**
	 * Volatile, so a message set by setErrorMessage is seen by other threads without locking.
	 */
	private volatile String errorMessage = null;
	/**
	 * stateLock guards connectionState and connectedService; serviceLock separately guards
	 * remoteService.
	 */
	private final Object stateLock = new Object();
	private final Object serviceLock = new Object();
	/**
	 * Raw list of CallbackProxy entries. disconnect2 clears each entry's result and then empties
	 * the list while holding the list's own monitor.
	 */
	private final ArrayList pendingRequests = new ArrayList();
	/**
	 * Starts at 1. States 2 and 3 count as connecting, 4 as connected, and getService throws
	 * DeadObjectException in state 5.
	 */
	private int connectionState;
	private ConnectionResultLike lastResponse;
	/**
	 * Set by notifyStateChange when the state was 3. From then on, isServiceAvailable returns
	 * false.
	 */
	private boolean pendingRetry;
	/**
	 * Readers copy this volatile into a local first, so the null check and the field read use the
	 * same response.
	 */
	private volatile GetServiceResponse connectionResponse;
	private final Context context;
	private final Looper looper;
	private final ConnectionManager connectionManager;
	private final ApiAvailability apiAvailability;
	final Handler handler;
	private final int clientVersion;
	private final ConnectionCallbacks connectionCallbacks;
	private final ConnectionFailedListener connectionFailedListener;
	ConnectionConfig serviceInfo;
	private IGetServiceBroker remoteService;
	private IInterface connectedService;
	private ServiceConnectionImpl serviceConnection;
	protected ResponseListener responseListener;
	/**
	 * Raised by disconnect2 and by a rebind in updateState. Each handler message and callback is
	 * stamped with its current value.
	 */
	protected AtomicInteger connectionSequence;
	private volatile String sessionId;
	private final String startServiceAction;
	private long lastConnectedTime;
	private int lastResponseCode;
	private long lastResponseTime;
	private int lastReason;
	private long lastReasonTime;
	private static final Feature[] EMPTY_FEATURES = new Feature[0];

	public static final String[] DEFAULT_SERVICE_NAMES = new String[]{"service_esmobile", "service_googleme"};

	static ConnectionFailedListener getConnectionFailedListener(ServiceClient client) {
		return client.connectionFailedListener;
	}

	static ConnectionResultLike getLastResponse(ServiceClient client) {
		return client.lastResponse;
	}

	static ConnectionCallbacks getConnectionCallbacks(ServiceClient client) {
		return client.connectionCallbacks;
	}

	static Object getServiceLock(ServiceClient client) {
		return client.serviceLock;
	}

	static ArrayList getPendingRequests(ServiceClient client) {
		return client.pendingRequests;
	}

	static void setLastResponse(ServiceClient client, ConnectionResultLike response) {
		client.lastResponse = response;
	}

	static void setRemoteService(ServiceClient client, IGetServiceBroker service) {
		client.remoteService = service;
	}

	static void forwardState(ServiceClient client, int state, IInterface service) {
		client.updateState(state, null);
	}

	/**
	 * Stores the response, and only when usesExtendedRequest is true does it pass the account's
	 * ServiceConfig to the ServiceConfigManager singleton. That config is null when the response
	 * has no account.
	 */
	static void setConnectionResponse(ServiceClient client, GetServiceResponse response) {
		client.connectionResponse = response;
		if (client.usesExtendedRequest()) {
			ConnectionResponse account = response.account;
			ServiceConfig accountAccessor = account == null ? null : account.getAccountAccessor();
			ServiceConfigManager.getInstance().setConfig(accountAccessor);
		}

	}

	/**
	 * The state is read under the lock, but the message is chosen outside it. For example, state 3
	 * sets pendingRetry and posts message 5 with arg1 set to the sequence and arg2 16; any other
	 * state posts message 4 with the same arguments.
	 */
	static void notifyStateChange(ServiceClient client, int code) {
		int eventCode;
		synchronized (client.stateLock) {
			eventCode = client.connectionState;
		}

		if (eventCode == 3) {
			client.pendingRetry = true;
			eventCode = 5;
		} else {
			eventCode = 4;
		}

		Handler handler = client.handler;
		handler.sendMessage(handler.obtainMessage(eventCode, client.connectionSequence.get(), 16));
	}

	static boolean isPendingRetry(ServiceClient client) {
		return client.pendingRetry;
	}

	/**
	 * Compare-and-set under stateLock: it returns false and changes nothing if the state has moved
	 * on. For example, (2, 4, svc) fails once disconnect2 has reset the state to 1.
	 */
	static boolean setStateIfCurrent(ServiceClient client, int oldState, int newState, IInterface service) {
		synchronized (client.stateLock) {
			if (client.connectionState != oldState) {
				return false;
			} else {
				client.updateState(newState, service);
				return true;
			}
		}
	}

	static boolean isServiceAvailable(ServiceClient client) {
		// Gives true only when no retry is pending, both names are non-empty, and the class name
		// resolves through Class.forName.
		if (!client.pendingRetry && !TextUtils.isEmpty(client.getServiceClassName()) && !TextUtils.isEmpty(client.getServiceAccountName())) {
			try {
				Class.forName(client.getServiceClassName());
				return true;
			} catch (ClassNotFoundException e) {
				return false;
			}
		} else {
			return false;
		}
	}


	protected ServiceClient(Context context, Looper looper, ConnectionManager connectionManager, ApiAvailability apiAvailability, int clientVersion, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, String startServiceAction) {
		this.connectionState = 1;
		this.lastResponse = null;
		this.pendingRetry = false;
		this.connectionResponse = null;
		this.connectionSequence = new AtomicInteger(0);
		// Context, looper, connection manager and availability are each passed through
		// Preconditions.checkNotNull; the callbacks and startServiceAction may be null.
		Preconditions.checkNotNull(context, "Context must not be null");
		this.context = context;
		Preconditions.checkNotNull(looper, "Looper must not be null");
		this.looper = looper;
		Preconditions.checkNotNull(connectionManager, "Supervisor must not be null");
		this.connectionManager = connectionManager;
		Preconditions.checkNotNull(apiAvailability, "API availability must not be null");
		this.apiAvailability = apiAvailability;
		// The handler runs on the supplied looper, so every message posted below is handled on
		// that thread.
		this.handler = new ClientHandler(this, looper);
		this.clientVersion = clientVersion;
		this.connectionCallbacks = connectionCallbacks;
		this.connectionFailedListener = connectionFailedListener;
		this.startServiceAction = startServiceAction;
	}

	private final void updateState(int newState, IInterface service) {
		boolean connected = newState == 4;
		// Keeps the rule that a service is supplied exactly when the new state is 4. For example,
		// (4, null) and (1, svc) both fail this check.
		Preconditions.checkState(connected == (service != null));
		synchronized(this.stateLock) {
			this.connectionState = newState;
			this.connectedService = service;
			ServiceConnectionImpl connection = null;
			switch(newState) {
			case 1:
				// Acts only if a connection exists, and drops serviceConnection afterwards so a
				// second reset does nothing.
				if (this.serviceConnection != null) {
					String unbindAction = this.serviceInfo.getAction();
					Preconditions.checkNotNull(unbindAction);
					this.connectionManager.bindService(unbindAction, this.serviceInfo.getName(), this.serviceInfo.getFlags(), this.serviceConnection, this.getServiceAction2(), this.serviceInfo.isExported());
					this.serviceConnection = null;
				}
				break;
			case 2:
			case 3:
				// When connecting again while an earlier connection is still held, it is passed to
				// bindService and the sequence is raised. The new connection below then gets a
				// fresh number.
				if (this.serviceConnection != null && this.serviceInfo != null) {
					connection = this.serviceConnection;
					String action = this.serviceInfo.getAction();
					String name = this.serviceInfo.getName();
					// The message is built but never logged.
					(new StringBuilder(70 + String.valueOf(action).length() + String.valueOf(name).length())).append("Calling connect() while still connected, missing disconnect() for ").append(action).append(" on ").append(name);

					ConnectionManager manager = this.connectionManager;
					String previousAction = this.serviceInfo.getAction();
					Preconditions.checkNotNull(previousAction);
					manager.bindService(previousAction, this.serviceInfo.getName(), this.serviceInfo.getFlags(), connection, this.getServiceAction2(), this.serviceInfo.isExported());
					this.connectionSequence.incrementAndGet();
				}

				connection = this.serviceConnection = new ServiceConnectionImpl(this, this.connectionSequence.get());
				// connectionState already holds the new value here. So state 3 with a non-null
				// account name targets this app's own package and that name, and any other case
				// targets getDefaultPackageName and getServiceAction.
				if (this.connectionState == 3 && this.getServiceAccountName() != null) {
					this.serviceInfo = new ConnectionConfig(this.getContext().getPackageName(), this.getServiceAccountName(), true, ConnectionManager.getClientVersion(), false);
				} else {
					this.serviceInfo = new ConnectionConfig(this.getDefaultPackageName(), this.getServiceAction(), false, ConnectionManager.getClientVersion(), this.supportsServiceVersion());
				}

				// The exported flag from the config combined with getMinApkVersion below 17895000
				// is rejected with IllegalStateException.
				if (this.serviceInfo.isExported() && this.getMinApkVersion() < 17895000) {
					throw new IllegalStateException("Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: ".concat(String.valueOf(this.serviceInfo.getAction())));
				}

				ConnectionManager bindManager = this.connectionManager;
				String startAction = this.serviceInfo.getAction();
				Preconditions.checkNotNull(startAction);
				// If bindServiceAsync reports false, code 16 is posted through sendResultMessage
				// with the current sequence.
				if (!bindManager.bindServiceAsync(new ServiceKey(startAction, this.serviceInfo.getName(), this.serviceInfo.getFlags(), this.serviceInfo.isExported()), connection, this.getServiceAction2(), this.getBackgroundExecutor())) {
					String failedAction = this.serviceInfo.getAction();
					String failedName = this.serviceInfo.getName();
					(new StringBuilder(34 + String.valueOf(failedAction).length() + String.valueOf(failedName).length())).append("unable to connect to service: ").append(failedAction).append(" on ").append(failedName);
					this.sendResultMessage(16, (Bundle)null, this.connectionSequence.get());
				}
				break;
			case 4:
				Preconditions.checkNotNull(service);
				// Subclasses get the live interface here; the base version only records the time.
				this.onServiceConnected(service);
			}

		}
	}

	public boolean isConnecting() {
		synchronized(this.stateLock) {
			return this.connectionState == 2 || this.connectionState == 3;
		}
	}

	public boolean isConnected() {
		synchronized(this.stateLock) {
			return this.connectionState == 4;
		}
	}

	public void runCallback(Dispatchable dispatch) {
		dispatch.dispatch();
	}

	/**
	 * Stores the message before disconnecting, so it is already readable when the state returns to
	 * 1.
	 */
	public void setErrorMessage(String message) {
		this.errorMessage = message;
		this.disconnect2();
	}

	public void getRemoteService(IAccountAccessor accessor, Set scopes) {
		// This bundle replaces the empty extras passed to the constructor two lines later.
		Bundle requestBundle = this.getRequestBundle();
		int clientVersion = this.clientVersion;
		String sessionId = this.sessionId;
		int versionCode = ApiAvailability.CLIENT_VERSION_CODE;
		Scope[] emptyScopes = GetServiceRequest.EMPTY_SCOPES;
		Bundle requestExtras = new Bundle();
		Feature[] defaultFeatures = GetServiceRequest.EMPTY_FEATURES;
		Feature[] groupedFeatures = GetServiceRequest.EMPTY_FEATURES;
		GetServiceRequest request = new GetServiceRequest(6, clientVersion, versionCode, (String) null, (IBinder) null, emptyScopes, requestExtras, (Account) null, defaultFeatures, groupedFeatures, true, 0, false, sessionId);
		request.packageName = this.context.getPackageName();
		request.extras = requestBundle;
		if (scopes != null) {
			request.scopes = (Scope[])scopes.toArray(new Scope[0]);
		}

		// When an account is required and getAccount returns null, a placeholder account of type
		// com.google is sent with the accessor's binder. The usesDefaultAccount branch sends
		// getAccount as is, which may be null.
		if (this.requiresAccount()) {
			Account account = this.getAccount();
			if (account == null) {
				account = new Account("<<default account>>", "com.google");
			}

			request.account = account;
			if (accessor != null) {
				request.serviceBinder = accessor.asBinder();
			}
		} else if (this.usesDefaultAccount()) {
			request.account = this.getAccount();
		}

		request.features = EMPTY_FEATURES;
		request.featuresGrouped = this.getRequiredFeatures();
		if (this.usesExtendedRequest()) {
			request.hasCallingUid = true;
		}

		try {
			// Sends only if a broker is set; otherwise the request is dropped without any message.
			synchronized(this.serviceLock) {
				if (this.remoteService != null) {
					IGetServiceBroker broker = this.remoteService;
					int sequence = this.connectionSequence.get();

					broker.getService(new InitCallback(this, sequence), request);
				}
			}
		} catch (DeadObjectException e) {
			this.sendErrorMessage(3);
		} catch (SecurityException e) {
			throw e;
		} catch (RemoteException | RuntimeException e) {
			int sequence = this.connectionSequence.get();
			this.sendServiceResponse(8, (IBinder)null, (Bundle)null, sequence);
		}

	}

	public boolean requiresGooglePlayServices() {
		return true;
	}

	public abstract int getMinApkVersion();

	public final Feature[] getAvailableFeatures() {
		// Returns null until a response has been stored by setConnectionResponse.
		GetServiceResponse response = this.connectionResponse;
		return response == null ? null : response.features;
	}


	/**
	 * Throws RuntimeException unless the client is connected and serviceInfo is set.
	 */
	public String getCurrentPackageName() {
		if (this.isConnected()) {
			ConnectionConfig config = this.serviceInfo;
			if (config != null) {
				return config.getName();
			}
		}
		throw new RuntimeException("Failed to connect when checking package");
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	protected boolean supportsServiceDiscovery() {
		return false;
	}

	public boolean requiresAccount() {
		return false;
	}
	public void disconnect2() {
		// The sequence is raised before anything else is cleared. Messages stamped with the old
		// value then no longer match the current sequence.
		this.connectionSequence.incrementAndGet();
		synchronized(this.pendingRequests) {
			int size = this.pendingRequests.size();

			for(int i = 0; i < size; ++i) {
				CallbackProxy request = (CallbackProxy)this.pendingRequests.get(i);
				request.clearResult();
			}

			this.pendingRequests.clear();
		}

		synchronized(this.serviceLock) {
			this.remoteService = null;
		}

		this.updateState(1, (IInterface)null);
	}
	public final Context getContext() {
		return this.context;
	}

	/**
	 * Stores the listener first, then moves to state 2, which starts the bind.
	 */
	public void connect2(ResponseListener callback) {
		Preconditions.checkNotNull(callback, "Connection progress callbacks cannot be null.");
		this.responseListener = callback;
		this.updateState(2, (IInterface)null);
	}

	protected final void checkConnected() {
		if (!this.isConnected()) {
			throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
		}
	}

	public Feature[] getRequiredFeatures() {
		return EMPTY_FEATURES;
	}

	public Bundle getServiceExtras() {
		return null;
	}

	protected Bundle getRequestBundle() {
		return new Bundle();
	}

	public int getClientVersion() {
		return this.clientVersion;
	}

	protected String getServiceAccountName() {
		return null;
	}
	/**
	 * State 5 raises DeadObjectException, which is rethrown unchecked through sneakyThrow. Not
	 * being connected gives IllegalStateException, and a connected client without a service fails
	 * the null check.
	 */
	public final IInterface getService() {
		try {
			IInterface service;
			synchronized(this.stateLock) {
				if (this.connectionState == 5) {
					throw new DeadObjectException();
				}

				this.checkConnected();
				service = this.connectedService;
				Preconditions.checkNotNull(service, "Client is connected but service is null");
			}
			return service;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	protected abstract String getServiceClassName();

	protected abstract String getServiceAction();

	protected abstract IInterface createServiceInterface(IBinder binder);

	public abstract Account getAccount();
	protected abstract Set getScopes();
	protected abstract Executor getBackgroundExecutor();

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public interface ConnectionFailedListener {

      void onConnectionFailed(ConnectionResultLike result);
   }
	public interface ConnectionCallbacks {

		void onConnected2(final Bundle bundle);
		void onConnectionSuspended(int cause);
	}


	public class ResponseHandler implements ResponseListener {
		@Override
		public final void onResponse(ConnectionResultLike response) {

			// A retry re-requests the service with no accessor and the scopes from getScopes.
			// Otherwise the failure listener, if there is one, receives the response.
			if (response.needsRetry()) {
				ServiceClient.this.getRemoteService((IAccountAccessor)null, ServiceClient.this.getScopes());
			} else if (getConnectionFailedListener(ServiceClient.this) != null) {
				getConnectionFailedListener(ServiceClient.this).onConnectionFailed(response);
			}

		}
	}

	public interface ResponseListener {

		void onResponse(ConnectionResultLike response);
	}

	public interface Dispatchable {

		void dispatch();
	}


   protected void onServiceConnected(IInterface service) {
   	this.lastConnectedTime = System.currentTimeMillis();
   }

   protected void onConnectionResponse(ConnectionResultLike response) {
   	this.lastResponseCode = response.getResponseCode();
   	this.lastResponseTime = System.currentTimeMillis();
   }

   /**
    * Posts message 1 with the sequence as arg1, -1 as arg2, and the status, binder and bundle
    * wrapped in a ServiceResponseCallback.
    */
   protected void sendServiceResponse(int statusCode, IBinder binder, Bundle bundle, int sequenceId) {
   	this.handler.sendMessage(this.handler.obtainMessage(1, sequenceId, -1, new ServiceResponseCallback(this, statusCode, binder, bundle)));
   }

   protected void recordError(int reason) {
   	this.lastReason = reason;
   	this.lastReasonTime = System.currentTimeMillis();
   }

	public boolean usesExtendedRequest() {
		return false;
	}


   public boolean usesDefaultAccount() {
      return false;
   }
	/**
	 * Posts message 6 with the current sequence as arg1 and the error code as arg2.
	 */
	public void sendErrorMessage(int errorCode) {
		this.handler.sendMessage(this.handler.obtainMessage(6, this.connectionSequence.get(), errorCode));
	}

	public boolean hasConnectionResponse() {
		return this.connectionResponse != null;
	}

	public ConnectionResponse getConnectionConfig() {
		GetServiceResponse connectionResponse = this.connectionResponse;
		return connectionResponse == null ? null : connectionResponse.account;
	}

	/**
	 * True when getMinApkVersion is at least 211700000. The value becomes the last argument of the
	 * default-package ConnectionConfig in updateState.
	 */
	protected boolean supportsServiceVersion() {
		return this.getMinApkVersion() >= 211700000;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	protected String getDefaultPackageName() {
		return "com.google.android.gms";
	}

	/**
	 * Posts message 7 carrying a StatusCallback, with the given sequence as arg1 and -1 as arg2.
	 */
	protected final void sendResultMessage(int error, Bundle bundle, int sequenceId) {
		Handler handler = this.handler;
		StatusCallback statusCallback = new StatusCallback(this, error, (Bundle) null);

		handler.sendMessage(handler.obtainMessage(7, sequenceId, -1, statusCallback));
	}
	protected final String getServiceAction2() {
		String startServiceAction = this.startServiceAction;
		// Falls back to the context's class name when no start action was given.
		return startServiceAction == null ? this.context.getClass().getName() : startServiceAction;
	}
}
