/*
 * Rebuilds an AuthAccountResponse from a parcel. It walks the fields between the object header and
 * its recorded end, matches each field id to a constructor argument, and passes all three to the
 * package-private constructor.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.ResolveAccountResponse;
import app.common.ConnectionResultLike;
import safeparcel.SafeParcelReader;

public final class AuthAccountResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      // The returned end offset bounds the loop, so bytes after this object are left for the
      // caller to read.
      int end = SafeParcelReader.validateObjectHeader(source);
      ConnectionResultLike account = null;
      int version = 0;
      ResolveAccountResponse resolution = null;

      while(source.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(source, header);
            break;
         case 2:
            account = (ConnectionResultLike)SafeParcelReader.createParcelable(source, header, ConnectionResultLike.CREATOR);
            break;
         case 3:
            resolution = (ResolveAccountResponse)SafeParcelReader.createParcelable(source, header, ResolveAccountResponse.CREATOR);
            break;
         // Unknown ids are skipped rather than rejected, so a writer that adds fields still
         // parses. A field that never arrives keeps its default: a missing field 1 leaves version
         // at 0.
         default:
            SafeParcelReader.skipUnknownField(source, header);
         }
      }

      SafeParcelReader.ensureAtEnd(source, end);
      return new AuthAccountResponse(version, account, resolution);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AuthAccountResponse[size];
   }
}
