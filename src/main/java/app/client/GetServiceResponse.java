/*
 * Parcelable result of a service request that carries extras, supported features, a result code
 * and a connection response. writeToParcel writes these as numbered fields 1 to 4 between
 * beginObjectHeader and finishObjectHeader. Reading is left to ResponseCreator.
 */
package app.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.common.Feature;
import app.parcel.BaseParcelable;
import app.parcel.ParcelFieldWriter;

public final class GetServiceResponse extends BaseParcelable {
    public static final Parcelable.Creator<GetServiceResponse> CREATOR = new ResponseCreator();
    ConnectionResponse account;
    int resultCode;
    Feature[] features;
    Bundle extras;

    GetServiceResponse(Bundle extras, Feature[] features, int resultCode, ConnectionResponse account) {
        this.extras = extras;
        this.features = features;
        this.resultCode = resultCode;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position must be handed to finishObjectHeader after every field has
        // been written.
        int header = ParcelFieldWriter.beginObjectHeader(parcel);
        ParcelFieldWriter.writeBundle(parcel, 1, this.extras, false);
        ParcelFieldWriter.writeTypedArray(parcel, 2, this.features, flags, false);
        ParcelFieldWriter.writeInt(parcel, 3, this.resultCode);
        ParcelFieldWriter.writeParcelable(parcel, 4, this.account, flags, false);
        ParcelFieldWriter.finishObjectHeader(parcel, header);
    }
}
