package app.signin.api;

import app.api.ClientRegistry;

/**
 * Base for connectionless clients. It holds a fixed message for methods those clients do not
 * support.
 */
public abstract class ConnectionlessClientBase extends ClientRegistry {
    private final String message;

    // The passed message is ignored; the fixed text is always stored.
    public ConnectionlessClientBase(String message) {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }
}
