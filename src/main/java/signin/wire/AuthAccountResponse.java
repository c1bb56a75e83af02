/*
 * Holds a sign-in result: a version number, a connection result and an account resolution. It
 * writes them into a parcel as numbered fields, and AuthAccountResponseCreator, its CREATOR, reads
 * them back by the same ids.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.ResolveAccountResponse;
import app.common.ConnectionResultLike;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class AuthAccountResponse extends AbstractSafeParcelable {
   /**
    * The creator reads ids 1 to 3, so those ids must stay in step with writeToParcel.
    */
   public static final Parcelable.Creator<AuthAccountResponse> CREATOR = new AuthAccountResponseCreator();
   final int version;
   private final ConnectionResultLike account;
   private final ResolveAccountResponse resolution;

   AuthAccountResponse(int version, ConnectionResultLike account, ResolveAccountResponse resolution) {
      this.version = version;
      this.account = account;
      this.resolution = resolution;
   }

   public final ConnectionResultLike getAccount() {
      return this.account;
   }

   public final ResolveAccountResponse getResolution() {
      return this.resolution;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeInt(dest, 1, this.version);
      // With the last argument false, a null account or resolution writes no field, so the reader
      // keeps its null default.
      SafeParcelWriter.writeParcelable(dest, 2, this.account, flags, false);
      SafeParcelWriter.writeParcelable(dest, 3, this.resolution, flags, false);
      SafeParcelWriter.finishObjectHeader(dest, headerPosition);
   }
}
