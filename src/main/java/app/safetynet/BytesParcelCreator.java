/*
 * Rebuilds a BytesParcel by scanning SafeParcel fields up to the object's end and assigning each
 * known id to a local.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BytesParcelCreator implements Parcelable.Creator {
    /**
    * Called to reverse the function of writeToParcel, i.e. to deserialize the object.
    */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // A missing field keeps these defaults: a null label and payload, and a type of 0.
        String label = null;
        int type = 0;
        byte[] payload = null;
        // dataPosition advances with every read or skip, so the loop ends once the object's
        // declared length is consumed.
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        // Ids other than 2 to 4 are skipped by length, so a parcel with extra
                        // fields still parses.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    payload = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                label = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails with an exception when the read position does not land exactly on the object's
        // end.
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        return new BytesParcel(label, payload, type);
    }

    /** Create a size 'size' array of the parceled data structure. */
    @Override
    public final Object[] newArray(int size) {
        return new BytesParcel[size];
    }
}
