/*
 * Base holding shared state for registering listeners against an intent filter: the filter, an
 * application context, a listener set and a registration flag.
 */
package app.update.binding;

import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

public abstract class ListenerRegistrar
{

   protected final ContextHolder listenerContext;
   private final Context appContext;
   private final IntentFilter intentFilter;
   protected final Set listeners = new HashSet();
   /**
    * Marked volatile so that a change made on one thread is seen by other threads without locking.
    */
   private volatile boolean registered = false;

   protected ListenerRegistrar(ContextHolder listenerContext1, IntentFilter intentfilter, Context context)
   {
      listenerContext = listenerContext1;
      intentFilter = intentfilter;
      appContext = ContextUtils.getApplicationContext(context);
   }
}
