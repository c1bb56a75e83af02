/*
 * Abstract type that is both an Api.Client and a ServiceConnection.
 */
package app.signin.api;

import android.content.ServiceConnection;

import app.api.Api;

public abstract class LifecycleServiceConnection implements Api.Client, ServiceConnection {
}
