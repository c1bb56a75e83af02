/*
 * Wraps a non-null Activity as a lifecycle host, with type checks and casts to read it as a plain
 * Activity or as a FragmentActivity.
 */
package app.signin.api;

import android.app.Activity;
import com.google.android.gms.common.internal.Preconditions;

public class LifecycleHost {
    private final Object host;

    public LifecycleHost(Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.host = activity;
    }

    public final Activity getActivity() {
        return (Activity) this.host;
    }

    /**
     * Call only when isFragment is true; otherwise the cast throws ClassCastException.
     */
    public final androidx.fragment.app.FragmentActivity getFragment() {
        return (androidx.fragment.app.FragmentActivity) this.host;
    }

    public final boolean isActivity() {
        return this.host instanceof Activity;
    }

    public final boolean isFragment() {
        return this.host instanceof androidx.fragment.app.FragmentActivity;
    }
}
