/*
 * Wraps a single string that is written as SafeParcel field 2; LabelParcelCreator reads field 2
 * back into a new instance.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LabelParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LabelParcel> CREATOR = new LabelParcelCreator();

    /** Data payload. */
    private final String text;

    public LabelParcel(String label) {
        this.text = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null text writes no field at all, and the creator then passes null to the
        // constructor.
        SafeParcelWriter.writeString(parcel, 2, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
