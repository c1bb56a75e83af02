/*
 * Client-side binder proxy for a remote account accessor: getAccount sends the request built by
 * obtainRequest under transaction code 2, then reads a typed Account back from the reply.
 */
package app.client;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.BaseProxy;
import app.ipc.ParcelUtils;

public final class AccountAccessorProxy extends BaseProxy implements AccountAccessor {
    AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel reply = transactAndReadReply(2, this.obtainRequest());
        Account account = (Account)ParcelUtils.readTypedObject(reply, Account.CREATOR);
        // The Account is read out before the reply parcel is recycled, because it is taken from
        // that parcel.
        reply.recycle();
        return account;
    }
}
