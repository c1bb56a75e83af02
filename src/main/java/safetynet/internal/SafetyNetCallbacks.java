/*
 * Declares the ten callbacks through which results come back from the remote service.
 * SafetyNetCallbacksStub decodes each incoming Binder transaction into one of them, and
 * SafetyNetCallbacksAdapter gives most of them throwing defaults.
 */
package safetynet.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import app.safetynet.ArrayParcel;
import app.safetynet.IntFlagParcel;
import app.safetynet.LabelParcel;
import app.safetynet.LargeDataParcel;
import app.safetynet.TextParcel;

public interface SafetyNetCallbacks extends IInterface {
    
	void onJwsResult(Status status, String info, int result);

    void onAttestation(Status status, TextParcel attestation);

    void onCertificate(Status status, LabelParcel cert);

    void onSafeBrowsing(Status status, IntFlagParcel flag);

    void onFlagResult(Status status, boolean flag);

    /**
     * The only callback without a leading Status; it arrives as transaction code 2.
     */
    void onMessage(String message);

    void onFetch(Status status, LargeDataParcel data);

    void onPayload(Status status, ArrayParcel payload);

    void onStatus(Status status);

    void onVerified(Status status, boolean flag);

 
}
