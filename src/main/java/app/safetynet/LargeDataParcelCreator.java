/*
 * Serializes and deserializes LargeDataParcel: writeData writes its five values as SafeParcel
 * fields 2 to 6, and createFromParcel reads the same ids back into a new instance. writeData is
 * static and package-visible, so LargeDataParcel.writeToParcel can call it with its own flags.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LargeDataParcelCreator implements Parcelable.Creator {

    /**
     * The flags are passed through to the nested Parcelables, so a caller adding
     * PARCELABLE_WRITE_RETURN_VALUE makes the descriptor close itself after it is written.
     */
    static void writeData(LargeDataParcel parcel, Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, parcel.getLabel(), false);
        // Nested Parcelables are written inside their own length-prefixed field; with false, a
        // null value produces no field.
        SafeParcelWriter.writeParcelable(out, 3, parcel.getDataHolder(), flags, false);
        SafeParcelWriter.writeParcelable(out, 4, parcel.getFileDescriptor(), flags, false);
        SafeParcelWriter.writeLong(out, 5, parcel.getTimestamp());
        SafeParcelWriter.writeByteArray(out, 6, parcel.getData(), false);
        // Writes the object's total length into the header reserved by beginObjectHeader;
        // createFromParcel later uses it as its loop bound.
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    /**
     * Called to reverse the function of writeToParcel, i.e. to deserialize the object.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its default here: null for the objects and 0 for
        // the timestamp.
        String label = null;
        DataHolder dataHolder = null;
        ParcelFileDescriptor fileDescriptor = null;
        long timestamp = 0;
        byte[] data = null;

        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            if (fieldId != 6) {
                                // Unknown ids are skipped by length, so the read stays aligned
                                // with the next field.
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                data = SafeParcelReader.createByteArray(parcel, header);
                            }
                        } else {
                            timestamp = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        fileDescriptor = (ParcelFileDescriptor)SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                } else {
                    dataHolder = (DataHolder)SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                }
            } else {
                label = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if the fields consumed did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        // The result has buffer and cacheDir unset, since neither is part of the parcel.
        return new LargeDataParcel(label, dataHolder, fileDescriptor, timestamp, data);
    }

    /** Create a size 'size' array of the parceled data structure. */
    @Override
    public final Object[] newArray(int size) {
        return new LargeDataParcel[size];
    }
}
