/*
 * Pairs an API name with a ClientBuilder and a ClientKey, and nests the types used to build and
 * drive a client. ClientBuilder's buildClientWithCallbacks forwards to buildClient, which a
 * concrete builder must override. The ApiClient interface covers connecting and disconnecting,
 * scopes, required version, available features, endpoint name, error text and callback dispatch.
 */
package app.api;

import android.content.Context;
import android.os.Looper;

import java.util.Set;

import app.client.ClientSettings;
import app.client.IAccountAccessor;
import app.client.Preconditions;
import app.client.ServiceClient;
import app.common.Feature;
import app.signin.api.ConnectionCallbacks;
import app.signin.api.ResultListener;

public final class Api {
    private final ClientBuilder clientBuilder;
    private final ClientKey clientKey;
    private final String name;

    /**
     * The builder and key are checked before any field is set, so a null fails here instead of
     * later. The name is not checked and may be null.
     */
    public Api(String name, ClientBuilder clientBuilder, ClientKey clientKey) {
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public final ClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public final String getName() {
        return name;
    }

    public static abstract class ClientKeyBase {
    }

    public static abstract class ClientBuilderBase {
    }

    public static abstract class ClientBuilder extends ClientBuilderBase {
        /**
         * The default throws UnsupportedOperationException, so a subclass must override this. Both
         * build paths end here.
         */
        public ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object o, ConnectionCallbacks listener, ResultListener listener2) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        /**
         * The registry listeners can be passed as-is because ConnectionFailedListener extends
         * ConnectionCallbacks and ResultCallbacks extends ResultListener.
         */
        public ApiClient buildClientWithCallbacks(Context context, Looper looper, ClientSettings clientSettings, Object o, ClientRegistry.ConnectionFailedListener connectionFailedListener, ClientRegistry.ResultCallbacks resultCallbacks) {
            return buildClient(context, looper, clientSettings, o, connectionFailedListener, resultCallbacks);
        }
    }

    public static final class ClientKey extends ClientKeyBase {
    }

    public interface ClientBase {
    }

    public interface ApiOptions {
    }

    public interface ApiClient extends ClientBase {
        boolean isConnecting();

        boolean isConnected();

        void connect(ServiceClient.ResponseListener responseListener);

        Set getScopes();

        void setErrorMessage(String errorMessage);

        void getRemoteService(IAccountAccessor iAccountAccessor, Set set);

        boolean requiresSignIn();

        int getMinVersion();

        Feature[] getAvailableFeatures();

        String getEndpointName();

        String getLastErrorMessage();

        boolean requiresService();

        void disconnect();

        void runCallback(ServiceClient.Dispatchable dispatchable);
    }

}
