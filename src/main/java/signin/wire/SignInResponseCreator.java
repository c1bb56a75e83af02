/*
 * Reads back a SignInResponse by scanning the version, code and intent fields up to the object's
 * end. It skips ids it does not know, then checks that the scan stopped exactly at that end.
 */
package signin.wire;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int end = SafeParcelReader.validateObjectHeader(source);
      Intent intent = null;
      // These are the defaults when a field is missing. A parcel with only field 2, set to 4,
      // gives version 0, code 4 and a null intent.
      int code = 0;
      int version = 0;

      while(source.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(source, header);
            break;
         case 2:
            code = SafeParcelReader.readInt(source, header);
            break;
         case 3:
            // The nested Intent is decoded with the platform Intent.CREATOR within this field's
            // bounds.
            intent = (Intent)SafeParcelReader.createParcelable(source, header, Intent.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(source, header);
         }
      }

      SafeParcelReader.ensureAtEnd(source, end);
      return new SignInResponse(version, code, intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInResponse[size];
   }
}
