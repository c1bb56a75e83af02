/*
 * Parcelable request for a remote service, normalised at construction: null scopes, feature arrays
 * and extras become empty values, so later readers need no null checks. How the binder argument is
 * used depends on the protocol version: below version 2 it is an account accessor, and from
 * version 2 up it is kept as the service binder. Serialisation is delegated to
 * ServiceRequestCreator.
 */
package app.client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.Feature;
import app.safeparcel.ParcelableBase;
import com.google.android.gms.common.api.Scope;

public class GetServiceRequest extends ParcelableBase {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new ServiceRequestCreator();
    /**
     * Shared empty defaults. Both feature fields may end up pointing to the same EMPTY_FEATURES
     * instance.
     */
    static final Scope[] EMPTY_SCOPES = new Scope[0];
    static final Feature[] EMPTY_FEATURES = new Feature[0];
    final int clientVersion;
    final int protocolVersion;
    int sessionId;
    String packageName;
    IBinder serviceBinder;
    Scope[] scopes;
    Bundle extras;
    Account account;
    Feature[] features;
    Feature[] featuresGrouped;
    boolean allowDeferredLoad;
    int callingUid;
    boolean hasCallingUid;
    private String callingPackage;

    GetServiceRequest(int protocolVersion, int clientVersion, int sessionId, String packageName, IBinder binder, Scope[] scopes, Bundle extras, Account account, Feature[] features, Feature[] featuresGrouped, boolean allowDeferredLoad, int callingUid, boolean hasCallingUid, String callingPackage) {
        // Defaults are substituted on the parameters before assignment, so each array field and
        // extras are non-null once construction finishes.
        if (scopes == null) {
            scopes = EMPTY_SCOPES;
        }
        if (extras == null) {
            extras = new Bundle();
        }
        if (features == null) {
            features = EMPTY_FEATURES;
        }
        if (featuresGrouped == null) {
            featuresGrouped = EMPTY_FEATURES;
        }
        this.protocolVersion = protocolVersion;
        this.clientVersion = clientVersion;
        this.sessionId = sessionId;
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }

        // Older protocol versions pass an account accessor binder instead of the account itself.
        if (protocolVersion < 2) {
            // On this path the account is fetched through the accessor during construction,
            // serviceBinder stays null, and the account argument is ignored.
            this.account = binder != null ? AccountHelper.getAccountSafely(IAccountAccessor.AccountAccessorStub.asInterface(binder)) : null;
        } else {
            this.serviceBinder = binder;
            this.account = account;
        }

        this.scopes = scopes;
        this.extras = extras;
        this.features = features;
        this.featuresGrouped = featuresGrouped;
        this.allowDeferredLoad = allowDeferredLoad;
        this.callingUid = callingUid;
        this.hasCallingUid = hasCallingUid;
        this.callingPackage = callingPackage;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ServiceRequestCreator.writeToParcel(this, parcel, flags);
    }

    public final String getCallingPackage() {
        return this.callingPackage;
    }
}
