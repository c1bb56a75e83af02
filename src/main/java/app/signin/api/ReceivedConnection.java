/*
 * Immutable holder grouping an OooOo0O_2 client, an int flags value and the ApiInstance host, as
 * public final fields set once in the constructor.
 */
package app.signin.api;

import app.api.ApiInstance;

public final class ReceivedConnection {
    public final com.google.android.gms.common.api.internal.OooOo0O_2 client;
    public final int flags;
    public final ApiInstance host;

    public ReceivedConnection(com.google.android.gms.common.api.internal.OooOo0O_2 oooOo0O_2, int i, ApiInstance api) {
        this.client = oooOo0O_2;
        this.flags = i;
        this.host = api;
    }
}
