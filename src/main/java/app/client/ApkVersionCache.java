/*
 * Caches, per minimum version, the status code a service check returned, and asks the fallback
 * only on a cache miss. resolveVersion looks up the exact key first, then reuses a zero cached
 * under any higher key, and otherwise stores the fallback's answer. clearCache drops every entry,
 * so the next resolve asks the fallback again.
 */
package app.client;

import android.content.Context;
import android.util.SparseIntArray;

import app.api.Api;
import app.common.ApiAvailability;

public final class ApkVersionCache {
    private final SparseIntArray cache = new SparseIntArray();
    private ApiAvailability fallback;

    public ApkVersionCache(ApiAvailability apiAvailability) {
        Preconditions.checkNotNull(apiAvailability);
        this.fallback = apiAvailability;
    }

    public final int getCachedVersion(Context context, int i) {
        // The context is unused here; -1 marks a version that was never resolved.
        return this.cache.get(i, -1);
    }

    public final int resolveVersion(Context context, Api.ApiClient apiClient) {
        boolean z = false;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(apiClient);
        // Clients that need no service skip the cache entirely and always get 0.
        if (!apiClient.requiresService()) {
            return 0;
        }
        int minApkVersion = apiClient.getMinVersion();
        int cachedVersion = getCachedVersion(context, minApkVersion);
        if (cachedVersion != -1) {
            return cachedVersion;
        }
        // A higher version already cached as 0 also satisfies this one.
        for (int i = 0; i < this.cache.size(); i++) {
            int keyAt = this.cache.keyAt(i);
            // Example: with {12000: 0} cached, a request for 11000 gets 0 without calling the
            // fallback.
            if (keyAt > minApkVersion && this.cache.get(keyAt) == 0) {
                z = true;
                break;
            }
        }
        if (z) {
            cachedVersion = 0;
        } else {
            cachedVersion = this.fallback.getPlayServicesErrorCode(context, minApkVersion);
        }
        this.cache.put(minApkVersion, cachedVersion);
        return cachedVersion;
    }

    public final void clearCache() {
        this.cache.clear();
    }
}
