/*
 * Wires up the update manager from a chain of providers built once in the constructor;
 * getAppUpdateManager resolves that chain on each call.
 */
package appupdate.assets;

import app.update.binding.Provider;

final class AppUpdateComponent
   implements UpdateComponent
{

   private final AppUpdateComponent self = this;
   private final Provider managerProvider;
   private final Provider updateManagerProvider;
   private final Provider assetPackSizerProvider;
   private final Provider optionsProvider;
   private final Provider callbackProvider;
   private final Provider contextHolder;
   AppUpdateComponent(AppUpdateModule module, ComponentBuilder builder)
   {
      // Order matters because each factory takes providers created before it: context, then sizer,
      // options, update manager, callback and finally manager.
      contextHolder = new ConnectionLogger(module);
      assetPackSizerProvider = core.ScopedProvider.wrap(new AssetPackSizerFactory(contextHolder));
      optionsProvider = core.ScopedProvider.wrap(new OptionsFactory(contextHolder, assetPackSizerProvider));
      updateManagerProvider = core.ScopedProvider.wrap(new UpdateManagerFactory(contextHolder));
      callbackProvider = core.ScopedProvider.wrap(new CallbackFactory(optionsProvider, updateManagerProvider, contextHolder));
      managerProvider = core.ScopedProvider.wrap(new ManagerFactory(callbackProvider));
   }

   @Override
   public final UpdateManager getAppUpdateManager()
   {
      // The cast relies on the ManagerFactory chain producing an UpdateManager.
      return (UpdateManager)managerProvider.provide();
   }
}
