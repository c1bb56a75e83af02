/*
 * ExceptionConverter that delegates each Status to ApiResultFactory.fromStatus for the Exception
 * to return.
 */
package app.signin.api;

import app.client.ApiResultFactory;
import com.google.android.gms.common.api.Status;

public class StatusExceptionConverter implements ExceptionConverter {
    @Override
    public final Exception toException(Status status) {
        return ApiResultFactory.fromStatus(status);
    }
}
