/*
 * Immutable, parcelable service settings whose version decides replacement in
 * ServiceConfigManager. writeToParcel emits five safe-parcel fields: 1 version, 2 enabled, 3
 * checked, 4 retry count and 5 timeout.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelableBase;
import app.safeparcel.SafeParcelWriter;

public class ServiceConfig extends ParcelableBase {
   public static final Parcelable.Creator<ServiceConfig> CREATOR = new ServiceConfigCreator();
   private final int version;
   private final boolean enabled;
   private final int retryCount;
   private final int timeout;
   private final boolean checked;

   public int getVersion() {
      return this.version;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Values are read through the non-final getters, so a subclass that overrides a getter
      // changes what gets written.
      SafeParcelWriter.writeInt(parcel, 1, this.getVersion());
      SafeParcelWriter.writeBoolean(parcel, 2, this.isEnabled());
      SafeParcelWriter.writeBoolean(parcel, 3, this.isChecked());
      SafeParcelWriter.writeInt(parcel, 4, this.getRetryCount());
      SafeParcelWriter.writeInt(parcel, 5, this.getTimeout());
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public int getRetryCount() {
      return this.retryCount;
   }

   public int getTimeout() {
      return this.timeout;
   }

   public boolean isChecked() {
      return this.checked;
   }

   /**
    * The parameter order puts checked before retryCount, matching field ids 2 to 5 rather than the
    * order in which the fields are declared.
    */
   public ServiceConfig(int version, boolean enabled, boolean checked, int retryCount, int timeout) {
      this.version = version;
      this.enabled = enabled;
      this.checked = checked;
      this.retryCount = retryCount;
      this.timeout = timeout;
   }
}
