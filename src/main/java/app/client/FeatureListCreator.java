/*
 * Rebuilds a FeatureList from a safe-parcel. It walks the field headers up to the object's end,
 * reading field 1 as the version and field 2 as a ServiceStatus list, and skips any other field
 * id.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.safeparcel.SafeParcelReader;

public final class FeatureListCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Fields missing from the parcel keep these defaults. A parcel without field 2 therefore
      // yields a FeatureList whose list is null.
      int version = 0;
      ArrayList features = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            features = SafeParcelReader.createTypedList(parcel, header, ServiceStatus.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.finishObjectHeader(parcel, end);
      return new FeatureList(version, features);
   }

   @Override
   public final Object[] newArray(int size) {
      return new FeatureList[size];
   }
}
