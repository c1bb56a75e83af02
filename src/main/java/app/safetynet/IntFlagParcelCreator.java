/*
 * Deserializes an IntFlagParcel by reading SafeParcel fields until the object's end, taking field
 * 2 as count and field 3 as enabled.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntFlagParcelCreator implements Parcelable.Creator {
    /**
    * Called to reverse the function of writeToParcel, i.e. to deserialize the object.
    */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields leave count at 0 and enabled at false.
        int count = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    // Any other id is skipped by its length without failing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                count = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the end position from validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        return new IntFlagParcel(count, enabled);
    }

    /** Create a size 'size' array of the parceled data structure. */
    @Override
    public final Object[] newArray(int size) {
        return new IntFlagParcel[size];
    }
}
