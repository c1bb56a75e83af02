/*
 * Stores LifecycleCallback objects under string tags, retrieves them by tag and class, exposes the
 * host Activity and starts intents for results.
 */
package app.signin.api;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface ActivityCallbackManager {
    void addCallback(String tag, LifecycleCallback lifecycleCallback);

    LifecycleCallback getCallback(String tag, Class cls);

    Activity getHostActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
