/*
 * Shows the apps of one risk level in a bottom sheet with an expandable list of one group. The
 * level string comes from the "riskLevel" argument. buildTitles picks the group title for that
 * level, and groupApps copies the matching static list from ScanResultsActivity into riskApps and
 * maps the title to it. setupList then wraps titles, map and app count in a
 * RiskExpandableListAdapter and expands the first group. The whole rebuild runs in onViewCreated
 * and again in every onResume, so the sheet reflects those static lists each time it comes back
 * into view.
 */
package app.scan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.list.RiskExpandableListAdapter;

import app.scan2.AppDetails3;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.ui.ScanResultsActivity;

public class RiskBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {


    private String riskLevel = null;
    ExpandableListView expandableList;
    ExpandableListAdapter adapter;
    private List groupTitles;
    private Map groupedApps;
    private List riskApps;
    View rootView;

    public RiskBottomSheet() {
    }

    public RiskBottomSheet(String riskLevel) {
        this.riskLevel = riskLevel;
        Bundle arguments = new Bundle();
        arguments.putString("riskLevel", riskLevel);
        setArguments(arguments);
    }

    /**
     * Matching ignores case. Each known level adds exactly one title; an unrecognised level leaves
     * the list empty. riskLevel must be non-null here.
     */
    private void buildTitles() {


        groupTitles = new ArrayList<>();
        if (riskLevel.equalsIgnoreCase("HIGH_RISK_APPS")) {
            groupTitles.add(getResources().getString(R.string.potential_malign_apps));
        } else if (riskLevel.equalsIgnoreCase("LOW_RISK_APPS")) {
            groupTitles.add(getResources().getString(R.string.Potential_benign_apps));
        } else if (riskLevel.equalsIgnoreCase("MALICIOUS_RISK_APPS")) {
            groupTitles.add(getResources().getString(R.string.potential_malicious_apps));
        }
    }

    private void setupList(View view) {

        expandableList = view.findViewById(R.id.fragment_bottom_sheet_expandable_list_view);

        // The app total is passed to the adapter wrapped in a one-element array.
        int[] count = {riskApps.size()};

        adapter = new RiskExpandableListAdapter(getActivity(), groupTitles, groupedApps, count);

        expandableList.setAdapter((RiskExpandableListAdapter) adapter);
        // Group 0 exists only when buildTitles recognised the level.
        expandableList.expandGroup(0);


        // Keep only one group expanded at a time.
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // The listener keeps its own state, with -1 meaning nothing is expanded yet. Each
            // setupList call installs a new listener, so this state starts over on every resume.
            int expandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPos) {

                // Example: with group 0 open, expanding group 1 collapses 0 and records 1;
                // re-expanding the open group collapses nothing.
                if (expandedGroup != -1 && groupPos != expandedGroup) {
                    expandableList.collapseGroup(expandedGroup);
                }
                expandedGroup = groupPos;

            }
        });


    }

    /**
     * Builds a fresh list on every call instead of keeping the static list itself, so the adapter
     * never holds ScanResultsActivity's list. A null source gives an empty list, and an item that
     * is not an AppDetails3 throws ClassCastException.
     */
    private void loadRiskApps(ArrayList list) {

        riskApps = new ArrayList<>();


        if (list != null) {
            for (Object o : list) {
                AppDetails3 item = (AppDetails3) o;
                riskApps.add(item);
            }
        }
    }

    private void groupApps() {
        groupedApps = new HashMap<String, List<AppDetails3>>();
        // The loop runs once per title, which here means at most once. The level picks the source
        // list again, and the title maps to the copy just built.
        for (String title : (List<String>) groupTitles) {
             if (riskLevel.equalsIgnoreCase("HIGH_RISK_APPS")) {
                loadRiskApps(ScanResultsActivity.highRiskApps);
            } else if (riskLevel.equalsIgnoreCase("LOW_RISK_APPS")) {
                loadRiskApps(ScanResultsActivity.lowRiskApps);
            } else if (riskLevel.equalsIgnoreCase("MALICIOUS_RISK_APPS")) {
                loadRiskApps(ScanResultsActivity.maliciousApps);
            }
            groupedApps.put(title, riskApps);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onViewCreated has already stored rootView, so the rebuild here always has a view. The
        // first time the sheet shows, the list is built twice.
        buildTitles();
        groupApps();
        setupList(rootView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        buildTitles();
        groupApps();
        setupList(rootView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the level for a sheet rebuilt with the no-argument constructor.
            riskLevel = getArguments().getString("riskLevel");
        }
    }

}
