/*
 * ApiException subclass that adds nothing and hands its Status straight to the parent.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class StatusApiException extends ApiException {
    public StatusApiException(Status status) {
        super(status);
    }
}
