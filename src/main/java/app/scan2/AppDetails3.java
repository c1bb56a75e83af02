package app.scan2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Parcelable record of one scanned app: its components, scan outputs and an accumulated score.
 */
public class AppDetails3 implements Parcelable {
    private String packageName;

    private String versionName;

    private String installer;
    private PackageInfo packageInfo;

    private boolean systemApp=false;

    private boolean flagged;

    /**
     * These raw lists are parceled with writeStringList and read back with createStringArrayList,
     * so they should hold only strings. A null list comes back as null.
     */
    private ArrayList permissions;

    private ArrayList activities;

    private ArrayList services;
    private ArrayList providers;
    private ArrayList receivers;

    private ArrayList features;

    private AdPreferences scanResult;

    private AdNetworkDetails scanStatus;
    private String apkPath; // APK path
    private int score;

    private String status;

    private String dataPath; // path to data directory
    /**
     * The icon is not written to the parcel, so a copy read from a parcel has a null icon and must
     * reload it.
     */
    private Drawable icon;

    private String summary;

    private String version;

    private ArrayList<FeatureScore> details;

    /**
     * Adds to the running score with no bounds; a negative value lowers it.
     */
    public void addScore(int value){
        score = score+value;
    }

    public ArrayList getFeatures() {
        return features;
    }

    public ArrayList getServices() {
        return services;
    }

    public ArrayList getPermissions() {
        return permissions;
    }

    public String getSummary() {
        return summary;
    }

    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public AdNetworkDetails getScanStatus() {
        return scanStatus;
    }

    public AdPreferences getScanResult() {
        return scanResult;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public ArrayList getActivities() {
        return activities;
    }

    public ArrayList getProviders() {
        return providers;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getInstaller() {
        return installer;
    }

    public ArrayList getReceivers() {
        return receivers;
    }

    public PackageInfo getPackageInfo(){
        return packageInfo;
    }

    public int getScore() {
        return score;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setScanResult(AdPreferences scanResult){
        this.scanResult = scanResult;
    }

    public void setSummary(String summary){
        this.summary = summary;
    }

    public void setFeatures(ArrayList featureScores){
        this.features = featureScores;
    }
    public void setServices(ArrayList services){
        this.services = services;
    }

    public void setPermissions(ArrayList<String> permissions){
        this.permissions = permissions;
    }
    public void setDataPath(String path){
        this.dataPath  = path;
    }
    public void setVersion(String version){
        this.version = version;
    }

    public void setScanStatus(AdNetworkDetails scanStatus) {
        this.scanStatus = scanStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setProviders(ArrayList providers) {
        this.providers = providers;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivities(ArrayList activities) {
        this.activities = activities;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setReceivers(ArrayList receivers) {
        this.receivers = receivers;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public AppDetails3() { }

    @Override
    public int describeContents() {
        return 0;
    }

    public void resolveInstaller(String installerPackageName) {
        // Known installers are matched first. A null or "pc" installer maps to "ADB" unless
        // systemApp is set, and a null installer on a system app maps to "System". Any other name
        // is kept as given.
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            systemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        if (Objects.equals(installerPackageName, "com.android.vending")) {
            installer = "Play Store";
        } else if (Objects.equals(installerPackageName, "com.google.android.packageinstaller")) {
            installer = "Default Package Installer";
        } else if ((installerPackageName==null || "pc".equals(installerPackageName)) && !systemApp) {
            installer = "ADB";
        } else if (installerPackageName==null && systemApp) {
            installer = "System";
        } else {
            installer= installerPackageName;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in AppDetails3(Parcel) exactly, field for
        // field. A mismatch shifts every later value.
        dest.writeString(this.packageName);
        dest.writeString(this.versionName);
        dest.writeString(this.installer);
        dest.writeParcelable(this.packageInfo, flags);
        dest.writeByte((byte) (this.systemApp ? 1 : 0));
        dest.writeByte((byte) (this.flagged ? 1 : 0));
        dest.writeStringList(this.permissions);
        dest.writeStringList(this.activities);
        dest.writeStringList(this.services);
        dest.writeStringList(this.receivers);
        dest.writeStringList(this.providers);
        dest.writeStringList(this.features);
        dest.writeParcelable(this.scanResult, flags);
        dest.writeParcelable(this.scanStatus, flags);
        dest.writeString(this.apkPath);
        dest.writeInt(this.score);
        dest.writeString(this.dataPath);
        dest.writeString(this.summary);
        dest.writeString(this.version);
        dest.writeString(this.status);
        dest.writeTypedList(this.details);
    }

    protected AppDetails3(Parcel in) {
        this.packageName = in.readString();
        this.versionName = in.readString();
        this.installer = in.readString();
        // Nested parcelables are read with their own class loaders, so the types match what
        // writeToParcel wrote.
        this.packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        this.systemApp = in.readByte() != 0;
        this.flagged = in.readByte() != 0;
        this.permissions = in.createStringArrayList();
        this.activities = in.createStringArrayList();
        this.services = in.createStringArrayList();
        this.receivers = in.createStringArrayList();
        this.providers = in.createStringArrayList();
        this.features = in.createStringArrayList();
        this.scanResult = in.readParcelable(AdPreferences.class.getClassLoader());
        this.scanStatus = in.readParcelable(AdNetworkDetails.class.getClassLoader());
        this.apkPath = in.readString();
        this.score = in.readInt();
        this.dataPath = in.readString();
        this.summary = in.readString();
        this.version = in.readString();
        this.status = in.readString();
        // details is written with writeTypedList and rebuilt through FeatureScore.CREATOR, so
        // FeatureScore must stay Parcelable.
        this.details = in.createTypedArrayList(FeatureScore.CREATOR);
    }

    public static final Parcelable.Creator<AppDetails3> CREATOR = new Parcelable.Creator<AppDetails3>() {
        @Override
        public AppDetails3 createFromParcel(Parcel source) {
            return new AppDetails3(source);
        }

        @Override
        public AppDetails3[] newArray(int size) {
            return new AppDetails3[size];
        }
    };
}
