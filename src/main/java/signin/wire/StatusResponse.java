/*
 * Wraps a version and an AuthAccountRequest that SignInServiceProxy.signIn sends. They are written
 * as fields 1 and 2, which ResolvedScopesCreator, its CREATOR, reads back into a new
 * StatusResponse.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.AuthAccountRequest;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class StatusResponse extends AbstractSafeParcelable {
   public static final Parcelable.Creator<StatusResponse> CREATOR = new ResolvedScopesCreator();
   final int version;
   final AuthAccountRequest result;

   StatusResponse(int version, AuthAccountRequest result) {
      this.version = version;
      this.result = result;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeInt(dest, 1, this.version);
      // A null request writes no field 2, so the receiving side gets only the version.
      SafeParcelWriter.writeParcelable(dest, 2, this.result, flags, false);
      SafeParcelWriter.finishObjectHeader(dest, headerPosition);
   }
}
