/*
 * Lazily builds and caches a map of version entries under the class lock.
 */
package app.update.binding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class PlayCoreVersions
{

   private static final Map versionMaps = new HashMap();
   private static final ContextHolder versionTag = new ContextHolder("PlayCoreVersion");
   private static final Set supportedModes = new HashSet(Arrays.asList(new String[] {
      "app_update", "review"
   }));
   private static final Set supportedTypes = new HashSet(Arrays.asList(new String[] {
      "native", "unity"
   }));

   public static synchronized Map getVersionMap(String s)
   {
      Map map;
      // Every call returns the same app_update map, built once with a single java entry of 11004;
      // callers receive the cached map itself, so any changes they make persist.
      if (!versionMaps.containsKey("app_update"))
      {
         HashMap hashmap = new HashMap();
         hashmap.put("java", Integer.valueOf(11004));
         versionMaps.put("app_update", hashmap);
      }
      map = (Map)versionMaps.get("app_update");
      return map;
   }
}
