/*
 * Holds a connection result (account config, success and retry flags, capability and feature
 * arrays, version) and flattens it into a Parcel. Each field is written under a fixed id from 1 to
 * 6, inside a header that writeToParcel opens and then closes.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractParcelable;
import app.parcel.ParcelWriter;

public class ConnectionResponse extends AbstractParcelable {
   /**
    * Parcels produced by writeToParcel are turned back into objects through this creator.
    */
   public static final Parcelable.Creator<ConnectionResponse> CREATOR = new ResultDataCreator();
   private final ServiceConfig accountAccessor;
   private final boolean isSuccess;
   private final boolean needsRetry;
   private final int[] capabilities;
   private final int version;
   private final int[] features;

   /**
    * The arrays are stored as given, and the getters hand back those same arrays, so changes made
    * by a caller show up here.
    */
   public ConnectionResponse(ServiceConfig accessor, boolean isSuccess, boolean needsRetry, int[] capabilities, int version,
         int[] features) {
      this.accountAccessor = accessor;
      this.isSuccess = isSuccess;
      this.needsRetry = needsRetry;
      this.capabilities = capabilities;
      this.version = version;
      this.features = features;
   }

   public final ServiceConfig getAccountAccessor() {
      return this.accountAccessor;
   }

   public boolean needsRetry() {
      return this.needsRetry;
   }

   public int[] getFeatures() {
      return this.features;
   }

   public int getVersion() {
      return this.version;
   }

   public int[] getCapabilities() {
      return this.capabilities;
   }

   public boolean isSuccess() {
      return this.isSuccess;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // finishHeader needs the position returned by beginHeader, so every field write must stay
      // between the two calls. Renumbering an id would break readers that look fields up by id.
      int headerPosition = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeParcelable(parcel, 1, this.accountAccessor, flags, false);
      ParcelWriter.writeBoolean(parcel, 2, this.isSuccess());
      ParcelWriter.writeBoolean(parcel, 3, this.needsRetry());
      ParcelWriter.writeIntArray(parcel, 4, this.getCapabilities(), false);
      ParcelWriter.writeInt(parcel, 5, this.getVersion());
      ParcelWriter.writeIntArray(parcel, 6, this.getFeatures(), false);
      ParcelWriter.finishHeader(parcel, headerPosition);
   }
}
