/*
 * Rebuilds a ServiceConfig from a SafeParcel-encoded Parcel. createFromParcel reads the object
 * header and uses the returned value as the end position, then reads field headers until the
 * parcel position reaches it. Field ids 1 to 5 go into three ints and two flags, and fields
 * missing from the parcel keep their defaults of 0 or false.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int header = safeparcel.SafeParcelReader.readHeader(parcel);
        int firstInt = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int secondInt = 0;
        int thirdInt = 0;
        while (parcel.dataPosition() < header) {
            final int fieldHeader = safeparcel.SafeParcelReader.readFieldHeader(parcel);
            switch (safeparcel.SafeParcelReader.getFieldId(fieldHeader)) {
                default: {
                    // Unknown ids are skipped, so a parcel that carries extra fields still
                    // decodes.
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    continue;
                }
                case 1: {
                    firstInt = safeparcel.SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 2: {
                    firstFlag = safeparcel.SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                }
                case 3: {
                    secondFlag = safeparcel.SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                }
                case 4: {
                    secondInt = safeparcel.SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 5: {
                    thirdInt = safeparcel.SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
            }
        }
        safeparcel.SafeParcelReader.finishObject(parcel, header);
        // Arguments follow field id order 1 to 5, so a parcel holding only field 4 = 7 yields
        // ServiceConfig(0, false, false, 7, 0).
        return new ServiceConfig(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // Returns an array of n null slots, as the Parcelable.Creator contract expects.
        return new ServiceConfig[n];
    }
}
