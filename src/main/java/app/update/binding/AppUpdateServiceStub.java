/*
 * Service-side base for the update service, plus the standard conversion from a binder to the
 * service interface.
 */
package app.update.binding;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends BaseServiceCallbackStub
   implements AppUpdateServiceInterface
{

   public static AppUpdateServiceInterface asInterface(IBinder ibinder)
   {
      if (ibinder == null)
      {
         return null;
      }
      // Within the same process the binder returns the attached local object, so it is used
      // directly; otherwise calls go through AppUpdateServiceProxy, and a null binder yields null.
      IInterface iinterface = ibinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
      if (iinterface instanceof AppUpdateServiceInterface)
      {
         return (AppUpdateServiceInterface)iinterface;
      } else
      {
         return new AppUpdateServiceProxy(ibinder);
      }
   }

   /**
    * Subclasses must implement dispatchTransaction, which this class leaves abstract.
    */
   protected AppUpdateServiceStub()
   {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
   }
}
