/*
 * Decodes a GetServiceResponse from a SafeParcel-encoded Parcel by reading the object header and
 * looping over tagged fields until the end position it returns. Field 1 is a Bundle, field 2 a
 * Feature array built via Feature.CREATOR, field 3 an int and field 4 a nested ConnectionResponse
 * decoded through ConnectionResponse.CREATOR. Unknown ids are skipped.
 */
package app.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.Feature;
import safeparcel.SafeParcelReader;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int header = SafeParcelReader.readHeader(parcel);
        int value = 0;
        Feature[] features = null;
        Bundle bundle = null;
        // Every local starts at null or 0, so any field absent from the parcel reaches the
        // constructor as null or 0.
        ConnectionResponse connectionResponse = null;
        while (parcel.dataPosition() < header) {
            final int fieldHeader = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    continue;
                }
                case 1: {
                    bundle = SafeParcelReader.readBundle(parcel, fieldHeader);
                    continue;
                }
                case 2: {
                    features = (Feature[]) SafeParcelReader.readTypedArray(parcel, fieldHeader, Feature.CREATOR);
                    continue;
                }
                case 3: {
                    value = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 4: {
                    connectionResponse = (ConnectionResponse) SafeParcelReader.readParcelable(parcel, fieldHeader, ConnectionResponse.CREATOR);
                    continue;
                }
            }
        }
        SafeParcelReader.finishObject(parcel, header);
        // Arguments follow field ids 1, 2, 3, 4 rather than the order in which the locals are
        // declared. For example, a parcel with only field 3 = 5 gives GetServiceResponse(null,
        // null, 5, null).
        return new GetServiceResponse(bundle, features, value, connectionResponse);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new GetServiceResponse[n];
    }
}
