/*
 * Carries a short description of one app (package and display names, version code, source,
 * installer and label) as a Parcelable. Fields are filled by setters after the no-argument
 * constructor. writeToParcel and the Parcel constructor move them in one shared order.
 */
package app.scan2;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSummary implements Parcelable {
    private String packageName;
    private String appName;
    private int versionCode;
    private String source;

    private String installer;

    private String label;
    public AppSummary() {
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        dest.writeInt(this.versionCode);
        dest.writeString(this.source);
        dest.writeString(this.installer);
        dest.writeString(this.label);
    }

    /**
     * Reads fields in exactly the writeToParcel order, so a field added or reordered on only one
     * side shifts every later value.
     */
    protected AppSummary(Parcel in) {
        this.packageName = in.readString();
        this.appName = in.readString();
        this.versionCode = in.readInt();
        this.source = in.readString();
        this.installer = in.readString();
        this.label = in.readString();
    }

    /**
     * The framework calls createFromParcel to rebuild instances; newArray returns an array of null
     * slots.
     */
    public static final Parcelable.Creator<AppSummary> CREATOR = new Parcelable.Creator<AppSummary>() {
        @Override
        public AppSummary createFromParcel(Parcel source) {
            return new AppSummary(source);
        }

        @Override
        public AppSummary[] newArray(int size) {
            return new AppSummary[size];
        }
    };
}
