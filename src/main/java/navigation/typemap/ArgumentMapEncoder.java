/*
 * Builds a map from each argument name to a list of values by letting a serializer walk an object
 * through this encoder's callbacks. encodeToMap hands the object to the inherited encoding call,
 * and the serializer then reports each element's index through OooOoO0 before passing its value to
 * OooOoOO or OooOoO. Both value callbacks end in putArgument, which reads the index that OooOoO0
 * stored last. The encoder therefore depends on the index callback running before each value, and
 * it collects into one map for its whole life.
 */
package navigation.typemap;

import Oooo0oo.OooOo0o_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import o00O000o.OooOOO_2;
import o00O000o.Oooo00o_2;

import o00O0O00.OooOOo_2;

import o00O0o0.OooO00o_2;

import o00O0o0o.OooO0o_2;

import o00O0oOO.OooO0O0_2;

public final class ArgumentMapEncoder extends o00O0o.OooO00o_2 {
    private final OooO00o_2 serializer;
    private final Map typeMap;
    private final OooO0O0_2 stateHolder;
    private final Map collected;
    /**
     * Starts at -1 until the first element index is reported.
     */
    private int currentIndex;

    public ArgumentMapEncoder(OooO00o_2 serializer, Map typeMap) {
        super();
        OooOOo_2.OooO0o(serializer, "serializer");
        OooOOo_2.OooO0o(typeMap, "typeMap");
        this.serializer = serializer;
        this.typeMap = typeMap;
        this.stateHolder = serializerbase.OooO0OO_2.OooO00o();
        // Insertion order keeps the entries in the order the elements were encoded.
        this.collected = new LinkedHashMap<>();
        this.currentIndex = -1;
    }

    // Stores the value under the current element's name, converted by the NavType registered for that name.
    private final void putArgument(Object value) {
        // Resolves the element name for the last reported index through the serializer.
        String key = serializer.OooO00o().OooO0Oo(currentIndex);
        OooOo0o_2 navType = (OooOo0o_2) typeMap.get(key);
        // An argument with no registered NavType stops encoding at once rather than being skipped.
        if (navType == null) {
            String message = "Cannot find NavType for argument " + key + ". Please provide NavType through typeMap.";
            throw new IllegalStateException(message.toString());
        }
        // NavTypes of the OooO0OO_2 kind build the list themselves, while any other NavType's
        // converted value is wrapped by OooOOO_2.OooO0Oo.
        List list = navType instanceof Oooo0oo.OooO0OO_2 ? ((Oooo0oo.OooO0OO_2) navType).OooOO0o(value)
                : OooOOO_2.OooO0Oo(navType.OooO(value));
        // A name encoded twice keeps only its latest list.
        collected.put(key, list);
    }

    @Override
    public OooO0O0_2 OooOOo0() {
        return stateHolder;
    }

    @Override
    public void OooOoO(o00O0o0.OooO0oO_2 serializer, Object value) {
        OooOOo_2.OooO0o(serializer, "serializer");
        putArgument(value);
    }

    @Override
    public boolean OooOoO0(OooO0o_2 descriptor, int index) {
        OooOOo_2.OooO0o(descriptor, "descriptor");
        currentIndex = index;
        // Always returning true means that no element is ever skipped.
        return true;
    }

    @Override
    public void OooOoOO(Object value) {
        OooOOo_2.OooO0o(value, "value");
        putArgument(value);
    }

    public final Map encodeToMap(Object value) {
        OooOOo_2.OooO0o(value, "value");
        super.OooOoO(serializer, value);
        return Oooo00o_2.OooOOOO(collected);
    }
}
