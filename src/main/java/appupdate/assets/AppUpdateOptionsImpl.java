/*
 * Immutable value holding the update type and the asset-pack deletion flag, with value-based
 * equality, hashing and a readable string form.
 */
package appupdate.assets;

final class AppUpdateOptionsImpl extends AppUpdateOptions
{

   private final boolean allowAssetPackDeletion;
   private final int appUpdateType;

   AppUpdateOptionsImpl(int i, boolean flag, ConstructorMarker marker)
   {
      appUpdateType = i;
      allowAssetPackDeletion = flag;
   }


   @Override
   public final boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }
      // Comparison goes through the getters, so any AppUpdateOptions with equal values counts as
      // equal, not only instances of this class.
      if (obj instanceof AppUpdateOptions)
      {
         AppUpdateOptions options = (AppUpdateOptions)obj;
         if (appUpdateType == options.getAppUpdateType() && allowAssetPackDeletion == options.isAllowAssetPackDeletion())
         {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      // 0xf4243 is 1000003, and the flag maps true to 1231 and false to 1237, as Boolean.hashCode
      // does; for example, type 1 and true gives (1000002 * 1000003, wrapping on int overflow) ^
      // 1231.
      return (appUpdateType ^ 0xf4243) * 1000003 ^ (true != allowAssetPackDeletion ? 1237 : 1231);
   }

   @Override
   public final boolean isAllowAssetPackDeletion()
   {
      return allowAssetPackDeletion;
   }

   @Override
   public final int getAppUpdateType()
   {
      return appUpdateType;
   }

   @Override
   public final String toString()
   {
      // Example output: AppUpdateOptions{appUpdateType=1, allowAssetPackDeletion=true}.
      StringBuilder stringbuilder = new StringBuilder("AppUpdateOptions{appUpdateType=");
      stringbuilder.append(appUpdateType);
      stringbuilder.append(", allowAssetPackDeletion=");
      stringbuilder.append(allowAssetPackDeletion);
      stringbuilder.append("}");
      return stringbuilder.toString();
   }

}
