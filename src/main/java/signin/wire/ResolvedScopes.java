/*
 * Carries an account name and a list of scope strings and flattens both into a parcel.
 * ScopeListCreator, its CREATOR, reads field 1 back as the list and field 2 as the name.
 */
package signin.wire;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.api.Client;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolvedScopes extends AbstractSafeParcelable implements Client {
   public static final Parcelable.Creator<ResolvedScopes> CREATOR = new ScopeListCreator();
   private final String accountName;
   private final List scopes;

   public ResolvedScopes(List scopes, String accountName) {
      this.scopes = scopes;
      this.accountName = accountName;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
      // These ids must match ScopeListCreator; swapping 1 and 2 would make the reader treat a
      // string as a list.
      SafeParcelWriter.writeStringList(dest, 1, this.scopes, false);
      SafeParcelWriter.writeString(dest, 2, this.accountName, false);
      SafeParcelWriter.finishObjectHeader(dest, headerPosition);
   }
}
