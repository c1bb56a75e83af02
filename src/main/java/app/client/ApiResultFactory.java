package app.client;

import app.api.ApiException;
import app.api.StatusApiException;
import com.google.android.gms.common.api.Status;

/**
* Creates the correct {@link ApiException} for a status.
*/
public abstract class ApiResultFactory {
   /**
    * Gives a StatusApiException when hasResolution() is true, otherwise a plain ApiException.
    */
   public static ApiException fromStatus(Status status) {
      return (ApiException)(status.hasResolution() ? new StatusApiException(status) : new ApiException(status));
   }
}
