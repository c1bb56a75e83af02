/*
 * Fetches the Account from an IAccountAccessor with the binder calling identity cleared. It
 * returns null when the accessor is null or the remote call throws RemoteException.
 */
package app.client;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

/**
* Reads the account from an {@link IAccountAccessor} with the calling identity cleared.
*/
public abstract class AccountHelper extends IAccountAccessor.AccountAccessorStub {
   public static Account getAccountSafely(IAccountAccessor accessor) {
      Account account = null;
      if (accessor != null) {
         long identity = Binder.clearCallingIdentity();

         try {
            try {
               account = accessor.getAccount();
            } catch (RemoteException e) {
            }
         } finally {
            // Restoring in finally resets the identity even when getAccount throws an unchecked
            // exception.
            Binder.restoreCallingIdentity(identity);
         }
      }

      return account;
   }
}
