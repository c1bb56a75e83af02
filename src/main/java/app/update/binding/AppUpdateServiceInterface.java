/*
 * Binder interface for requesting update info; results arrive later through the callback passed
 * in.
 */
package app.update.binding;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateServiceInterface
   extends IInterface
{

   void fetchUpdateInfo(String s, Bundle bundle, AppUpdateCallback appupdatecallback)
      throws RemoteException;
}
