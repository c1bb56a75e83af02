/*
 * Provider that creates a new AssetPackSizer on each call, using the context held by its
 * ConnectionLogger provider.
 */
package appupdate.assets;

import android.content.Context;
import app.update.binding.Provider;

public final class AssetPackSizerFactory
   implements Provider
{

   private final Provider factory;

   public AssetPackSizerFactory(Provider provider)
   {
      factory = provider;
   }

   @Override
   public final Object provide()
   {
      // The cast requires the supplied provider to be a ConnectionLogger; any other Provider
      // throws ClassCastException.
      Context context = ((ConnectionLogger)factory).getContext();
      return new AssetPackSizer(context);
   }
}
