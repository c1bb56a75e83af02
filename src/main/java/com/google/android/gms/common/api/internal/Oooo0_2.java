/*
 * Pairs an api key with a feature for the list of held calls in Oooo000_2. Both equals and
 * hashCode use both fields, so indexOf, contains and remove on that list match a newly built key
 * to the stored one. The stored key is also the object of messages 15 and 16.
 */
package com.google.android.gms.common.api.internal;

final class Oooo0_2 {
    private final o000OO.OooO0O0_2<?> OooO00o;
    private final o0000O0.OooO0OO_2 OooO0O0;

    /**
     * The third argument is accepted but not stored.
     */
    Oooo0_2(o000OO.OooO0O0_2 key, o0000O0.OooO0OO_2 feature,
                           o000OO.Oooo0_2 ignored) {
        this.OooO00o = key;
        this.OooO0O0 = feature;
    }

    static o0000O0.OooO0OO_2 OooO00o(Oooo0_2 key) {
        return key.OooO0O0;
    }

    static o000OO.OooO0O0_2 OooO0O0(Oooo0_2 key) {
        return key.OooO00o;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another Oooo0_2 can be equal; both fields are compared with
        // o0000OO0.Oooo0_2.OooO00o.
        if (obj == null || !(obj instanceof Oooo0_2)) {
            return false;
        }
        Oooo0_2 other = (Oooo0_2) obj;
        return o0000OO0.Oooo0_2.OooO00o(OooO00o, other.OooO00o) && o0000OO0.Oooo0_2.OooO00o(OooO0O0, other.OooO0O0);
    }

    @Override
    public final int hashCode() {
        return o0000OO0.Oooo0_2.OooO0O0(OooO00o, OooO0O0);
    }

    @Override
    public final String toString() {
        return o0000OO0.Oooo0_2.OooO0OO(this)
                .OooO00o("key", OooO00o)
                .OooO00o("feature", OooO0O0)
                .toString();
    }
}
