/*
 * Brings a LifecycleCallback up to a LifecycleFragment's recorded lifecycle state by calling its
 * hooks in a fixed order, each gated on a higher state threshold.
 */
package app.signin.api;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class FragmentLifecycleRunnable implements Runnable {
    final LifecycleFragment state;
    final LifecycleCallback callback;
    final String key;

    FragmentLifecycleRunnable(LifecycleFragment lifecycleFragment, LifecycleCallback lifecycleCallback, String str) {
        this.state = lifecycleFragment;
        this.callback = lifecycleCallback;
        this.key = str;
    }

    @Override
    public final void run() {
        Bundle bundle;
        // Any state above 0 first hands the callback its own saved sub-bundle, found under key, or
        // null when the fragment kept no saved Bundle.
        if (LifecycleFragment.getLifecycleState(this.state) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            if (LifecycleFragment.getSavedBundle(this.state) != null) {
                bundle = LifecycleFragment.getSavedBundle(this.state).getBundle(this.key);
            } else {
                bundle = null;
            }
            lifecycleCallback.OooO0o(bundle);
        }
        // Thresholds are cumulative: state 3 runs OooO0o, OooOO0 and OooO0oo in that order, and
        // only state 5 or more reaches OooO0oO.
        if (LifecycleFragment.getLifecycleState(this.state) >= 2) {
            this.callback.OooOO0();
        }
        if (LifecycleFragment.getLifecycleState(this.state) >= 3) {
            this.callback.OooO0oo();
        }
        if (LifecycleFragment.getLifecycleState(this.state) >= 4) {
            this.callback.OooOO0O();
        }
        if (LifecycleFragment.getLifecycleState(this.state) >= 5) {
            this.callback.OooO0oO();
        }
    }
}
