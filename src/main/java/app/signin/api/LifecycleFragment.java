/*
 * Runs as a hidden support fragment on a host activity under the tag
 * "SupportLifecycleFragmentImpl" and passes its lifecycle events on to LifecycleCallback objects
 * registered under string keys. getOrCreate finds the fragment through a weak per-activity cache,
 * then by tag in the fragment manager, and adds a new one when neither gives a usable instance.
 * Each lifecycle override records a step number in lifecycleState and then calls every registered
 * callback. o0ooOOo gives each callback the sub-bundle stored under its key, and o0000oo writes
 * one fresh sub-bundle per key. A callback added after the first step gets a catch-up runnable
 * posted to the main looper.
 */
package app.signin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.signin.api.OrderedMap;

import handler.LifecycleHandler;

public final class LifecycleFragment extends Fragment implements ActivityCallbackManager {
    /**
     * Bundle last passed to o0ooOOo, possibly null; other classes in this package read it through
     * getSavedBundle.
     */
    private Bundle savedBundle;

    static int getLifecycleState(LifecycleFragment self) {
        return self.lifecycleState;
    }

    static Bundle getSavedBundle(LifecycleFragment self) {
        return self.savedBundle;
    }

    /**
     * The synchronized wrapper locks each single call such as put, get or containsKey; the loops
     * below walk values() or entrySet() directly.
     */
    private final Map lifecycleCallbacks = Collections.synchronizedMap(new OrderedMap());
    // Most recent lifecycle step: 0 before the first one, then 1 to 5.
    private int lifecycleState = 0;

    /**
     * Keys are held weakly, so an entry goes away once its activity is collected; the value is a
     * WeakReference, so the cache does not keep the fragment alive either.
     */
    private static final WeakHashMap fragmentCache = new WeakHashMap();

    public static LifecycleFragment getOrCreate(androidx.fragment.app.OooOOoo_2 activity) {
        LifecycleFragment fragment;

        Reference ref = (Reference) fragmentCache.get(activity);
        // Fast path: return the cached fragment only while its weak reference still points to an
        // instance.
        if (ref != null && (fragment = (LifecycleFragment) ref.get()) != null) {
            return fragment;
        }

        try {
            // A fragment of another type under this tag causes a ClassCastException, which is
            // rethrown below as IllegalStateException.
            fragment = (LifecycleFragment) activity.OoooooO().Ooooooo("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
        }

        // A new fragment is created when none is attached under the tag, or when ooOO() returns
        // true for the one found.
        if (fragment == null || fragment.ooOO()) {
            fragment = new LifecycleFragment();
            activity.OoooooO().OooOOo0().OooO0Oo(fragment, "SupportLifecycleFragmentImpl").OooO();
        }

        // The cache is refreshed on every slow-path return, so the next call for this activity
        // takes the fast path.
        fragmentCache.put(activity, new WeakReference(fragment));
        return fragment;
    }

    @Override
    public final void o0000oO() {
        super.o0000oO();
        this.lifecycleState = 2;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).OooOO0();
        }
    }

    @Override
    public final void oo0o0Oo() {
        super.oo0o0Oo();
        lifecycleState = 5;

        for (LifecycleCallback callback : (Collection<LifecycleCallback>) this.lifecycleCallbacks.values()) {
            callback.OooO0oO();
        }
    }

    @Override
    public final LifecycleCallback getCallback(String key, Class cls) {
        // Returns null when the key is absent; a stored callback that is not of type cls makes
        // cast throw ClassCastException.
        return (LifecycleCallback) cls.cast(lifecycleCallbacks.get(key));
    }

    @Override
    public final void addCallback(String key, LifecycleCallback callback) {
        // Keys are unique; re-adding an existing key throws instead of replacing the callback.
        if (lifecycleCallbacks.containsKey(key)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + key + " already added to this fragment.");
        } else {
            lifecycleCallbacks.put(key, callback);
            // State above 0 means o0ooOOo has already run, so this callback missed at least one
            // step; the catch-up is posted to the main looper rather than run inside this call.
            if (lifecycleState > 0) {
                new LifecycleHandler(Looper.getMainLooper()).post(new FragmentLifecycleRunnable(this, callback, key));
            }
        }
    }

    @Override
    public final Activity getHostActivity() {
        return OooOOO0();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void o0ooOOo(Bundle bundle) {
        super.o0ooOOo(bundle);
        this.lifecycleState = 1;
        this.savedBundle = bundle;
        // With a null bundle every callback gets null; otherwise each gets the sub-bundle under
        // its own key, which is null if o0000oo never wrote one.
        for (Map.Entry entry : (Set<Map.Entry>) this.lifecycleCallbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).OooO0o(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void o0000O00() {
        super.o0000O00();
        this.lifecycleState = 3;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).OooO0oo();
        }
    }


    @Override
    public final void o0000O0() {
        super.o0000O0();
        lifecycleState = 4;
        Iterator it = lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).OooOO0O();
        }
    }

    @Override
    public final void o0000oo(Bundle bundle) {
        super.o0000oo(bundle);
        // With no bundle to write into, no callback is asked to save anything.
        if (bundle == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.lifecycleCallbacks.entrySet()) {
            LifecycleCallback callback = (LifecycleCallback) entry.getValue();
            // Each callback fills its own empty bundle, stored under its key, so o0ooOOo can hand
            // it back to the same key later.
            Bundle innerBundle = new Bundle();
            callback.OooO(innerBundle);
            bundle.putBundle((String) entry.getKey(), innerBundle);
        }
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).dump(str, fileDescriptor, printWriter, strArr);
        }
    }
}
