package org.lanrano.updatemkavach;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.os.IInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the system network-stats service, which Robolectric 4.18 does not simulate:
 * queryDetailsForUid answers with the buckets a test added that overlap the asked window.
 */
@Implements(NetworkStatsManager.class)
public class UsageNetworkStats {
    /** Each bucket: network type, uid, start, end, rx bytes, tx bytes. */
    static final List<long[]> BUCKETS = new ArrayList<>();

    /** Adds a bucket; also publishes the "netstats" service, which Robolectric leaves out. */
    static void add(int type, int uid, long start, long end, long rx, long tx) {
        try {
            Class service = Class.forName("android.net.INetworkStatsService");
            ShadowServiceManager.addBinderService("netstats", service, (IInterface) ReflectionHelpers.createNullProxy(service));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        BUCKETS.add(new long[]{type, uid, start, end, rx, tx});
    }

    @Resetter
    public static void reset() {
        BUCKETS.clear();
    }

    @Implementation
    protected NetworkStats queryDetailsForUid(int type, String subscriberId, long start, long end, int uid) {
        NetworkStats stats = Shadow.newInstanceOf(NetworkStats.class);
        Stats shadow = Shadow.extract(stats);
        for (long[] b : BUCKETS) {
            if (b[0] == type && b[1] == uid && b[2] < end && b[3] > start) shadow.buckets.add(b);
        }
        return stats;
    }

    /** The answer of one query: its buckets in order. */
    @Implements(NetworkStats.class)
    public static class Stats {
        final ArrayDeque<long[]> buckets = new ArrayDeque<>();

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            long[] b = buckets.poll();
            if (b == null) return false;
            ReflectionHelpers.setField(bucket, "mUid", (int) b[1]);
            ReflectionHelpers.setField(bucket, "mRxBytes", b[4]);
            ReflectionHelpers.setField(bucket, "mTxBytes", b[5]);
            return true;
        }

        @Implementation
        protected void close() {
        }
    }
}
