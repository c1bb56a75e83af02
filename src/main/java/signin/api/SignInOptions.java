/*
 * Holds sign-in options, but every instance, DEFAULT included, ends up with all flags false and
 * all text and number fields null. equals reads no field of either object, and hashCode gives one
 * value for every instance.
 */
package signin.api;

import app.api.Api;
import app.client.ObjectHelper;

public final class SignInOptions implements Api.ApiOptions {
	
    public static final SignInOptions DEFAULT = new SignInOptions(
        false, false, null, false, null, null, false, null, null, null);
    private final boolean flagOne;
    private final boolean flagTwo;
    private final String textOne;
    private final boolean flagThree;
    private final boolean flagFour;
    private final String textTwo;
    private final String textThree;
    private final Long numberOne;
    private final Long numberTwo;

    // The arguments are ignored: every field takes its default value.
    SignInOptions(
            boolean flagOne, boolean flagTwo, String textOne,
            boolean flagThree, String textTwo, String textThree,
            boolean flagFour, Long numberOne, Long numberTwo, Builder builder) {
        this.flagOne = false;
        this.flagTwo = false;
        this.textOne = null;
        this.flagThree = false;
        this.flagFour = false;
        this.textTwo = null;
        this.textThree = null;
        this.numberOne = null;
        this.numberTwo = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SignInOptions)) {
            return false;
        }
        SignInOptions opts = (SignInOptions) other;
        // The result comes only from ObjectHelper.equal on null pairs, never from opts or this, so
        // it is the same for every pair of SignInOptions.
        return ObjectHelper.equal(null, null)
            && ObjectHelper.equal(null, null)
            && ObjectHelper.equal(null, null)
            && ObjectHelper.equal(null, null)
            && ObjectHelper.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Example: every instance builds {FALSE, FALSE, null, FALSE, FALSE, null, null, null,
        // null}, so all instances share one hash.
        Object[] arr = {
            Boolean.valueOf(flagOne), Boolean.valueOf(flagTwo),
            null, Boolean.valueOf(flagThree),
            Boolean.valueOf(flagFour), null,
            null, null, null
        };
        return ObjectHelper.hashCodeOf(arr);
    }

  
}
