/*
 * Holds the results of scanning one installed package and carries them between Android components
 * as a Parcelable. AppScanner fills it through the setters, adds points with addRisk, and reads
 * the gathered lists back to score them. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor must read them back in exactly that order. The icon is not written, so it is
 * null in any copy rebuilt from a parcel.
 */
package app.scan2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Parcelable container with static analysis results for a single app.
 */
public class AppDetails2 implements Parcelable {

    private String appName;
    private String packageName;
    private String installer;
    private PackageInfo packageInfo;

    /**
     * Set only inside setInstaller from the package's FLAG_SYSTEM bit. It has no setter or getter
     * but is still written to the parcel.
     */
    private boolean system = false;
    private boolean hidden;

    /**
     * These raw lists hold permission or action name strings. writeToParcel writes them with
     * writeStringList, so their elements are expected to be Strings.
     */
    private ArrayList requestedPermissions;
    private ArrayList dangerousPermissions;
    private ArrayList extraIntents;
    private ArrayList intentActions;
    private ArrayList adwareServices;
    private ArrayList accessibilityServices;
    private AdPreferences manifestFlags;
    private AdNetworkDetails certInfo;

    private String riskLevel;
    /**
     * Running total that starts at 0 and grows only through addRisk. The manual checks add their
     * points here, and the ML path adds the rounded model output.
     */
    private float riskScore = 0f;
    /**
     * Read back with FeatureScore.CREATOR, so every entry must be a FeatureScore.
     */
    private ArrayList riskItems;
    /**
     * Not parcelled; it only survives while the same instance is used.
     */
    private Drawable icon;

    // adds to the risk score
    public void addRisk(float score) {
        // Nothing caps or resets the total, so running the same checks twice on one instance
        // counts them twice.
        riskScore += score;
    }


    public ArrayList getAccessibilityServices() {
        return accessibilityServices;
    }

    public ArrayList getExtraIntents() {
        return extraIntents;
    }

    public ArrayList getRequestedPermissions() {
        return requestedPermissions;
    }

    public AdNetworkDetails getCertInfo() {
        return certInfo;
    }

    public Drawable getIcon() {
        return icon;
    }

    public AdPreferences getManifestFlags() {
        return manifestFlags;
    }

    public String getAppName() {
        return appName;
    }

    public ArrayList getDangerousPermissions() {
        return dangerousPermissions;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList getAdwareServices() {
        return adwareServices;
    }

    public String getInstaller() {
        return installer;
    }

    public ArrayList getIntentActions() {
        return intentActions;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setAccessibilityServices(ArrayList accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public float getRiskScore() {
        return riskScore;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setRequestedPermissions(ArrayList requestedPermissions) {
        this.requestedPermissions = requestedPermissions;
    }

    public void setCertInfo(AdNetworkDetails certInfo) {
        this.certInfo = certInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setManifestFlags(AdPreferences manifestFlags) {
        this.manifestFlags = manifestFlags;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDangerousPermissions(ArrayList dangerousPermissions) {
        this.dangerousPermissions = dangerousPermissions;
    }

    public void setAdwareServices(ArrayList adwareServices) {
        this.adwareServices = adwareServices;
    }

    public void setInstaller(String installer) {
        // The system flag is recomputed from packageInfo here, so setPackageInfo must be called
        // first; otherwise system keeps its earlier value, which starts as false.
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            system = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        // Maps raw installer package names to labels. A null installer on a system app becomes
        // "System", and null or "pc" on a non-system app becomes "ADB". Any other value, including
        // "pc" on a system app, is stored unchanged, so a null input never leaves the label null.
        if (Objects.equals(installer, "com.android.vending")){
            this.installer = "Play Store";
        } else if (Objects.equals(installer, "com.google.android.packageinstaller")){
            this.installer = "Default Package Installer";
        } else if (installer == null && system){
            this.installer = "System";
        } else if ((Objects.equals(installer, "pc") || installer == null) && !system){
            this.installer = "ADB";
        } else {
            this.installer = installer;
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setIntentActions(ArrayList intentActions) {
        this.intentActions = intentActions;
    }

    public void setRiskItems(ArrayList riskItems) {
        this.riskItems = riskItems;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field; adding or moving one
        // write without the matching read shifts every later value.
        dest.writeString(this.appName);
        dest.writeString(this.packageName);
        dest.writeString(this.installer);
        dest.writeParcelable(this.packageInfo, flags);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte((byte) (this.system ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeStringList(this.requestedPermissions);
        dest.writeStringList(this.dangerousPermissions);
        dest.writeStringList(this.extraIntents);
        dest.writeStringList(this.intentActions);
        dest.writeStringList(this.adwareServices);
        dest.writeStringList(this.accessibilityServices);
        dest.writeParcelable(this.manifestFlags, flags);
        dest.writeParcelable(this.certInfo, flags);
        dest.writeString(this.riskLevel);
        dest.writeFloat(this.riskScore);
        dest.writeTypedList(this.riskItems);
    }

    public AppDetails2() {
    }

    /**
     * Restores the already-mapped installer label directly, without running setInstaller's mapping
     * again.
     */
    protected AppDetails2(Parcel in) {
        this.appName = in.readString();
        this.packageName = in.readString();
        this.installer = in.readString();
        this.packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        this.system = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.requestedPermissions = in.createStringArrayList();
        this.dangerousPermissions = in.createStringArrayList();
        this.extraIntents = in.createStringArrayList();
        this.intentActions = in.createStringArrayList();
        this.adwareServices = in.createStringArrayList();
        this.accessibilityServices = in.createStringArrayList();
        this.manifestFlags = in.readParcelable(AdPreferences.class.getClassLoader());
        this.certInfo = in.readParcelable(AdNetworkDetails.class.getClassLoader());
        this.riskLevel = in.readString();
        this.riskScore = in.readFloat();
        this.riskItems = in.createTypedArrayList(FeatureScore.CREATOR);
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<AppDetails2> CREATOR = new Parcelable.Creator<AppDetails2>() {
        @Override
        public AppDetails2 createFromParcel(Parcel source) {
            return new AppDetails2(source);
        }

        @Override
        public AppDetails2[] newArray(int size) {
            return new AppDetails2[size];
        }
    };
}
