/*
 * Carries a label, a byte payload and an int type, serialized as SafeParcel fields 2, 3 and 4 that
 * BytesParcelCreator reads back; it is the element type of ArrayParcel.items.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BytesParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BytesParcel> CREATOR = new BytesParcelCreator();

    public final String label;

    public final byte[] payload;

    public final int type;

    public BytesParcel(String label, byte[] payload, int type) {
        this.label = label;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // With false, a null label or payload is left out of the parcel and reads back as null.
        SafeParcelWriter.writeString(dest, 2, this.label, false);
        SafeParcelWriter.writeByteArray(dest, 3, this.payload, false);
        SafeParcelWriter.writeInt(dest, 4, this.type);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
