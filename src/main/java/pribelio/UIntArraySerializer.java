/*
 * Singleton array serializer whose element serializer is the one builtins.PribeLio returns for the
 * UIntValue companion. That serializer is handed to the ArraySerializer superclass in the private
 * constructor, so only the shared instance exists.
 */
package pribelio;

import encoding.CompositeEncoder;

import serialization.Serializer;

public final class UIntArraySerializer extends ArraySerializer implements Serializer {
    public static final UIntArraySerializer instance = new UIntArraySerializer();

    private UIntArraySerializer() {
        super(builtins.PribeLio.uintSerializer(core.UIntValue.COMPANION));
    }

    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object obj, int i) {
        android.support.v4.media.session.OooO0O0_2.OooO00o(obj);
        throw null;
    }

    @Override
    public int collectionSize(Object obj) {
        android.support.v4.media.session.OooO0O0_2.OooO00o(obj);
        throw null;
    }
}
