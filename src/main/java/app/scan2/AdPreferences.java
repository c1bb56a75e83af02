/*
 * Holds four boolean ad flags and carries them between Android components through Parcelable. A
 * default-constructed object starts enabled, with opt-out, debug and logging off. The Parcel
 * constructor overwrites all four, reading them in the order writeToParcel writes them.
 */
package app.scan2;

import android.os.Parcel;
import android.os.Parcelable;

public class AdPreferences implements Parcelable {
    public static final Creator<AdPreferences> CREATOR = new Creator<AdPreferences>() {
        @Override
        public AdPreferences createFromParcel(Parcel in) {
            return new AdPreferences(in);
        }

        @Override
        public AdPreferences[] newArray(int size) {
            return new AdPreferences[size];
        }
    };
    private boolean optOut = false;
    private boolean enabled = true;
    private boolean debug = false;
    private boolean logging = false;


    /**
     * Any nonzero byte reads as true. The read order optOut, enabled, debug, logging must match
     * the writes, or the flags swap silently.
     */
    protected AdPreferences(Parcel in) {
        optOut = in.readByte() != 0;
        enabled = in.readByte() != 0;
        debug = in.readByte() != 0;
        logging = in.readByte() != 0;
    }
    public AdPreferences() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isOptOut() {
        return optOut;
    }

    public boolean isLogging() {
        return logging;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /**
     * Returns 0 since only plain bytes are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (optOut ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeByte((byte) (logging ? 1 : 0));
    }

}
