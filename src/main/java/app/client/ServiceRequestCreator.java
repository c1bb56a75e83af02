/*
 * Serializes and deserializes GetServiceRequest in the SafeParcel tagged-field format.
 * writeToParcel opens an object header, writes fields 1 to 8 and 10 to 15 from the request, then
 * closes the header so the reader can find where the object ends. createFromParcel reads the same
 * ids back, skips unknown ones, and passes the values to the GetServiceRequest constructor in
 * writer order. Id 9 is neither written nor read. The flags argument n is passed on to the nested
 * Parcelable and typed-array writes.
 */
package app.client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.common.Feature;
import safeparcel.SafeParcelReader;

public final class ServiceRequestCreator implements Parcelable.Creator
{
    static void writeToParcel(final GetServiceRequest getServiceRequest, final Parcel parcel, final int n) {
        // The returned start position must be handed to finishObjectHeader once all fields are
        // written, so that the header can be completed.
        final int beginObjectHeader = safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        safeparcel.SafeParcelWriter.writeInt(parcel, 1, getServiceRequest.protocolVersion);
        safeparcel.SafeParcelWriter.writeInt(parcel, 2, getServiceRequest.clientVersion);
        safeparcel.SafeParcelWriter.writeInt(parcel, 3, getServiceRequest.sessionId);
        safeparcel.SafeParcelWriter.writeString(parcel, 4, getServiceRequest.packageName, false);
        safeparcel.SafeParcelWriter.writeBinder(parcel, 5, getServiceRequest.serviceBinder, false);
        safeparcel.SafeParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.scopes, n, false);
        safeparcel.SafeParcelWriter.writeBundle(parcel, 7, getServiceRequest.extras, false);
        safeparcel.SafeParcelWriter.writeParcelable(parcel, 8, getServiceRequest.account, n, false);
        // Ids 10 and 11 carry two separate Feature arrays, and the reader maps them back to
        // features and featuresGrouped in that order.
        safeparcel.SafeParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.features, n, false);
        safeparcel.SafeParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.featuresGrouped, n, false);
        safeparcel.SafeParcelWriter.writeBoolean(parcel, 12, getServiceRequest.allowDeferredLoad);
        safeparcel.SafeParcelWriter.writeInt(parcel, 13, getServiceRequest.callingUid);
        safeparcel.SafeParcelWriter.writeBoolean(parcel, 14, getServiceRequest.hasCallingUid);
        // Field 15 is taken from getCallingPackage() rather than read directly from a field, so
        // whatever that accessor returns is what gets written.
        safeparcel.SafeParcelWriter.writeString(parcel, 15, getServiceRequest.getCallingPackage(), false);
        safeparcel.SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int header = SafeParcelReader.readHeader(parcel);
        // Defaults for absent fields: scopes fall back to the shared EMPTY_SCOPES constant, extras
        // to a fresh Bundle, and both feature arrays to EMPTY_FEATURES. Strings, the binder and
        // the account stay null, and ints and flags stay 0 or false.
        final Scope[] emptyScopes = GetServiceRequest.EMPTY_SCOPES;
        // A new Bundle is made on each call, so every decoded request that lacks field 7 gets its
        // own extras object rather than a shared one.
        final Bundle emptyExtras = new Bundle();
        Feature[] features = GetServiceRequest.EMPTY_FEATURES;
        // featuresGrouped refers to the same EMPTY_FEATURES array as features until field 10 or 11
        // replaces one of them.
        Feature[] featuresGrouped = features;
        int protocolVersion = 0;
        int clientVersion = 0;
        int sessionId = 0;
        boolean allowDeferredLoad = false;
        int callingUid = 0;
        boolean hasCallingUid = false;
        String packageName = null;
        IBinder binder = null;
        String callingPackage = null;
        Account account = null;
        Scope[] scopes = emptyScopes;
        Bundle extras = emptyExtras;
        // Fields may arrive in any order because values are assigned by id, and a repeated id
        // overwrites the earlier value.
        while (parcel.dataPosition() < header) {
            final int fieldHeader = SafeParcelReader.readFieldHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    continue;
                }
                case 1: {
                    protocolVersion = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 2: {
                    clientVersion = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 3: {
                    sessionId = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                case 4: {
                    packageName = SafeParcelReader.readString(parcel, fieldHeader);
                    continue;
                }
                case 5: {
                    binder = SafeParcelReader.readBinder(parcel, fieldHeader);
                    continue;
                }
                case 6: {
                    scopes = (Scope[]) SafeParcelReader.readTypedArray(parcel, fieldHeader, Scope.CREATOR);
                    continue;
                }
                case 7: {
                    extras = SafeParcelReader.readBundle(parcel, fieldHeader);
                    continue;
                }
                case 8: {
                    account = (Account) SafeParcelReader.readParcelable(parcel, fieldHeader, Account.CREATOR);
                    continue;
                }
                // There is no case 9, so a field with id 9 falls through to default and is skipped
                // like any unknown id.
                case 10: {
                    features = (Feature[]) SafeParcelReader.readTypedArray(parcel, fieldHeader, Feature.CREATOR);
                    continue;
                }
                case 11: {
                    featuresGrouped = (Feature[]) SafeParcelReader.readTypedArray(parcel, fieldHeader, Feature.CREATOR);
                    continue;
                }
                case 12: {
                    allowDeferredLoad = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                }
                case 13: {
                    callingUid = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                }
                // hasCallingUid is read independently of callingUid. A parcel with field 13 = 1000
                // but no field 14 gives callingUid 1000 and hasCallingUid false.
                case 14: {
                    hasCallingUid = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                }
                case 15: {
                    callingPackage = SafeParcelReader.readString(parcel, fieldHeader);
                    continue;
                }
            }
        }
        SafeParcelReader.finishObject(parcel, header);
        // Arguments follow field id order 1 to 8, then 10 to 15, mirroring the write order in
        // writeToParcel above.
        return new GetServiceRequest(protocolVersion, clientVersion, sessionId, packageName, binder, scopes, extras, account, features, featuresGrouped, allowDeferredLoad, callingUid, hasCallingUid, callingPackage);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new GetServiceRequest[n];
    }
}
