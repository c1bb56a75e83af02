/*
 * Decodes each incoming callback transaction into a call on the matching SafetyNetCallbacks
 * method, reading arguments from the parcel in the order the sender wrote them. Codes 1, 2, 3, 4,
 * 6, 8, 10, 11, 15 and 16 are recognised. Any other code returns false, which tells Binder the
 * transaction was not handled.
 */
package safetynet.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.safetynet.ArrayParcel;
import app.safetynet.IntFlagParcel;
import app.safetynet.LabelParcel;
import app.safetynet.LargeDataParcel;
import app.safetynet.TextParcel;

public abstract class SafetyNetCallbacksStub extends SafetyNetCallbacksBinder implements SafetyNetCallbacks {
   
	public SafetyNetCallbacksStub() {
        super("com.google.android.gms.safetynet.internal.ISafetyNetCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) {
    	switch (method) {
	    	case 1:
	            // Order matters: the Status must be read before the TextParcel, since each read
	            // advances the parcel's position.
	            onAttestation(
	                ParcelUtils.readParcelable(data, Status.CREATOR),
	                ParcelUtils.readParcelable(data, TextParcel.CREATOR));
	    		return true;
	    	case 2:
	            onMessage(data.readString());
	    		return true;
	    	case 3:
	            onFetch(
	                ParcelUtils.readParcelable(data, Status.CREATOR), 
	                ParcelUtils.readParcelable(data,LargeDataParcel.CREATOR));
	    		return true;
	    	case 4:
	            // Code 4 reaches onFlagResult, the one callback the adapter leaves abstract.
	            onFlagResult(
	            ParcelUtils.readParcelable(data, Status.CREATOR), 
	            ParcelUtils.readBoolean(data));
	    		return true;
	    	case 6:
	    		onCertificate(
	    			ParcelUtils.readParcelable(data, Status.CREATOR), 
	    			ParcelUtils.readParcelable(data, LabelParcel.CREATOR));
	    		return true;
	    	case 8:
	    		onPayload(
	    			ParcelUtils.readParcelable(data, Status.CREATOR), 
	    			ParcelUtils.readParcelable(data, ArrayParcel.CREATOR));
	    		return true;
	    	case 10:
	    		onVerified(
	    			ParcelUtils.readParcelable(data, Status.CREATOR), 
	    			ParcelUtils.readBoolean(data));
	    		return true;
	    	case 11:
	    		onStatus(ParcelUtils.readParcelable(data, Status.CREATOR));
	    		return true;
	    	case 15:
	    		onSafeBrowsing(
	    			ParcelUtils.readParcelable(data, Status.CREATOR), 
	    			ParcelUtils.readParcelable(data, IntFlagParcel.CREATOR));
	    		return true;
	        case 16:
	        	// Example: a code 16 parcel holding a Status, then a string, then an int yields
	        	// onJwsResult(status, string, int) in that order.
	        	onJwsResult(
	        		ParcelUtils.readParcelable(data, Status.CREATOR), 
	        		data.readString(),
	        		data.readInt());
	            return true;
	        default:
	        	return false;
    	}
    }
   
}
