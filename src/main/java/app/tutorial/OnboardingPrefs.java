/*
 * Keeps yes/no flags in SharedPreferences: one app-wide flag for onboarding, and one per activity
 * for its tutorial. Each reader defaults to true when nothing is saved, so a screen shows until a
 * setter writes false. Readers and setters go through the application context and use the same
 * file and key names.
 */
package app.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public abstract class OnboardingPrefs
{
   public static boolean shouldShowOnboarding(Context context)
   {
      SharedPreferences pref = context.getApplicationContext().getSharedPreferences("showOnboarding", Context.MODE_PRIVATE);

      return pref.getBoolean("showOnboarding", true);
   }

   // The flag is stored per calling activity, keyed by its class name
   public static boolean shouldShowActivityTutorial(Context context)
   {
      String className = context.getClass().getSimpleName();
      android.util.Log.d("NAME", "getTutorialStatus: " + className);


      SharedPreferences pref = context.getApplicationContext().getSharedPreferences(className, Context.MODE_PRIVATE);

      return pref.getBoolean(className, true);
   }

   public static void setOnboardingShown(Context context, boolean shown)
   {
      context.getApplicationContext().getSharedPreferences("showOnboarding", Context.MODE_PRIVATE).edit().putBoolean("showOnboarding", shown).apply();
   }

   public static void setActivityTutorialShown(Context context, boolean shown)
   {
      // Must be called from the same activity class that later reads the flag, because the key is
      // the context's simple class name; an application context would give a different key.
      String className = context.getClass().getSimpleName();

      context.getApplicationContext().getSharedPreferences(className, Context.MODE_PRIVATE).edit().putBoolean(className, shown).apply();
   }

}
