/*
 * Immutable, parcelable record of one service's status: a status code, API and feature versions,
 * start and end times, package name, session token, priority and flags. It is written as nine
 * safe-parcel fields and is the element type FeatureList serialises.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelableBase;
import app.safeparcel.SafeParcelWriter;

public class ServiceStatus extends ParcelableBase {
   public static final Parcelable.Creator<ServiceStatus> CREATOR = new ServiceStatusCreator();
   private final int statusCode;
   private final String packageName;
   private final String sessionToken;
   private final long startTime;
   private final int featureVersion;
   private final int apiVersion;
   private final long endTime;
   private final int priority;
   private final int flags;

   @Override
   public final void writeToParcel(Parcel parcel, int parcelFlags) {
      // Ids 1 to 9 follow the constructor parameter order rather than the field declaration order.
      // When reordering these calls, each id must stay paired with the same value.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
      SafeParcelWriter.writeInt(parcel, 2, this.apiVersion);
      SafeParcelWriter.writeInt(parcel, 3, this.featureVersion);
      SafeParcelWriter.writeLong(parcel, 4, this.startTime);
      SafeParcelWriter.writeLong(parcel, 5, this.endTime);
      SafeParcelWriter.writeString(parcel, 6, this.packageName, false);
      SafeParcelWriter.writeString(parcel, 7, this.sessionToken, false);
      SafeParcelWriter.writeInt(parcel, 8, this.priority);
      SafeParcelWriter.writeInt(parcel, 9, this.flags);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   /**
    * Nothing is validated: null strings, negative times and any code values are stored as given.
    */
   public ServiceStatus(int statusCode, int apiVersion, int featureVersion, long startTime, long endTime, String packageName, String sessionToken, int priority, int flags) {
      this.statusCode = statusCode;
      this.apiVersion = apiVersion;
      this.featureVersion = featureVersion;
      this.startTime = startTime;
      this.endTime = endTime;
      this.packageName = packageName;
      this.sessionToken = sessionToken;
      this.priority = priority;
      this.flags = flags;
   }
}
