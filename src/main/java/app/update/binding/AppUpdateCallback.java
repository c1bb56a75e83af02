/*
 * Binder callback interface that receives an update result or an error, each as a Bundle.
 */
package app.update.binding;

import android.os.Bundle;
import android.os.IInterface;

public interface AppUpdateCallback
   extends IInterface
{

   void onUpdateInfo(Bundle bundle);

   void onUpdateError(Bundle bundle);
}
