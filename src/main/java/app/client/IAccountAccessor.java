/*
 * Binder interface that supplies an Account. Its stub's asInterface returns the in-process
 * implementation when the binder has one and otherwise wraps the binder in an
 * AccountAccessorProxy.
 */
package app.client;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.binder.BinderBase;

public interface IAccountAccessor extends IInterface {
   Account getAccount() throws RemoteException;

   public abstract static class AccountAccessorStub extends BinderBase implements IAccountAccessor {
      public static IAccountAccessor asInterface(IBinder binder) {
         // A null binder maps to a null interface rather than a proxy, so callers must handle
         // null.
         if (binder == null) {
            return null;
         } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            return local instanceof IAccountAccessor ? (IAccountAccessor)local : new AccountAccessorProxy(binder);
         }
      }

      protected AccountAccessorStub() {
         super(null);
      }
   }
}
