/*
 * Abstract OooOo0O_2 subtype whose subclasses check a given OooOO0o_2 and report the Feature array
 * required for it.
 */
package app.signin.api;

import app.common.Feature;

public abstract class ClientFeatureTask extends com.google.android.gms.common.api.internal.OooOo0O_2 {
    public ClientFeatureTask(int i) {
        super(i);
    }

    public abstract boolean checkClient(com.google.android.gms.common.api.internal.OooOO0o_2 oooOO0o_2);

    public abstract Feature[] getFeatures(com.google.android.gms.common.api.internal.OooOO0o_2 oooOO0o_2);
}
