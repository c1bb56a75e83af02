/*
 * Runs one API client's connection on the manager's handler thread. Calls given to Oooo000 run at
 * once when the client is connected; otherwise they wait in OooO0o0 while a connect starts.
 * Connection callbacks that arrive on other threads are posted to the handler. OooOO0 (connected)
 * drains the queue, and OooOO0O (suspended) sets the resume flag and schedules messages 9 and 11.
 * A failure goes through Oooo00o, which notifies the listeners in OooO, stores the result or fails
 * the queued calls, and may retry. A call needing a feature the client lacks is either failed or
 * held under an Oooo0_2 key with timed messages 15 and 16.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import o0000Oo0.o00O00OO_2;

import o0000oo0.o0oOOo;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class Oooo000_2<O extends o0000O0O.OooO00o_2.OooO0o_2>
        implements o0000O0O.OooOO0_2.OooO00o_2, o0000O0O.OooOO0_2.OooO0O0_2 {
    /**
     * Built from the api with the handler's looper and this object as listener, so the client's
     * connection callbacks reach OooO0OO, OooO0oO and OooO0Oo below.
     */
    @NotOnlyInitialized
    private final o0000O0O.OooO00o_2.OooOO0_2 OooO0o;
    /**
     * Sent as the object of messages 9, 11 and 12, so removeMessages can cancel exactly this
     * handler's timers.
     */
    private final o000OO.OooO0O0_2<O> OooO0oO;
    final OooO0O0_2 OooOOo0;
    // Calls queued until the client is connected.
    private final Queue<o0Oo0oo_2> OooO0o0;
    /**
     * Value from the api that is passed with failure results to the manager's OooO0oO and to the
     * OooOOoo call in OooOOOo.
     */
    private final int OooOO0O;
    /**
     * Non-null only when the client's OooOOO() was true at construction; OooOooo hands it the
     * connection listener and Oooo00o releases it.
     */
    private final o000OO.oo0o0Oo_2 OooOO0o;
    // Set after a suspension while the reconnect messages are scheduled.
    private boolean OooOOO0;
    /**
     * Listeners that are told the next connection result once and then dropped.
     */
    private final Set<o000OO.o000OOo_2> OooO;
    /**
     * Registrations: each one's OooO00o runs on suspension, and each key is submitted again in
     * Oooo0o0.
     */
    private final Map<o000OO.OooOO0_2<?>, o000OO.o0ooOOo_2> OooOO0;
    /**
     * Keys of calls held for a missing feature; they are matched by equals and removed when
     * message 16 fires.
     */
    private final List<Oooo0_2> OooOOO;
    private final OooO_2 OooO0oo;
    /**
     * Last failure, kept only when no calls were queued, so that the next submitted call can get
     * it straight away.
     */
    private o0000O0.OooO00o_2 OooOOOO;
    /**
     * Counter incremented by Oooo00O and read by OooOOoo.
     */
    private int OooOOOo;

    public Oooo000_2(OooO0O0_2 apiManager, o0000O0O.OooO_2 api) {
        OooOOo0 = apiManager;
        OooO0o0 = new LinkedList<>();
        OooO = new HashSet<>();
        OooOO0 = new HashMap<>();
        OooOOO = new ArrayList<>();
        OooOOOO = null;
        OooOOOo = 0;
        OooO0o = api.OooO0oo(OooO0O0_2.OooOOo(apiManager).getLooper(), this);
        OooO0oO = api.OooO0o0();
        OooO0oo = new OooO_2();
        OooOO0O = api.OooO0oO();
        // Oooo00o and OooOooo use the same OooOOO() check before they touch OooOO0o.
        if (OooO0o.OooOOO()) {
            OooOO0o = api.OooO(OooO0O0_2.OooOOo0(apiManager), OooO0O0_2.OooOOo(apiManager));
        } else {
            OooOO0o = null;
        }
    }

    /**
     * Connected: clears the stored failure, gives listeners the OooO0oo result, cancels the resume
     * timers, drains the queue and then schedules the idle check.
     */
    private final void OooOO0() {
        OooOooO();
        OooO0o0(o0000O0.OooO00o_2.OooO0oo);
        OooOOO();
        Iterator<o000OO.o0ooOOo_2> iterator = OooOO0.values().iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw null;
        }
        OooO();
        OooOO0o();
    }

    /**
     * Suspended: message 9 fires after the manager's OooOOO delay and message 11 after its OooOOOO
     * delay; OooOOO cancels both if a connection comes back first.
     */
    private final void OooOO0O(int cause) {
        OooOooO();
        OooOOO0 = true;
        OooO0oo.OooO0OO(cause, OooO0o.OooOO0o());
        OooO0O0_2 apiManager = OooOOo0;
        OooO0O0_2.OooOOo(apiManager).sendMessageDelayed(Message.obtain(OooO0O0_2.OooOOo(apiManager), 9, OooO0oO), OooO0O0_2.OooOOO(OooOOo0));
        OooO0O0_2 apiManager2 = OooOOo0;
        OooO0O0_2.OooOOo(apiManager2).sendMessageDelayed(Message.obtain(OooO0O0_2.OooOOo(apiManager2), 11, OooO0oO), OooO0O0_2.OooOOOO(OooOOo0));
        OooO0O0_2.OooOoO0(OooOOo0).OooO0OO();
        for (o000OO.o0ooOOo_2 registration : OooOO0.values()) {
            registration.OooO00o.run();
        }
    }

    private final void OooO() {
        // Works on a copy, because a call may be removed from the queue while the loop runs.
        List<o0Oo0oo_2> apiCalls = new ArrayList<>(OooO0o0);
        int size = apiCalls.size();
        for (int i = 0; i < size; i++) {
            o0Oo0oo_2 call = (o0Oo0oo_2) apiCalls.get(i);
            // Stops as soon as the client reports it is not connected, leaving the rest queued for
            // the next connection.
            if (!OooO0o.OooO00o()) {
                return;
            }
            if (OooOOOO(call)) {
                OooO0o0.remove(call);
            }
        }
    }

    // Returns the first required feature the client lacks or offers only in an older version.
    private final o0000O0.OooO0OO_2 OooO0O0(o0000O0.OooO0OO_2[] required) {
        // Builds a name-to-version map of the client's features, treating a null list as empty.
        // With available ("a",2) and required ("a",3), 2 < 3 returns ("a",3); with required
        // ("a",1) it returns null, and a null or empty list also gives null.
        if (required != null && required.length != 0) {
            o0000O0.OooO0OO_2[] available = OooO0o.OooOO0();
            if (available == null) {
                available = new o0000O0.OooO0OO_2[0];
            }
            Map<String, Long> availableMap = new OooOOO0.OooO00o_2<>(available.length);
            for (int i = 0; i < available.length; i++) {
                o0000O0.OooO0OO_2 f = available[i];
                availableMap.put(f.OooO0o0(), f.OoooOO0());
            }
            for (o0000O0.OooO0OO_2 f : required) {
                Long avail = (Long) availableMap.get(f.OooO0o0());
                if (avail == null || avail < f.OoooOO0()) {
                    return f;
                }
            }
        }
        return null;
    }

    private final void OooOOO0(o0Oo0oo_2 apiCall) {
        // The call receives the holder and the client's OooOOO() value before it runs.
        apiCall.OooO0Oo(OooO0oo, Oooo());
        try {
            apiCall.OooO0OO(this);
        } catch (DeadObjectException e) {
            // A dead remote object counts as a suspension with cause 1, handled like a client
            // callback.
            OooO0OO(1);
            OooO0o.OooO0o0("DeadObjectException thrown while running ApiCallRunner.");
        }
    }

    /**
     * True means the call was run or failed and may leave the queue; false keeps it queued while a
     * missing feature is awaited.
     */
    private final boolean OooOOOO(o0Oo0oo_2 call) {
        if (!(call instanceof o000OO.o00Oo0_2)) {
            OooOOO0(call);
            return true;
        }
        o000OO.o00Oo0_2 featureCall = (o000OO.o00Oo0_2) call;
        o0000O0.OooO0OO_2 requiredFeature = OooO0O0(featureCall.OooO0oO(this));
        if (requiredFeature == null) {
            OooOOO0(call);
            return true;
        }
        String name = OooO0o.getClass().getName();
        String rfName = requiredFeature.OooO0o0();
        long rfVersion = requiredFeature.OoooOO0();
        int ni = name.length();
        int rfi = String.valueOf(rfName).length();
        new StringBuilder(ni + 77 + rfi).append(name)
                .append(" could not execute call because it requires feature (").append(rfName)
                .append(", ").append(rfVersion).append(").");
        // Holds the call only when both the manager's OooO0o0 and the call's OooO0o agree;
        // otherwise it fails with an exception naming the feature.
        if (OooO0O0_2.OooO0o0(OooOOo0) && featureCall.OooO0o(this)) {
            Oooo0_2 key = new Oooo0_2(OooO0oO, requiredFeature, null);
            int index = OooOOO.indexOf(key);
            // An equal key is already waiting, so only its message 15 is re-armed with a fresh
            // delay.
            if (index >= 0) {
                Oooo0_2 existingKey = OooOOO.get(index);
                OooO0O0_2.OooOOo(OooOOo0).removeMessages(15, existingKey);
                OooO0O0_2 apiManager = OooOOo0;
                OooO0O0_2.OooOOo(apiManager).sendMessageDelayed(Message.obtain(OooO0O0_2.OooOOo(apiManager), 15, existingKey), OooO0O0_2.OooOOO(OooOOo0));
                return false;
            } else {
                OooOOO.add(key);
                OooO0O0_2 apiManager = OooOOo0;
                OooO0O0_2.OooOOo(apiManager).sendMessageDelayed(Message.obtain(OooO0O0_2.OooOOo(apiManager), 15, key), OooO0O0_2.OooOOO(OooOOo0));
                OooO0O0_2 apiManager2 = OooOOo0;
                OooO0O0_2.OooOOo(apiManager2).sendMessageDelayed(Message.obtain(OooO0O0_2.OooOOo(apiManager2), 16, key), OooO0O0_2.OooOOOO(OooOOo0));
                // New wait: result code 2 goes to OooOOOo first and to the manager's OooO0oO only
                // if OooOOOo declines it.
                o0000O0.OooO00o_2 connectionResult = new o0000O0.OooO00o_2(2, null);
                if (OooOOOo(connectionResult)) {
                    return false;
                }
                OooOOo0.OooO0oO(connectionResult, OooOO0O);
                return false;
            }
        } else {
            featureCall.OooO0O0(new o0000O0O.Oooo000_2(requiredFeature));
            return true;
        }
    }

    private final boolean OooOOOo(o0000O0.OooO00o_2 connectionResult) {
        // Under the manager's lock object, passes the result to the manager's OooOo0O object only
        // if that object exists and its set holds this api key; true means it took the result.
        synchronized (OooO0O0_2.OooOoO()) {
            if (OooO0O0_2.OooOo0O(OooOOo0) != null && OooO0O0_2.OooOoo0(OooOOo0).contains(OooO0oO)) {
                OooO0O0_2.OooOo0O(OooOOo0).OooOOoo(connectionResult, OooOO0O);
                return true;
            }
            return false;
        }
    }

    private final void OooO0o(Status status) {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        OooO0oo(status, null, false);
    }

    private final void OooO0o0(o0000O0.OooO00o_2 connectionResult) {
        // Each listener gets the client's OooOO0O value only when the result matches OooO0oo;
        // otherwise it gets null.
        for (o000OO.o000OOo_2 callback : OooO) {
            String endpoint = null;
            if (o0000OO0.Oooo0_2.OooO00o(connectionResult, o0000O0.OooO00o_2.OooO0oo)) {
                endpoint = OooO0o.OooOO0O();
            }
            callback.OooO0O0(OooO0oO, connectionResult, endpoint);
        }
        // Clearing the set makes every listener hear one result only.
        OooO.clear();
    }

    // Completes pending calls with either a status or an exception, never both.
    private final void OooO0oo(Status status, Exception exception, boolean calledByTimeout) {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // Both null or both non-null throws, so exactly one outcome reaches the calls.
        if ((status != null) == (exception != null)) {
            throw new IllegalArgumentException("Status XOR exception should be null");
        }
        Iterator<o0Oo0oo_2> iterator = OooO0o0.iterator();
        while (iterator.hasNext()) {
            o0Oo0oo_2 call = iterator.next();
            // In timeout mode only calls whose OooO00o equals 2 are completed; the others stay
            // queued.
            if (!calledByTimeout || call.OooO00o == 2) {
                if (status != null) {
                    call.OooO00o(status);
                } else {
                    call.OooO0O0(exception);
                }
                iterator.remove();
            }
        }
    }

    /**
     * True only when the client is connected, holds no registrations and the holder's OooO0o0 is
     * false; the client is then told to time out. If the holder answers true, the next check is
     * rescheduled only when allowErrorReport is set.
     */
    private final boolean OooOOo0(boolean allowErrorReport) {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        if (OooO0o.OooO00o() && OooOO0.size() == 0) {
            if (OooO0oo.OooO0o0()) {
                if (allowErrorReport) {
                    OooOO0o();
                }
                return false;
            } else {
                OooO0o.OooO0o0("Timing out service connection.");
                return true;
            }
        }
        return false;
    }

    private final void OooOO0o() {
        // Removing the pending message first keeps at most one idle check scheduled.
        OooO0O0_2.OooOOo(OooOOo0).removeMessages(12, OooO0oO);
        OooO0O0_2 apiManager = OooOOo0;
        OooO0O0_2.OooOOo(apiManager).sendMessageDelayed(OooO0O0_2.OooOOo(apiManager).obtainMessage(12, OooO0oO), OooO0O0_2.OooOOOo(OooOOo0));
    }

    private final void OooOOO() {
        // The resume timers exist only after a suspension, so nothing is cancelled unless the flag
        // is set.
        if (OooOOO0) {
            OooO0O0_2.OooOOo(OooOOo0).removeMessages(11, OooO0oO);
            OooO0O0_2.OooOOo(OooOOo0).removeMessages(9, OooO0oO);
            OooOOO0 = false;
        }
    }

    @Override
    public final void OooO0OO(int n) {
        // On the handler thread the work runs inline; from any other thread it is posted, so state
        // changes stay on that thread.
        if (Looper.myLooper() == OooO0O0_2.OooOOo(OooOOo0).getLooper()) {
            OooOO0O(n);
        } else {
            OooO0O0_2.OooOOo(OooOOo0).post(new OooOOOO_2(this, n));
        }
    }

    @Override
    public final void OooO0oO(Bundle bundle) {
        if (Looper.myLooper() == OooO0O0_2.OooOOo(OooOOo0).getLooper()) {
            OooOO0();
        } else {
            OooO0O0_2.OooOOo(OooOOo0).post(new OooOOO_2(this));
        }
    }

    @Override
    public final void OooO0Oo(o0000O0.OooO00o_2 connectionResult) {
        Oooo00o(connectionResult, null);
    }

    static void OooOoOO(Oooo000_2 handler, int cause) {
        handler.OooOO0O(cause);
    }

    static void OooOoO(Oooo000_2 handler) {
        handler.OooOO0();
    }

    static void OooOoO0(Oooo000_2 handler, Status status) {
        handler.OooO0o(status);
    }

    static o000OO.OooO0O0_2 OooOo0o(Oooo000_2 handler) {
        return handler.OooO0oO;
    }

    static void OooOoo(Oooo000_2 handler, Oooo0_2 key) {
        // Acts only if the key was still held, so a second delivery does nothing.
        if (handler.OooOOO.remove(key)) {
            OooO0O0_2.OooOOo(handler.OooOOo0).removeMessages(15, key);
            OooO0O0_2.OooOOo(handler.OooOOo0).removeMessages(16, key);
            o0000O0.OooO0OO_2 feature = Oooo0_2.OooO00o(key);
            // Matching feature calls are collected first and removed afterwards, so the queue is
            // not changed while it is iterated.
            ArrayList<o0Oo0oo_2> compatCalls = new ArrayList<>(handler.OooO0o0.size());
            for (o0Oo0oo_2 call : (Queue<o0Oo0oo_2>) handler.OooO0o0) {
                if (!(call instanceof o000OO.o00Oo0_2)) {
                    continue;
                } else {
                    o000OO.o00Oo0_2 featureCall = (o000OO.o00Oo0_2) call;
                    o0000O0.OooO0OO_2[] required = featureCall.OooO0oO(handler);
                    if (required != null && o00O00OO_2.OooO0O0(required, feature)) {
                        compatCalls.add(call);
                    }
                }
            }
            int size = compatCalls.size();
            for (int i = 0; i < size; i++) {
                o0Oo0oo_2 call = compatCalls.get(i);
                handler.OooO0o0.remove(call);
                call.OooO0O0(new o0000O0O.Oooo000_2(feature));
            }
        }
    }

    public final boolean Oooo() {
        return OooO0o.OooOOO();
    }

    static void OooOoo0(Oooo000_2 handler, Oooo0_2 key) {
        // Retries a held key only while it is still pending and no resume is in progress: drains
        // the queue if connected, otherwise connects.
        if (handler.OooOOO.contains(key) && !handler.OooOOO0) {
            if (handler.OooO0o.OooO00o()) {
                handler.OooO();
            } else {
                handler.OooOooo();
            }
        }
    }

    static boolean Oooo0oO(Oooo000_2 handler, boolean allowErrorReport) {
        return handler.OooOOo0(false);
    }

    public final boolean OooO00o() {
        return OooOOo0(true);
    }

    public final int OooOOo() {
        return OooOO0O;
    }

    final int OooOOoo() {
        return OooOOOo;
    }

    public final Map<o000OO.OooOO0_2<?>, o000OO.o0ooOOo_2> OooOo() {
        return OooOO0;
    }

    /**
     * Last stored failure, or null after OooOooO or a successful connection.
     */
    public final o0000O0.OooO00o_2 OooOo00() {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        return this.OooOOOO;
    }

    public final o0000O0O.OooO00o_2.OooOO0_2 OooOo0O() {
        return OooO0o;
    }

    static o0000O0O.OooO00o_2.OooOO0_2 OooOo0(Oooo000_2 handler) {
        return handler.OooO0o;
    }

    public final void OooOooO() {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // Clearing it makes the next Oooo000 start a connect instead of failing at once.
        this.OooOOOO = null;
    }

    // Connects the client unless it is already connected or connecting.
    public final void OooOooo() {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        if (OooO0o.OooO00o() || OooO0o.OooO()) {
            return;
        }
        try {
            // A non-zero status from the manager's OooOoO0 object becomes a failure result, and no
            // connect is tried.
            int status = OooO0O0_2.OooOoO0(OooOOo0).OooO0O0(OooO0O0_2.OooOOo0(OooOOo0), OooO0o);
            if (status != 0) {
                o0000O0.OooO00o_2 result = new o0000O0.OooO00o_2(status, null);
                String clientName = OooO0o.getClass().getName();
                String resultString = result.toString();
                int ci = clientName.length();
                int rsi = resultString.length();
                new StringBuilder(ci + 35 + rsi).append("The service for ").append(clientName)
                        .append(" is not available: ").append(resultString);
                Oooo00o(result, null);
                return;
            }
        } catch (IllegalStateException cause) {
            // An IllegalStateException becomes result code 10 with the exception as cause, so
            // queued calls fail with it.
            Oooo00o(new o0000O0.OooO00o_2(10), cause);
            return;
        }
        o0OoOo0_2 clientImpl = new o0OoOo0_2(OooOOo0, OooO0o, OooO0oO);
        // When OooOO0o exists, it receives the same listener as the client.
        if (OooO0o.OooOOO()) {
            o0000OO0.o000oOoO_2.OooO0o(OooOO0o).o000oOoO(clientImpl);
        }
        try {
            OooO0o.OooO0OO(clientImpl);
        } catch (SecurityException cause) {
            Oooo00o(new o0000O0.OooO00o_2(10), cause);
        }
    }

    public final void Oooo0(o0000O0.OooO00o_2 result) {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        String clientName = OooO0o.getClass().getName();
        String resultString = String.valueOf(result);
        int ci = clientName.length();
        int rsi = resultString.length();
        // The client is told of the sign-in failure before the normal failure path runs.
        OooO0o.OooO0o0(new StringBuilder(ci + 25 + rsi).append("onSignInFailed for ").append(clientName)
                .append(" with ").append(resultString).toString());
        Oooo00o(result, null);
    }

    final boolean Oooo0oo() {
        return OooO0o.OooO00o();
    }

    public final void Oooo000(o0Oo0oo_2 call) {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // When connected, a consumed call reschedules the idle check; a held call stays queued.
        if (OooO0o.OooO00o()) {
            if (OooOOOO(call)) {
                OooOO0o();
                return;
            }
            OooO0o0.add(call);
            return;
        }
        OooO0o0.add(call);
        // A stored failure whose o0Oo0oo() is true is reported again at once instead of
        // reconnecting.
        if (OooOOOO != null && OooOOOO.o0Oo0oo()) {
            Oooo00o(OooOOOO, null);
            return;
        }
        OooOooo();
    }

    final void Oooo00O() {
        OooOOOo++;
    }

    public final void Oooo00o(o0000O0.OooO00o_2 result, Exception cause) {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // Order: release OooOO0o, clear the stored failure, reset the manager's OooOoO0 object,
        // then notify the listeners.
        if (OooOO0o != null) {
            OooOO0o.OoooOOO();
        }
        OooOooO();
        OooO0O0_2.OooOoO0(OooOOo0).OooO0OO();
        OooO0o0(result);
        // Clients of type o0000OOO.OooO_2 with any code other than 24 set a manager flag and
        // schedule message 19 after 300000 ms (five minutes).
        if (OooO0o instanceof o0000OOO.OooO_2 && result.OooO0o0() != 24) {
            OooO0O0_2.OooOoo(OooOOo0, true);
            OooO0O0_2 apiManager = OooOOo0;
            OooO0O0_2.OooOOo(apiManager).sendMessageDelayed(OooO0O0_2.OooOOo(apiManager).obtainMessage(19), 300000L);
        }
        // Code 4 fails every queued call with the manager's OooOo00 status.
        if (result.OooO0o0() == 4) {
            OooO0o(OooO0O0_2.OooOo00());
        } else if (OooO0o0.isEmpty()) {
            OooOOOO = result;
        } else {
            if (cause != null) {
                o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
                OooO0oo(null, cause, false);
            } else if (OooO0O0_2.OooO0o0(OooOOo0)) {
                OooO0oo(OooO0O0_2.OooOo0(OooO0oO, result), null, true);
                if (OooO0o0.isEmpty()) {
                    return;
                }
                if (OooOOOo(result)) {
                    return;
                }
                if (!OooOOo0.OooO0oO(result, OooOO0O)) {
                    if (result.OooO0o0() == 18) {
                        OooOOO0 = true;
                    }
                    if (OooOOO0) {
                        OooO0O0_2 apiManager = OooOOo0;
                        OooO0O0_2.OooOOo(apiManager).sendMessageDelayed(Message.obtain(OooO0O0_2.OooOOo(apiManager), 9, OooO0oO), OooO0O0_2.OooOOO(OooOOo0));
                    } else {
                        OooO0o(OooO0O0_2.OooOo0(OooO0oO, result));
                    }
                }
            } else {
                OooO0o(OooO0O0_2.OooOo0(OooO0oO, result));
            }
        }
    }

    public final void Oooo0O0(o000OO.o000OOo_2 callback) {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // The listener hears the next result passed to OooO0o0.
        OooO.add(callback);
    }

    public final void Oooo0OO() {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // A reconnect is started only while a resume is in progress.
        if (OooOOO0) {
            OooOooo();
        }
    }

    public final void Oooo0o() {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // Resume timeout: cancels the timers and fails all calls with status 21 if the manager's
        // OooOOoo reports 18, otherwise with status 22.
        if (OooOOO0) {
            OooOOO();
            OooO0O0_2 apiManager = OooOOo0;
            OooO0o(OooO0O0_2.OooOOoo(apiManager).OooO0o0(OooO0O0_2.OooOOo0(apiManager)) == 18
                    ? new Status(21, "Connection timed out waiting for Google Play services update to complete.")
                    : new Status(22, "API failed to connect while resuming due to an unknown error."));
            OooO0o.OooO0o0("Timing out connection while resuming.");
        }
    }

    public final void Oooo0o0() {
        o0000OO0.o000oOoO_2.OooO0OO(OooO0O0_2.OooOOo(OooOOo0));
        // Fails queued calls with the manager's OooOOo status, then submits one new call per
        // registration key, working from an array because submitting may change the map.
        OooO0o(OooO0O0_2.OooOOo);
        OooO0oo.OooO0Oo();
        Set<o000OO.OooOO0_2<?>> keySet = OooOO0.keySet();
        for (o000OO.OooOO0_2<?> key : (o000OO.OooOO0_2[]) keySet.toArray(new o000OO.OooOO0_2[0])) {
            Oooo000(new o0OOO0o_2(key, new o0oOOo<>()));
        }
        // Listeners get result code 4 before the client is told to disconnect.
        OooO0o0(new o0000O0.OooO00o_2(4));
        if (OooO0o.OooO00o()) {
            OooO0o.OooO0Oo(new OooOo_2(this));
        }
    }
}
