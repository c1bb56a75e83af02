/*
 * Shows four true/false flags from an AdPreferences object as text, and recolours each false value
 * with the low-risk colour. The object arrives as a Parcelable argument under "appInfo", set by
 * the one-argument constructor and read back in onCreate. onCreateView inflates the layout, and
 * onViewCreated then fills the four text views in fixed pairs: isOptOut into the debuggable view,
 * isLogging into test-only, isEnabled into allow-backup and isDebug into clear-text traffic. A
 * true value keeps the layout's own text colour.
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

import app.scan2.AdPreferences;

import org.lanrano.updatemkavach.R;

public class ManifestStatsFragment extends Fragment {

    /**
     * Set by the one-argument constructor, which also keeps it in the arguments for a recreated
     * fragment. It must be non-null by onViewCreated, since no null check is made there.
     */
    private AdPreferences appInfo;

    public ManifestStatsFragment(){}

    /**
     * Storing the object in the arguments lets a rebuilt fragment recover it, because the
     * no-argument constructor leaves the field empty.
     */
    public ManifestStatsFragment(AdPreferences appInfo) {
        this.appInfo = appInfo;
        Bundle arguments = new Bundle();
        arguments.putParcelable("appInfo", appInfo);
        setArguments(arguments);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView isDebuggable = view.findViewById(R.id.tv_isDebuggable_val);
        TextView isTestOnly = view.findViewById(R.id.tv_isTestOnly_val);
        TextView isAllowBackup = view.findViewById(R.id.tv_isAllowBackup_val);
        TextView isClearTextTraffic = view.findViewById(R.id.tv_isClearTextTraffic_val);

        // String.valueOf gives "true" or "false"; for example, isOptOut() returning false shows
        // "false" in the low-risk colour.
        isDebuggable.setText(String.valueOf(appInfo.isOptOut()));
        if(!appInfo.isOptOut()){
            isDebuggable.setTextColor(getActivity().getResources().getColor(R.color.color_low_risk));
        }

        // The test-only view reflects isLogging, with the same false-means-low-risk colouring.
        isTestOnly.setText(String.valueOf(appInfo.isLogging()));
        if(!appInfo.isLogging()){
            isTestOnly.setTextColor(getActivity().getResources().getColor(R.color.color_low_risk));
        }

        // The allow-backup view reflects isEnabled.
        isAllowBackup.setText(String.valueOf(appInfo.isEnabled()));
        if(!appInfo.isEnabled()){
            isAllowBackup.setTextColor(getActivity().getResources().getColor(R.color.color_low_risk));
        }

        // The clear-text traffic view reflects isDebug.
        isClearTextTraffic.setText(String.valueOf(appInfo.isDebug()));
        if(!appInfo.isDebug()){
            isClearTextTraffic.setTextColor(getActivity().getResources().getColor(R.color.color_low_risk));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_app_details_manifest_stats, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Runs before onViewCreated, so appInfo is restored before the flags are read.
            appInfo = getArguments().getParcelable("appInfo");
        }
    }
}
