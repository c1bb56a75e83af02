/*
 * Connectionless client that keeps its ApiInstance host and passes the fixed unsupported-method
 * message to its base.
 */
package app.signin.api;

import app.api.ApiInstance;

public final class UnsupportedConnectionlessClient extends ConnectionlessClientBase {
    private final ApiInstance host;

    public UnsupportedConnectionlessClient(ApiInstance api) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.host = api;
    }
}
