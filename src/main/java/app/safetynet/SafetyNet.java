/*
 * Holds the static wiring for the SafetyNet API: a client key and SafetyNetClientFactory are
 * bundled into one Api that SafetyNetClient passes to its ApiWrapper base, and getClient builds a
 * client bound to an Activity.
 */
package app.safetynet;

import android.app.Activity;
import app.api.Api;
import safetynet.internal.EmptyResult;
import safetynet.internal.SafetyNetInternalClient;

public abstract class SafetyNet {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new SafetyNetClientFactory();
    /**
     * Declared after CLIENT_BUILDER and CLIENT_KEY, so both are non-null when this Api is built.
     */
    public static final Api API = new Api("SafetyNet.API", CLIENT_BUILDER, CLIENT_KEY);

    public static final SafetyNetApi CLIENT_FACTORY = new EmptyResult();
    public static final SafetyNetInternalClient CLIENT = new SafetyNetInternalClient();

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient(activity);
    }
}
