/*
 * Process-wide connection manager. getInstance lazily creates one ConnectionManagerImpl under a
 * shared lock, bound to the application context and to either the main looper or the looper of a
 * lazily started HandlerThread. Subclasses supply the asynchronous bind and the unbind operations,
 * each keyed by a ConnectionInfo.
 */
package app.client;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {
   static HandlerThread handlerThread;
   private static final Object lock = new Object();
   private static ConnectionManagerImpl instance;
   private static int clientVersion = 4225;
   private static boolean useMainLooper;

   public static int getClientVersion() {
      return clientVersion;
   }

   public final void bindService(String action, String packageName, int bindFlags, ServiceConnection connection, String clientName, boolean useDynamicLookup) {
      this.unbindService(new ConnectionInfo(action, packageName, bindFlags, useDynamicLookup), connection, clientName);
   }

   protected abstract boolean bindServiceAsync(ConnectionInfo info, ServiceConnection connection, String clientName, Executor executor);

   public static ConnectionManager getInstance(Context context) {
      synchronized(lock) {
         // Only the first caller's context is used. Later calls return the same instance whatever
         // context they pass.
         if (instance == null) {
            instance = new ConnectionManagerImpl(context.getApplicationContext(), useMainLooper ? getHandlerThread().getLooper() : context.getMainLooper());
         }
      }
      return instance;
   }

   public static HandlerThread getHandlerThread() {
      synchronized(lock) {
         // The thread is created and started inside the lock, so every caller receives a single
         // running thread whose looper is ready to fetch.
         if (handlerThread == null) {
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            return handlerThread;
         } else {
            return handlerThread;
         }
      }
   }

   protected abstract void unbindService(ConnectionInfo info, ServiceConnection connection, String clientName);
}
