package app.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One installed app in the hidden / third-party lists of MainHiddenAppsActivity: its label, package
 * name, icon resource id (inside that package) and a flag. Parcelable, so the lists travel to the
 * tab fragments under "data" and one entry to AppDetails under "app".
 */
public class AppEntry implements Parcelable {
    private final String name;
    private final String packageName;
    private final int iconResId;
    private final boolean flagged;

    public AppEntry(String name, String packageName, int iconResId, boolean flagged) {
        this.name = name;
        this.packageName = packageName;
        this.iconResId = iconResId;
        this.flagged = flagged;
    }

    protected AppEntry(Parcel in) {
        name = in.readString();
        packageName = in.readString();
        iconResId = in.readInt();
        flagged = in.readByte() != 0;
    }

    public static final Creator<AppEntry> CREATOR = new Creator<AppEntry>() {
        @Override
        public AppEntry createFromParcel(Parcel in) {
            return new AppEntry(in);
        }

        @Override
        public AppEntry[] newArray(int size) {
            return new AppEntry[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeInt(iconResId);
        dest.writeByte((byte) (flagged ? 1 : 0));
    }

    @Override
    public String toString() {
        return name + " (" + packageName + ")";
    }
}
