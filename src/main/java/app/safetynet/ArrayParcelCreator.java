/*
 * Rebuilds an ArrayParcel from a parcel by walking the SafeParcel fields that
 * ArrayParcel.writeToParcel emits and matching each one by field id.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ArrayParcelCreator implements Parcelable.Creator {
    /**
    * Called to reverse the function of writeToParcel, i.e. to deserialize the object.
    */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data, which bounds the
        // loop below.
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stay for any field absent from the parcel, e.g. items stays null if field
        // 3 was never written.
        long timestamp = 0;
        BytesParcel[] items = null;
        int level = 0;
        boolean enabled = false;

        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            // Unknown ids are skipped by their length, so extra fields do not
                            // break reading.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        level = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    // Each element is built with BytesParcel.CREATOR.
                    items = (BytesParcel[])SafeParcelReader.createTypedArray(parcel, header, BytesParcel.CREATOR);
                }
            } else {
                timestamp = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Throws if the read position does not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        // The constructor reapplies the enabled rule, so a level read from field 4 becomes -1 when
        // enabled is false.
        return new ArrayParcel(timestamp, items, level, enabled);
    }

    /** Create a size 'size' array of the parceled data structure. */
    @Override
    public final Object[] newArray(int size) {
        return new ArrayParcel[size];
    }
}
