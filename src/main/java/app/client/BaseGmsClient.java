/*
 * Abstract service client that, at construction, takes its account and scope set from
 * ClientSettings and wraps the caller's callbacks in bridge objects before passing everything to
 * ServiceClient. The shorter constructors chain toward the eight-argument one, and the
 * six-argument form supplies the shared ConnectionManager and AvailabilityHelper. Requested scopes
 * go through getImpliedScopes, which subclasses may override, but only to return a subset. The
 * resulting set is stored and reported as required scopes only when the client requires an
 * account.
 */
package app.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.api.ClientRegistry;
import app.common.AvailabilityHelper;
import app.signin.api.ConnectionCallbacks;
import app.signin.api.ResultListener;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseGmsClient extends ServiceClient implements Api.ApiClient {
   private final ClientSettings clientSettings;
   private final Account account;
   private final Set expandedScopes;

   protected BaseGmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, ClientRegistry.ConnectionFailedListener failedListener, ClientRegistry.ConnectionCallbacks callbacks) {
      this(context, looper, serviceId, settings, (ConnectionCallbacks)failedListener, (ResultListener)callbacks);
   }

   // Implied scopes may only narrow the requested scopes, never add new ones.
   private final Set expandScopes(Set requestedScopes) {
      Set impliedScopes = this.getImpliedScopes(requestedScopes);
      Iterator iterator = impliedScopes.iterator();

      Scope scope;
      // Returns the implied set once every element is found among the requested scopes, and throws
      // on the first element that is not. Example: requested {a,b} with implied {a} returns {a},
      // while implied {a,c} throws on c.
      do {
         if (!iterator.hasNext()) {
            return impliedScopes;
         }

         scope = (Scope)iterator.next();
      } while(requestedScopes.contains(scope));
      throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
   }

   protected Set getImpliedScopes(Set scopes) {
      return scopes;
   }

   @Override
   public Set getRequiredScopes() {
      // A client that does not require an account reports no required scopes, even if scopes were
      // requested.
      return this.requiresAccount() ? this.expandedScopes : Collections.emptySet();
   }

   protected BaseGmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks, ResultListener resultListener) {
      // Both listeners pass through Preconditions.checkNotNull on this path, while the full
      // constructor accepts null and then passes null instead of a bridge.
      this(context, looper, ConnectionManager.getInstance(context), AvailabilityHelper.getInstance(), serviceId, settings, (ConnectionCallbacks)Preconditions.checkNotNull(callbacks), (ResultListener)Preconditions.checkNotNull(resultListener));
   }

   @Override
   public final Account getAccount() {
      return this.account;
   }

   @Override
   protected final Set getScopes() {
      return this.expandedScopes;
   }

   @Override
   protected final Executor getBackgroundExecutor() {
      return null;
   }

   protected BaseGmsClient(Context context, Looper looper, ConnectionManager connectionManager, AvailabilityHelper availabilityHelper, int serviceId, ClientSettings settings, ConnectionCallbacks callbacks, ResultListener resultListener) {
      super(context, looper, connectionManager, availabilityHelper, serviceId, callbacks == null ? null : new ConnectionCallbacksBridge(callbacks), resultListener == null ? null : new ResultBridge(resultListener), settings.getConnectionConfig());
      this.clientSettings = settings;
      this.account = settings.getAccount();
      // expandScopes runs inside the constructor, so a subclass override of getImpliedScopes is
      // called before that subclass's own fields are initialised.
      this.expandedScopes = this.expandScopes(settings.getRequestedScopes());
   }
}
