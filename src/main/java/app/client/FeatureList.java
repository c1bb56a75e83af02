/*
 * Parcelable, versioned list of ServiceStatus entries. It is written as safe-parcel field 1 (the
 * version) and field 2 (a typed list), and FeatureListCreator reads it back.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.safeparcel.ParcelableBase;
import app.safeparcel.SafeParcelWriter;

public class FeatureList extends ParcelableBase {
   public static final Parcelable.Creator<FeatureList> CREATOR = new FeatureListCreator();
   private final int version;
   private List features;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.version);
      SafeParcelWriter.writeTypedList(parcel, 2, this.features, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   public final void addFeature(ServiceStatus status) {
      // The list can be null when the constructor was given null or a parcel lacked field 2, so it
      // is created on the first add.
      if (this.features == null) {
         this.features = new ArrayList();
      }

      this.features.add(status);
   }

   public final int getVersion() {
      return this.version;
   }

   /**
    * Returns the stored list itself, possibly null, so later addFeature calls show through to the
    * caller.
    */
   public final List getFeatures() {
      return this.features;
   }

   public FeatureList(int version, List features) {
      this.version = version;
      this.features = features;
   }
}
