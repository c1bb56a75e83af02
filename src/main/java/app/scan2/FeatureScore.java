/*
 * Carries a feature name with its confidence and weight, and lets Android pass it between
 * components through a Parcel.
 */
package app.scan2;

import android.os.Parcel;
import android.os.Parcelable;

public class FeatureScore implements Parcelable {
    String name;
    float confidence;
    float weight;

    public FeatureScore(String name, float confidence, float weight) {
        this.name = name;
        this.confidence = confidence;
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeFloat(this.confidence);
        dest.writeFloat(this.weight);
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: name, confidence, weight;
     * changing one side alone misreads the parcel.
     */
    protected FeatureScore(Parcel in) {
        this.name = in.readString();
        this.confidence = in.readFloat();
        this.weight = in.readFloat();
    }

    /**
     * CREATOR is the static field the Parcel framework looks up to rebuild single instances and
     * arrays.
     */
    public static final Parcelable.Creator<FeatureScore> CREATOR = new Parcelable.Creator<FeatureScore>() {
        @Override
        public FeatureScore createFromParcel(Parcel source) {
            return new FeatureScore(source);
        }

        @Override
        public FeatureScore[] newArray(int size) {
            return new FeatureScore[size];
        }
    };
}
