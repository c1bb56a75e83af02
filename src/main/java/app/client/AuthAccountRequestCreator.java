/*
 * Rebuilds an AuthAccountRequest from a parcel. It reads field headers until the end offset taken
 * from the object header, and dispatches on each field id.
 */
package app.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.safeparcel.SafeParcelReader;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A field that is missing from the parcel leaves 0 for the ints and null for both account
        // objects.
        GoogleSignInAccount googleSignInAccount = null;
        int i = 0;
        // Absolute parcel position where this object's fields end.
        int i2 = SafeParcelReader.readHeaderEnd(parcel);
        Account account = null;
        int i3 = 0;
        while (parcel.dataPosition() < i2) {
            int i4 = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(i4)) {
                case 1:
                    i3 = SafeParcelReader.readInt(parcel, i4);
                    break;
                case 2:
                    account = (Account) SafeParcelReader.readParcelable(parcel, i4, Account.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, i4);
                    break;
                case 4:
                    googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.readParcelable(parcel, i4, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so extra fields from a
                    // newer writer do not break reading.
                    SafeParcelReader.skipField(parcel, i4);
                    break;
            }
        }
        SafeParcelReader.ensureEnd(parcel, i2);
        // Argument order is version (field 1), account (field 2), session id (field 3), then
        // sign-in account (field 4).
        return new AuthAccountRequest(i3, account, i, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthAccountRequest[i];
    }
}
