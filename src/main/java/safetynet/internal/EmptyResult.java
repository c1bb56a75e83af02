/*
 * Implements SafetyNetApi with no state or behaviour of its own.
 */
package safetynet.internal;

import app.safetynet.SafetyNetApi;

public final class EmptyResult implements SafetyNetApi {
	
    public EmptyResult() {
    	
    }
    
}
