/*
 * Unsupported-operation exception naming a missing Feature. It builds its message on each
 * getMessage call from the feature's text.
 */
package app.api;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature key;

    public MissingFeatureException(Feature key) {
        this.key = key;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        // String.valueOf turns a null key into "null", so the message then reads "Missing null".
        String valueOf = String.valueOf(this.key);
        return "Missing ".concat(valueOf);
    }
}
