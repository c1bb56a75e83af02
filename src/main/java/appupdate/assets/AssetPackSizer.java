/*
 * Reports the total bytes used by the assetpacks directory under the app's internal files
 * directory, summed recursively over every file inside it.
 */
package appupdate.assets;

import android.content.Context;

import java.io.File;

final class AssetPackSizer
{

   private final Context context;

   AssetPackSizer(Context context)
   {
      this.context = context;
   }

   // Sums file sizes recursively; a plain file yields its own length.
   private static long directorySize(File file)
   {
      if (!file.isDirectory())
      {
         // A missing path is not a directory and its File.length is 0, so an absent assetpacks
         // folder reports 0.
         return file.length();
      }
      long l = 0L;
      // listFiles returns null when the directory cannot be listed; that directory then counts as
      // 0.
      File afile[] = file.listFiles();
      if (afile != null)
      {
         int i = 0;
         while (i < afile.length)
         {
            l += directorySize(afile[i]);
            i++;
         }
      }
      return l;
   }

   final long computeAssetPacksSize()
   {
      return directorySize(new File(context.getFilesDir(), "assetpacks"));
   }
}
