/*
 * Saves a matched-app count as an int under matched_app_count in the private AppPrefs preferences,
 * through one Editor created in the constructor and applied on each save.
 */
package app.scan3;

import android.content.Context;
import android.content.SharedPreferences;

public class MatchCounter {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public MatchCounter(Context context) {
        prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void saveMatchedAppCount(int count) {
        editor.putInt("matched_app_count", count);
        editor.apply();
    }
}
