package app.scan2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable set of display strings for one network. The first ten fields start null. The last six
 * start as "No Info Available", so an object only partly filled through setters still shows that
 * text.
 */
public class AdNetworkDetails implements Parcelable {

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
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen strings in a fixed order, which the Parcel constructor reads back one for
     * one. Adding, removing or reordering a field here without the same change there moves every
     * later value into the wrong field. A null string is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(detail);
        parcel.writeString(status);
        parcel.writeString(owner);
        parcel.writeString(version);
        parcel.writeString(license);
        parcel.writeString(author);
        parcel.writeString(developer);
        parcel.writeString(website);

        parcel.writeString(description);
        parcel.writeString(size);
        parcel.writeString(releaseDate);
        parcel.writeString(category);
        parcel.writeString(permissions);
        parcel.writeString(rating);
    }


    private String title;
    private String subtitle;
    private String detail;
    private String status;
    private String owner;
    private String version;
    private String license;
    private String author;
    private String developer;
    private String website;
    private String description = "No Info Available";
    private String size = "No Info Available";
    private String releaseDate = "No Info Available";
    private String category = "No Info Available";
    private String permissions = "No Info Available";
    private String rating = "No Info Available";

    public AdNetworkDetails() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Every field is overwritten, so the "No Info
     * Available" defaults survive only if the sender still held them.
     */
    protected AdNetworkDetails(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        detail = in.readString();
        status = in.readString();
        owner = in.readString();
        version = in.readString();
        license = in.readString();
        author = in.readString();
        developer = in.readString();
        website = in.readString();
        description = in.readString();
        size = in.readString();
        releaseDate = in.readString();
        category = in.readString();
        permissions = in.readString();
        rating = in.readString();
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRating() {
        return rating;
    }

    public String getStatus() {
        return status;
    }

    public String getOwner() {
        return owner;
    }

    public String getLicense() {
        return license;
    }

    public String getAuthor() {
        return author;
    }

    public String getWebsite() {
        return website;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDetail() {
        return detail;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
