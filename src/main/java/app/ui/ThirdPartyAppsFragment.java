/*
 * Shows the parcelable list passed in the fragment arguments under "data" in a ListView via
 * AppListAdapter2. An empty list leaves the list without an adapter and shows the layout's empty
 * view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.list.AppListAdapter2;

import org.lanrano.updatemkavach.R;

public class ThirdPartyAppsFragment extends Fragment {
    /**
     * Replaced with the argument list on every onCreateView, so the initial empty list is never
     * shown.
     */
    ArrayList appList = new ArrayList<>();
    /**
     * Held per instance; both branches below inflate a fresh view, and cv keeps only the latest
     * one.
     */
    private View cv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        appList = requireArguments().getParcelableArrayList("data");
        if (cv == null) {
            // Inflating with a null parent means the root's layout_ attributes are not applied;
            // the fragment's container sizes the view.
            cv = inflater.inflate(R.layout.fragment_3rd_party_apps, null);
            ListView listView = cv.findViewById(R.id.list_3rd_party_apps);
            AppListAdapter2 appListAdapter = new AppListAdapter2(getContext(), appList);
            if (appList.size() > 0) {

                listView.setAdapter(appListAdapter);
            } else {

                // Only set when the list is empty; with no adapter the ListView shows this view.
                listView.setEmptyView((LinearLayout) cv.findViewById(R.id.empty));

            }
        } else {
            cv = inflater.inflate(R.layout.fragment_3rd_party_apps, null);
            ListView listView = cv.findViewById(R.id.list_3rd_party_apps);
            AppListAdapter2 appListAdapter = new AppListAdapter2(getContext(), appList);
            if (appList.size() > 0) {

                listView.setAdapter(appListAdapter);
            } else {

                listView.setEmptyView((LinearLayout) cv.findViewById(R.id.empty));

            }
        }
        // The view just inflated is returned, never an earlier one.
        return cv;
    }
}
