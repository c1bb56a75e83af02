/*
 * Builder that records which of the two required options were set, and refuses to build until both
 * are.
 */
package appupdate.assets;

final class AppUpdateOptionsBuilder extends AppUpdateOptions.Builder
{

   private boolean allowAssetPackDeletion;
   private int appUpdateType;
   /**
    * Bit 1 marks appUpdateType as set and bit 2 marks allowAssetPackDeletion; a value of 3 means
    * both are set.
    */
   private byte setFlags;

   @Override
   public final AppUpdateOptions build()
   {
      // Example: if only setAppUpdateType was called, setFlags is 1, so the exception reads
      // "Missing required properties: allowAssetPackDeletion".
      if (setFlags != 3)
      {
         StringBuilder stringbuilder = new StringBuilder();
         if ((setFlags & 1) == 0)
         {
            stringbuilder.append(" appUpdateType");
         }
         if ((setFlags & 2) == 0)
         {
            stringbuilder.append(" allowAssetPackDeletion");
         }
         throw new IllegalStateException((new StringBuilder("Missing required properties:")).append(stringbuilder.toString()).toString());
      }
      else
      {
         return new AppUpdateOptionsImpl(appUpdateType, allowAssetPackDeletion, null);
      }
   }

   @Override
   public final AppUpdateOptions.Builder setAllowAssetPackDeletion(boolean flag)
   {
      allowAssetPackDeletion = flag;
      byte byte0 = setFlags;
      // OR-ing the bit is idempotent, so setting a value again keeps the latest value and the flag
      // stays set.
      setFlags = (byte)(byte0 | 2);
      return this;
   }

   public final AppUpdateOptions.Builder setAppUpdateType(int i)
   {
      appUpdateType = i;
      byte byte0 = setFlags;
      setFlags = (byte)(byte0 | 1);
      return this;
   }

}
