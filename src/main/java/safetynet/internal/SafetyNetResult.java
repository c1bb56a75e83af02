package safetynet.internal;

import app.safetynet.SafetyNetApi;
import com.google.android.gms.common.api.Status;

public final class SafetyNetResult implements SafetyNetApi.ClientResultCallback {
  
	private Status status;
	private boolean value;

    public SafetyNetResult(Status status, boolean flag) {
        this.status = status;
        this.value = flag;
    }

    @Override
    public final boolean isSuccessful() {
        // Reports the flag only when a status is present and its isSuccess() check passes; otherwise
        // false.
        return status != null && status.isSuccess() ? value : false;
    }

  
}
