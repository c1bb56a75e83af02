/*
 * Unmarshals a ResolvedScopes by reading field 1 as a list of strings and field 2 as a single
 * string, then calling the public constructor.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeListCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int end = SafeParcelReader.validateObjectHeader(source);
      ArrayList scopes = null;
      String accountName = null;

      while(source.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            // A field that is absent stays null, so a parcel written with a null list or null name
            // yields the same nulls.
            scopes = SafeParcelReader.createStringList(source, header);
            break;
         case 2:
            accountName = SafeParcelReader.createString(source, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(source, header);
         }
      }

      SafeParcelReader.ensureAtEnd(source, end);
      // The constructor takes the list first and the name second, the reverse of the field
      // declaration order in ResolvedScopes.
      return new ResolvedScopes(scopes, accountName);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ResolvedScopes[size];
   }
}
