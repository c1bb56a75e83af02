/*
 * Abstract holder for one Client: anyone may set it, but only subclasses can read it. It stays
 * null until setClient runs.
 */
package app.api;

public abstract class ClientHolder {
    private Client client;

    protected Client getClient() {
        return this.client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
