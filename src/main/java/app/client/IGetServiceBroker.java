/*
 * Binder interface that sends a GetServiceRequest together with the callbacks that receive the
 * reply.
 */
package app.client;

import android.os.IInterface;

public interface IGetServiceBroker extends IInterface {
   void getService(IGmsCallbacks callbacks, GetServiceRequest request);
}
