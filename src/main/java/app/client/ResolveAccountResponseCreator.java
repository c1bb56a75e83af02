/*
 * Rebuilds a ResolveAccountResponse by reading tagged fields until the header's end offset.
 * Unknown ids are skipped, and any absent field is left at 0, null or false.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ConnectionResultLike;
import app.safeparcel.SafeParcelReader;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = null;
        boolean z = false;
        int i = SafeParcelReader.readHeaderEnd(parcel);
        ConnectionResultLike connectionResult = null;
        int i2 = 0;
        // z2 receives field 4 and z receives field 5. The constructor takes them in that order, as
        // saveDefaultAccount then isFromCrossClientAuth, so swapping them silently flips the two
        // flags.
        boolean z2 = false;
        while (parcel.dataPosition() < i) {
            int i3 = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(i3)) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, i3);
                    break;
                case 2:
                    // The binder is kept raw here; it is wrapped as an account accessor later, in
                    // getAccountAccessor.
                    iBinder = SafeParcelReader.readBinder(parcel, i3);
                    break;
                case 3:
                    connectionResult = (ConnectionResultLike) SafeParcelReader.readParcelable(parcel, i3, ConnectionResultLike.CREATOR);
                    break;
                case 4:
                    z2 = SafeParcelReader.readBoolean(parcel, i3);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, i3);
                    break;
                default:
                    SafeParcelReader.skipField(parcel, i3);
                    break;
            }
        }
        SafeParcelReader.ensureEnd(parcel, i);
        // Version (field 1) comes first; the binder and the result follow as fields 2 and 3.
        return new ResolveAccountResponse(i2, iBinder, connectionResult, z2, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResolveAccountResponse[i];
    }
}
