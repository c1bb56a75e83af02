/*
 * Gives every callback except onFlagResult a default body that throws
 * UnsupportedOperationException, so a concrete subclass need only supply onFlagResult and override
 * the results it expects. Four defaults are final, so onJwsResult, onSafeBrowsing, onMessage and
 * onVerified always end in that exception. Those callbacks arrive as transaction codes 16, 15, 2
 * and 10.
 */
package safetynet.internal;

import com.google.android.gms.common.api.Status;

import app.safetynet.ArrayParcel;
import app.safetynet.IntFlagParcel;
import app.safetynet.LabelParcel;
import app.safetynet.LargeDataParcel;
import app.safetynet.TextParcel;

public abstract class SafetyNetCallbacksAdapter extends SafetyNetCallbacksStub {
    public SafetyNetCallbacksAdapter() {
    	
    }

    @Override
    public final void onJwsResult(Status status, String info, int result) {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike the final defaults, this one can be overridden; a subclass expecting an attestation
     * result (transaction 1) must override it.
     */
    @Override
    public void onAttestation(Status status, TextParcel attestation) {
    	throw new UnsupportedOperationException();
    }

    @Override
    public void onCertificate(Status status, LabelParcel cert) {
    	throw new UnsupportedOperationException();
    }

    @Override
    public final void onSafeBrowsing(Status status, IntFlagParcel flag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onMessage(String message) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFetch(Status status, LargeDataParcel data) {
    	throw new UnsupportedOperationException();
    }

    @Override
    public void onPayload(Status status, ArrayParcel payload) {
    	throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) {
    	throw new UnsupportedOperationException();
    }

    @Override
    public final void onVerified(Status status, boolean flag) {
        throw new UnsupportedOperationException();
    }

}
