/*
 * Catches a LifecycleCallback up with a LifecycleActivity's recorded lifecycle state, invoking its
 * hooks in ascending threshold order.
 */
package app.signin.api;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleEventRunnable implements Runnable {
    final LifecycleActivity state;
    final LifecycleCallback callback;
    final String key;

    LifecycleEventRunnable(LifecycleActivity state, LifecycleCallback callback, String key) {
        this.state = state;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        // A state above 0 delivers the Bundle stored under key inside the activity's saved Bundle,
        // or null when none was saved.
        if (LifecycleActivity.getLifecycleState(this.state) > 0) {
            Bundle bundle;
            LifecycleCallback lifecycleCallback = this.callback;
            Bundle savedBundle = LifecycleActivity.getSavedBundle(this.state);
            if (savedBundle != null) {
                bundle = LifecycleActivity.getSavedBundle(this.state).getBundle(this.key);
            } else {
                bundle = null;
            }
            lifecycleCallback.OooO0o(bundle);
        }
        // Each later hook needs a higher state, so state 4 runs the first four calls, OooO0o
        // through OooOO0O, and state 0 runs none.
        if (LifecycleActivity.getLifecycleState(this.state) >= 2) {
            this.callback.OooOO0();
        }
        if (LifecycleActivity.getLifecycleState(this.state) >= 3) {
            this.callback.OooO0oo();
        }
        if (LifecycleActivity.getLifecycleState(this.state) >= 4) {
            this.callback.OooOO0O();
        }
        if (LifecycleActivity.getLifecycleState(this.state) >= 5) {
            this.callback.OooO0oO();
        }
    }
}
