/*
 * Holds one installed app's scan results (names, installer, PackageInfo, string lists of
 * permissions, intents and services, risk level, score and hashes) so they can be passed as a
 * Parcel. Callers fill it through setters, call resolveInstaller once packageInfo is set to derive
 * the installer label and system flag, and raise the score with addScore. writeToParcel and the
 * Parcel constructor move the fields in one fixed order, and the two must stay matched.
 */
package app.scan2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class AppDetails3 implements Parcelable {
    private String appName;

    private String packageName;

    private String installer;
    private PackageInfo packageInfo;

    /**
     * Defaults to false and has no getter; only resolveInstaller (from FLAG_SYSTEM) or reading a
     * Parcel changes it.
     */
    private boolean systemApp=false;

    private boolean hidden;

    /**
     * These raw lists are written and read as string lists, so their elements must be Strings; the
     * getters return these same references, so a caller's edits change this object.
     */
    private ArrayList permissions;

    private ArrayList suspiciousIntents;

    private ArrayList dangerousPermissions;
    private ArrayList adwareServices;
    private ArrayList intentActions;

    private ArrayList accessibilityServices;

    private AdPreferences manifestFlags;

    private AdNetworkDetails certInfo;
    private String riskLevel;
    /**
     * Starts at 0 and changes only through addScore or when read from a Parcel.
     */
    private int score;

    private String sha256;

    private String apkPath;
    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR has a null icon.
     */
    private Drawable icon;

    private String md5;

    private String sha1;

    /**
     * Written as a typed list and rebuilt with FeatureScore.CREATOR.
     */
    private ArrayList<FeatureScore> details;

    /**
     * Adds to the running total with no bound, so a negative value lowers it; for example, 0
     * followed by addScore(3) and addScore(-1) gives 2.
     */
    public void addScore(int value){
        score = score+value;
    }

    public ArrayList getAccessibilityServices() {
        return accessibilityServices;
    }

    public ArrayList getDangerousPermissions() {
        return dangerousPermissions;
    }

    public ArrayList getPermissions() {
        return permissions;
    }

    public String getMd5() {
        return md5;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSha256() {
        return sha256;
    }

    public AdNetworkDetails getCertInfo() {
        return certInfo;
    }

    public AdPreferences getManifestFlags() {
        return manifestFlags;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList getSuspiciousIntents() {
        return suspiciousIntents;
    }

    public ArrayList getAdwareServices() {
        return adwareServices;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getInstaller() {
        return installer;
    }

    public ArrayList getIntentActions() {
        return intentActions;
    }

    public PackageInfo getPackageInfo(){
        return packageInfo;
    }

    public int getScore() {
        return score;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setManifestFlags(AdPreferences manifestFlags){
        this.manifestFlags = manifestFlags;
    }

    public void setMd5(String md5){
        this.md5 = md5;
    }

    public void setAccessibilityServices(ArrayList accessibilityServices){
        this.accessibilityServices = accessibilityServices;
    }
    public void setDangerousPermissions(ArrayList dangerousPermissions){
        this.dangerousPermissions = dangerousPermissions;
    }

    public void setPermissions(ArrayList<String> permissions){
        this.permissions = permissions;
    }
    public void setApkPath(String path){
        this.apkPath  = path;
    }
    public void setSha1(String sha1){
        this.sha1 = sha1;
    }

    public void setCertInfo(AdNetworkDetails certInfo) {
        this.certInfo = certInfo;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setAdwareServices(ArrayList adwareServices) {
        this.adwareServices = adwareServices;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSuspiciousIntents(ArrayList suspiciousIntents) {
        this.suspiciousIntents = suspiciousIntents;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setIntentActions(ArrayList intentActions) {
        this.intentActions = intentActions;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public AppDetails3() { }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Call this after setPackageInfo. systemApp is recomputed only when packageInfo and its
     * applicationInfo are non-null; otherwise the prior value, false by default, decides the ADB
     * and System branches. Examples: null with FLAG_SYSTEM set gives "System"; null or "pc"
     * without it gives "ADB"; "pc" on a system app falls through and stores "pc"; any other
     * package name is stored as is.
     */
    public void resolveInstaller(String installerPackageName) {
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            systemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        // Objects.equals lets a null installer name pass without throwing, so null reaches the
        // later branches.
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
        // The field order here is the wire format, and the Parcel constructor reads in exactly the
        // same sequence. Adding, removing or reordering a field needs the same change in both
        // places.
        dest.writeString(this.appName);
        dest.writeString(this.packageName);
        dest.writeString(this.installer);
        dest.writeParcelable(this.packageInfo, flags);
        // Each boolean goes out as one byte, 1 or 0, and is read back as a non-zero check.
        dest.writeByte((byte) (this.systemApp ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        // A null list is written as a marker, and createStringArrayList turns it back into null,
        // so unset lists stay null after the round trip.
        dest.writeStringList(this.permissions);
        dest.writeStringList(this.suspiciousIntents);
        dest.writeStringList(this.dangerousPermissions);
        dest.writeStringList(this.intentActions);
        dest.writeStringList(this.adwareServices);
        dest.writeStringList(this.accessibilityServices);
        dest.writeParcelable(this.manifestFlags, flags);
        dest.writeParcelable(this.certInfo, flags);
        dest.writeString(this.riskLevel);
        dest.writeInt(this.score);
        dest.writeString(this.apkPath);
        dest.writeString(this.md5);
        dest.writeString(this.sha1);
        dest.writeString(this.sha256);
        dest.writeTypedList(this.details);
    }

    /**
     * Used by CREATOR. Each read consumes the next value, so any mismatch with writeToParcel
     * shifts every later field.
     */
    protected AppDetails3(Parcel in) {
        this.appName = in.readString();
        this.packageName = in.readString();
        this.installer = in.readString();
        // Each nested Parcelable is read with its own class's loader so the framework can locate
        // its CREATOR.
        this.packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        this.systemApp = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.permissions = in.createStringArrayList();
        this.suspiciousIntents = in.createStringArrayList();
        this.dangerousPermissions = in.createStringArrayList();
        this.intentActions = in.createStringArrayList();
        this.adwareServices = in.createStringArrayList();
        this.accessibilityServices = in.createStringArrayList();
        this.manifestFlags = in.readParcelable(AdPreferences.class.getClassLoader());
        this.certInfo = in.readParcelable(AdNetworkDetails.class.getClassLoader());
        this.riskLevel = in.readString();
        this.score = in.readInt();
        this.apkPath = in.readString();
        this.md5 = in.readString();
        this.sha1 = in.readString();
        this.sha256 = in.readString();
        this.details = in.createTypedArrayList(FeatureScore.CREATOR);
    }

    /**
     * The Parcelable contract requires this field. The framework calls createFromParcel to rebuild
     * instances and newArray for typed arrays, whose slots start null.
     */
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
