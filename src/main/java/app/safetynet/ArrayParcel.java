/*
 * Holds a timestamp, an array of BytesParcel items, a level and an enabled flag, and writes them
 * as SafeParcel fields 2 to 5, the same ids ArrayParcelCreator reads back.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ArrayParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ArrayParcel> CREATOR = new ArrayParcelCreator();

    public final long timestamp;

    public final BytesParcel[] items;

    public final int level;

    public final boolean enabled;

    public ArrayParcel(long timestamp, BytesParcel[] items, int level, boolean enabled) {
        this.timestamp = timestamp;
        this.items = items;
        this.enabled = enabled;
        // level is kept only when enabled is true; otherwise it is stored as -1, so ArrayParcel(0,
        // items, 7, false) writes -1 in field 4.
        if (enabled) {
            this.level = level;
        } else {
            this.level = -1;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 2, this.timestamp);
        // Each item is written through its own writeToParcel; with false, a null array adds no
        // field and reads back as null.
        SafeParcelWriter.writeTypedArray(parcel, 3, this.items, flags, false);
        SafeParcelWriter.writeInt(parcel, 4, this.level);
        SafeParcelWriter.writeBoolean(parcel, 5, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
