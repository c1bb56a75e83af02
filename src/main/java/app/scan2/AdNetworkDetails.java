/*
 * Carries sixteen display strings between Android components through the Parcelable contract. A
 * caller fills a default-constructed object through the setters. writeToParcel flattens all
 * sixteen fields in one fixed order, and CREATOR rebuilds a copy through the protected Parcel
 * constructor, which reads them back in that same order. Nothing in the parcel names or counts the
 * fields, so the write sequence and the read sequence are the only agreement between the two sides
 * and must change together.
 */
package app.scan2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable details of an app's signing certificate, as display strings. The first ten fields
 * start null. The last six start as "No Info Available", so an object only partly filled through
 * setters still shows that text.
 */
public class AdNetworkDetails implements Parcelable {

    /**
     * Android finds this static field by its name when it unparcels the class. createFromParcel
     * leaves all reading to the Parcel constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<AdNetworkDetails> CREATOR = new Creator<AdNetworkDetails>() {
        @Override
        public AdNetworkDetails createFromParcel(Parcel in) {
            return new AdNetworkDetails(in);
        }

        @Override
        public AdNetworkDetails[] newArray(int size) {
            return new AdNetworkDetails[size];
        }
    };

    /**
     * Returns 0 because only Strings are written, and none of them is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Order matters here: swapping two lines without swapping the matching reads would, for
        // example, land the md5 string in sha1 on the receiving side with no error.
        parcel.writeString(appLabel);
        parcel.writeString(packageName);
        parcel.writeString(subjectDn);
        parcel.writeString(issuerDn);
        parcel.writeString(serialNumber);
        parcel.writeString(signatureAlgorithm);
        parcel.writeString(signatureHash);
        parcel.writeString(md5);
        parcel.writeString(sha1);
        parcel.writeString(sha256);

        // A subject-name field that still holds its default goes out as the literal "No Info
        // Available" text, so the receiver sees that text rather than null.
        parcel.writeString(commonName);
        parcel.writeString(organizationalUnit);
        parcel.writeString(organization);
        parcel.writeString(locality);
        parcel.writeString(state);
        parcel.writeString(country);
    }


    private String appLabel;
    private String packageName;
    private String subjectDn;
    private String issuerDn;
    private String serialNumber;
    private String signatureAlgorithm;
    private String signatureHash;
    private String md5;
    private String sha1;
    private String sha256;
    /**
     * A setter called with null replaces this default with null, and that null is what gets
     * parcelled and read back.
     */
    private String commonName = "No Info Available";
    private String organizationalUnit = "No Info Available";
    private String organization = "No Info Available";
    private String locality = "No Info Available";
    private String state = "No Info Available";
    private String country = "No Info Available";

    /**
     * Used when building an object field by field; nothing is validated, so any field can be left
     * null.
     */
    public AdNetworkDetails() {
    }

    /**
     * Each read replaces a field's initializer value, so the six defaults survive only if the
     * sender wrote them; a null written on the other side arrives here as null.
     */
    protected AdNetworkDetails(Parcel in) {
        appLabel = in.readString();
        packageName = in.readString();
        subjectDn = in.readString();
        issuerDn = in.readString();
        serialNumber = in.readString();
        signatureAlgorithm = in.readString();
        signatureHash = in.readString();
        md5 = in.readString();
        sha1 = in.readString();
        sha256 = in.readString();
        commonName = in.readString();
        organizationalUnit = in.readString();
        organization = in.readString();
        locality = in.readString();
        state = in.readString();
        country = in.readString();
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCountry() {
        return country;
    }

    public String getIssuerDn() {
        return issuerDn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSignatureHash() {
        return signatureHash;
    }

    public String getMd5() {
        return md5;
    }

    public String getSha256() {
        return sha256;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSubjectDn() {
        return subjectDn;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setIssuerDn(String issuerDn) {
        this.issuerDn = issuerDn;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOrganizationalUnit(String organizationalUnit) {
        this.organizationalUnit = organizationalUnit;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSignatureHash(String signatureHash) {
        this.signatureHash = signatureHash;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSubjectDn(String subjectDn) {
        this.subjectDn = subjectDn;
    }
}
