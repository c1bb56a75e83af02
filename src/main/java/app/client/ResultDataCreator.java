/*
 * Decodes a ConnectionResponse, the type ResponseCreator reads as its field 4, from a
 * SafeParcel-encoded Parcel by walking tagged fields up to the end position given by the object
 * header. Field 1 is a nested ServiceConfig read through ServiceConfig.CREATOR. Fields 2 and 3 are
 * booleans, fields 4 and 6 are int arrays, field 5 is an int, and other ids are skipped.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ResultDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int header = SafeParcelReader.readHeader(parcel);
        final ServiceConfig serviceConfig = null;
        int[] secondIds = null;
        int[] firstIds = null;
        boolean secondFlag = false;
        int value = 0;
        boolean firstFlag = false;
        // config starts as null, so a parcel without field 1 yields a ConnectionResponse whose
        // ServiceConfig is null.
        ServiceConfig config = serviceConfig;
        while (parcel.dataPosition() < header) {
            final int fieldHeader = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    continue;
                }
                case 1: {
                    config = (ServiceConfig) SafeParcelReader.readParcelable(parcel, fieldHeader, ServiceConfig.CREATOR);
                    continue;
                }
                case 2: {
                    firstFlag = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                }
                case 3: {
                    secondFlag = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                }
                case 4: {
                    // Field 4 fills firstIds and field 6 fills secondIds, even though those locals
                    // are declared in the opposite order.
                    firstIds = SafeParcelReader.readIntArray(parcel, fieldHeader);
                    continue;
                }
                case 5: {
                    value = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 6: {
                    secondIds = SafeParcelReader.readIntArray(parcel, fieldHeader);
                    continue;
                }
            }
        }
        SafeParcelReader.finishObject(parcel, header);
        // Arguments run in field id order 1 to 6. For example, field 4 = [1, 2] with no field 6
        // gives firstIds [1, 2] and secondIds null.
        return new ConnectionResponse(config, firstFlag, secondFlag, firstIds, value, secondIds);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ConnectionResponse[n];
    }
}
