/*
 * Reads a ServiceStatus from a parcel of up to nine tagged fields. It loops until the end offset
 * given by the header, then passes the values to the constructor by field number.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.SafeParcelReader;

public final class ClientSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int j = 0;
        int k = 0;
        int i = SafeParcelReader.readHeaderEnd(parcel);
        int m = 0;
        long l2 = 0;
        long l1 = 0;
        String str2 = null;
        int n = 0;
        // Field 9 alone defaults to -1 when absent; every other missing field stays 0 or null.
        int n2 = -1;
        while (parcel.dataPosition() < i) {
            int i1 = SafeParcelReader.readFieldHeader(parcel);
            // Field ids map in order to m, j, k, l2, l1, str2, str, n and n2. The constructor call
            // takes them in that same 1-to-9 order, so field 4 lands in the fourth argument.
            switch (SafeParcelReader.getFieldId(i1)) {
                case 1:
                    m = SafeParcelReader.readInt(parcel, i1);
                    break;
                case 2:
                    j = SafeParcelReader.readInt(parcel, i1);
                    break;
                case 3:
                    k = SafeParcelReader.readInt(parcel, i1);
                    break;
                case 4:
                    l2 = SafeParcelReader.readLong(parcel, i1);
                    break;
                case 5:
                    l1 = SafeParcelReader.readLong(parcel, i1);
                    break;
                case 6:
                    str2 = SafeParcelReader.readString(parcel, i1);
                    break;
                case 7:
                    str = SafeParcelReader.readString(parcel, i1);
                    break;
                case 8:
                    n = SafeParcelReader.readInt(parcel, i1);
                    break;
                case 9:
                    n2 = SafeParcelReader.readInt(parcel, i1);
                    break;
                default:
                    // Unrecognised ids are skipped by length instead of making the read fail.
                    SafeParcelReader.skipField(parcel, i1);
                    break;
            }
        }
        SafeParcelReader.ensureEnd(parcel, i);
        return new ServiceStatus(m, j, k, l2, l1, str2, str, n, n2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array, so callers of newArray get a ServiceStatus[] of the requested length.
        return new ServiceStatus[i];
    }
}
