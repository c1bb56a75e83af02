package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextParcelCreator implements Parcelable.Creator {
    /**
    * Called to reverse the function of writeToParcel, i.e. to deserialize the object.
    */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Reads fields until the end recorded in the header. Unknown ids are skipped, and if field
        // 2 is absent the text stays null.
        while (parcel.dataPosition() < objectHeader) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, objectHeader);
        return new TextParcel(str);
    }

    /** Create a size 'size' array of the parceled data structure. */
    @Override
    public final Object[] newArray(int size) {
        return new TextParcel[size];
    }
}
