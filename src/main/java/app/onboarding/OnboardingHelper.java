package app.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language. setLanguage stores the chosen language code; refresh applies the stored one
 * to the context's configuration, so screens call it before their views are inflated.
 */
public class OnboardingHelper {
    private static final String PREFS = "app_language";
    private static final String KEY = "language";

    private final Context context;

    public OnboardingHelper(Context context) {
        this.context = context;
    }

    public void setLanguage(String code) {
        prefs().edit().putString(KEY, code).apply();
    }

    /** Applies the stored language, if one was chosen. */
    public void refresh() {
        String code = prefs().getString(KEY, null);
        if (code == null) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
