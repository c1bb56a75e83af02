/*
 * Reads a parcel holding a version at field 1 and an AuthAccountRequest at field 2, and returns a
 * StatusResponse, which names this class as its CREATOR. The arrays it creates are StatusResponse
 * arrays as well.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.AuthAccountRequest;
import safeparcel.SafeParcelReader;

public final class ResolvedScopesCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int end = SafeParcelReader.validateObjectHeader(source);
      int version = 0;
      AuthAccountRequest result = null;

      // Fields may come in any order. A repeated id overwrites the earlier value, and unknown ids
      // are skipped.
      while(source.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(source, header);
            break;
         case 2:
            result = (AuthAccountRequest)SafeParcelReader.createParcelable(source, header, AuthAccountRequest.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(source, header);
         }
      }

      // Checks that the reads stopped exactly at the recorded end before the object is built.
      SafeParcelReader.ensureAtEnd(source, end);
      return new StatusResponse(version, result);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StatusResponse[size];
   }
}
