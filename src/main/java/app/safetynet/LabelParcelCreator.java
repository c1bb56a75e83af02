package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabelParcelCreator implements Parcelable.Creator {
    /**
    * Called to reverse the function of writeToParcel, i.e. to deserialize the object.
    */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        // Unknown ids are skipped. If field 2 is missing, the label stays null.
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                label = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        return new LabelParcel(label);
    }

    /** Create a size 'size' array of the parceled data structure. */
    @Override
    public final Object[] newArray(int size) {
        return new LabelParcel[size];
    }
}
