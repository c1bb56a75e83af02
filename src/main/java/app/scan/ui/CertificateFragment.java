/*
 * Shows one app's signing-certificate details, taken from an AdNetworkDetails object, in a
 * fragment layout. The object travels as a Parcelable argument under the key "certInfo": the
 * one-argument constructor stores it and sets the arguments, and onCreate reads it back, which
 * also covers an instance rebuilt through the empty constructor. onCreateView inflates the layout,
 * then onViewCreated copies seven getter values into seven text views. The lifecycle runs onCreate
 * before onViewCreated, so the field is settled before any view is filled.
 */
package app.scan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.scan2.AdNetworkDetails;

import org.lanrano.updatemkavach.R;

public class CertificateFragment extends Fragment {

    private AdNetworkDetails certInfo;

    /**
     * Used when the fragment is recreated; certInfo then comes back from the arguments in onCreate.
     * Without arguments it stays null, so the views keep their layout text.
     */
    public CertificateFragment(){}

    /**
     * Writes the object to both the field and the arguments, so a recreated instance still gets it
     * back in onCreate.
     */
    public CertificateFragment(AdNetworkDetails certInfo) {
        this.certInfo = certInfo;
        Bundle arguments = new Bundle();
        arguments.putParcelable("certInfo", certInfo);
        setArguments(arguments);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView cert_app_label = view.findViewById(R.id.view_app_details_cert_app_label);
        TextView cert_app_vendor = view.findViewById(R.id.view_app_details_cert_app_vendor);
        TextView cert_app_signature = view.findViewById(R.id.view_app_details_cert_app_signature);
        TextView cert_app_SubjectDN = view.findViewById(R.id.view_app_details_cert_app_subject);
        TextView cert_app_IssuerDN = view.findViewById(R.id.view_app_details_cert_app_issuer);
        TextView cert_app_SerialNum = view.findViewById(R.id.view_app_details_cert_app_serial_num);
        TextView cert_app_algoName = view.findViewById(R.id.view_app_details_cert_app_algo_name);

        // Each view takes one getter's string as is; the vendor view shows the package name.
        if(certInfo!=null){
            cert_app_label.setText(certInfo.getAppLabel());
            cert_app_vendor.setText(certInfo.getPackageName());
            cert_app_signature.setText(certInfo.getSignatureHash());
            cert_app_SubjectDN.setText(certInfo.getSubjectDn());
            cert_app_IssuerDN.setText(certInfo.getIssuerDn());
            cert_app_SerialNum.setText(certInfo.getSerialNumber());
            cert_app_algoName.setText(certInfo.getSignatureAlgorithm());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_app_details_certificate_stats, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one written in the constructor, or certInfo becomes null and
            // the views keep their layout text.
            certInfo = getArguments().getParcelable("certInfo");
        }
    }
}
