/*
 * Process-wide holder for the current ServiceConfig. Every method is synchronized, and the one
 * instance is created lazily.
 */
package app.client;

public final class ServiceConfigManager {
   private static ServiceConfigManager instance = null;
   private static final ServiceConfig defaultConfig = new ServiceConfig(0, false, false, 0, 0);
   private ServiceConfig config;

   private ServiceConfigManager() {
   }

   public static synchronized ServiceConfigManager getInstance() {
      if (instance == null) {
         instance = new ServiceConfigManager();
      }

      return instance;
   }

   /**
    * Returns null until setConfig has been called at least once.
    */
   public synchronized ServiceConfig getConfig() {
      return this.config;
   }

   // A null config resets to the default; otherwise only a newer version replaces the current one.
   public final synchronized void setConfig(ServiceConfig newConfig) {
      if (newConfig == null) {
         this.config = defaultConfig;
      } else {
         // Example: with current version 3, a new config of version 3 is ignored and one of
         // version 4 replaces it. A null input, handled above, always resets to the default
         // regardless of version.
         if (this.config == null || this.config.getVersion() < newConfig.getVersion()) {
            this.config = newConfig;
         }
      }

   }
}
