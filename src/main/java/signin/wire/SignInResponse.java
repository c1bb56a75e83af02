/*
 * A parcelable carrying a version, an integer result code and an optional Intent. writeToParcel
 * emits them as fields 1, 2 and 3, and SignInResponseCreator rebuilds them from that layout.
 */
package signin.wire;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.api.Client;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable implements Client {
   public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
   final int version;
   /**
    * Unlike version, code and intent are not final, but nothing shown reassigns them after
    * construction.
    */
   private int code;
   private Intent intent;

   SignInResponse(int version, int code, Intent intent) {
      this.version = version;
      this.code = code;
      this.intent = intent;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeInt(dest, 1, this.version);
      SafeParcelWriter.writeInt(dest, 2, this.code);
      // A null intent writes no field, so a round trip gives back null rather than an empty
      // Intent.
      SafeParcelWriter.writeParcelable(dest, 3, this.intent, flags, false);
      SafeParcelWriter.finishObjectHeader(dest, headerPosition);
   }
}
