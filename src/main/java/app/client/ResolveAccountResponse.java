/*
 * Parcelable reply that holds a connection result, an optional service binder and two flags. These
 * are written as tagged fields 1 to 5, which ResolveAccountResponseCreator reads back. The binder
 * is exposed as an IAccountAccessor, and equality compares only the result and the accessor.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ConnectionResultLike;
import app.safeparcel.AbstractSafeParcelable;
import app.safeparcel.SafeParcelWriter;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    private final ConnectionResultLike connectionResult;
    private final boolean isFromCrossClientAuth;
    private final boolean saveDefaultAccount;
    /**
     * Raw binder kept for parcelling; callers get a typed view of it through getAccountAccessor.
     */
    final IBinder serviceBinder;
    final int versionCode;

    ResolveAccountResponse(int i, IBinder iBinder, ConnectionResultLike connectionResultLike, boolean z, boolean z2) {
        this.versionCode = i;
        this.serviceBinder = iBinder;
        this.connectionResult = connectionResultLike;
        this.saveDefaultAccount = z;
        this.isFromCrossClientAuth = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolveAccountResponse)) {
            return false;
        }
        ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) obj;
        if (this.connectionResult.equals(resolveAccountResponse.connectionResult) && ObjectHelper.equal(getAccountAccessor(), resolveAccountResponse.getAccountAccessor())) {
            return true;
        }
        return false;
    }

    public final ConnectionResultLike getConnectionResult() {
        return this.connectionResult;
    }

    public final IAccountAccessor getAccountAccessor() {
        // A null binder gives null; otherwise the binder is wrapped through asInterface on every
        // call rather than cached.
        return this.serviceBinder == null ? null : IAccountAccessor.AccountAccessorStub.asInterface(this.serviceBinder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // These field ids must stay in step with ResolveAccountResponseCreator: field 4 holds
        // saveDefaultAccount and field 5 holds isFromCrossClientAuth.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeBinder(parcel, 2, this.serviceBinder, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.connectionResult, i, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.saveDefaultAccount);
        SafeParcelWriter.writeBoolean(parcel, 5, this.isFromCrossClientAuth);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
