/*
 * Turns a Status into an Exception for callers that raise failures.
 */
package app.signin.api;

import com.google.android.gms.common.api.Status;

public interface ExceptionConverter {
    Exception toException(Status status);
}
