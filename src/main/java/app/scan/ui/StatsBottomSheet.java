/*
 * Lists either Play Store or non-Play Store apps in a bottom sheet with an expandable list of one
 * group. The "category" argument picks which. buildTitles sets the group title. groupApps removes
 * apps that are no longer installed from the matching static list in AppScanLists, which changes
 * that shared list itself. filterApps then copies the list without this app's own package into
 * filteredApps, and setupList hands the title-to-list map to an AppStatsExpandableAdapter. The
 * rebuild runs in onViewCreated and on every resume. Exceptions in groupApps and setupList are
 * caught, so a failure leaves the list as far as it got.
 */
package app.scan.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.list.AppStatsExpandableAdapter;

import app.scan2.AppDetails2;

import util.DebugLog;

import org.lanrano.updatemkavach.R;

public class StatsBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {


    private String category = null;
    ExpandableListView expandableList;
    ExpandableListAdapter adapter;
    private List groupTitles;
    private Map groupedApps;
    private List filteredApps;
    View rootView;

    public StatsBottomSheet() {
    }

    public StatsBottomSheet(String category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    private void buildTitles() {


        groupTitles = new ArrayList<>();
        // Matching ignores case. An unknown category gives no titles, so groupApps adds nothing to
        // the map.
        if (category.equalsIgnoreCase("NON_PLAY_STORE_APPS")) {
            groupTitles.add(getResources().getString(R.string.other_apps));
        } else if (category.equalsIgnoreCase("PLAY_STORE_APPS")) {
            groupTitles.add(getResources().getString(R.string.google_play_store_apps));
        }
    }

    private void setupList(View view) {



        // Any exception is swallowed. For example, if groupApps failed before filterApps ever ran,
        // filteredApps is still null and size() throws, so the list view gets no adapter.
        try {
            expandableList = view.findViewById(R.id.fragment_bottom_sheet_expandable_list_view);


            int[] count = {filteredApps.size()};

            adapter = new AppStatsExpandableAdapter(getActivity(), groupTitles, groupedApps, count);

            expandableList.setAdapter((AppStatsExpandableAdapter) adapter);
                // Group 0 exists only for a recognised category.
                expandableList.expandGroup(0);


            // Keep only one group expanded at a time.
            expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // The listener starts at -1 for none expanded, and a new listener with fresh state
                // replaces the old one on each rebuild.
                int expandedGroup = -1;
                @Override
                public void onGroupExpand(int i) {
                    // Opening a different group collapses the one recorded last, so at most one
                    // stays open.
                    if(expandedGroup!=-1&&i!=expandedGroup){

                            expandableList.collapseGroup(expandedGroup);

                    }
                    expandedGroup = i;
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * With flags 0, getPackageInfo only checks that the package manager knows the name. The
     * NameNotFoundException it throws for an unknown name becomes false.
     */
    private boolean isInstalled(String packageName,PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    private void groupApps() {
        try {
            groupedApps = new HashMap<String, List<AppDetails2>>();

            // Logs both shared lists before pruning, whatever the category.
            DebugLog.log("TAG_TEST", "iterator", AppScanLists.nonPlayStoreApps);
            DebugLog.log("TAG_TEST", "iterator", AppScanLists.playStoreApps);

            for (String title : (List<String>) groupTitles) {
                 if (category.equalsIgnoreCase("NON_PLAY_STORE_APPS")) {

                      // Drop apps that are no longer installed.
                      Iterator iterator=AppScanLists.nonPlayStoreApps.iterator();
                      // Removal goes through the iterator, since removing from an ArrayList during
                      // a for-each loop throws ConcurrentModificationException. For example, [A,
                      // B, C] with B uninstalled becomes [A, C] for every screen that shares the
                      // list.
                      while (iterator.hasNext()){
                          AppDetails2 appDetails2  = (AppDetails2) iterator.next();
                          PackageManager pm=getContext().getPackageManager();


                          // Each item must be an AppDetails2 with non-null package info, or the
                          // exception drops to the catch below.
                          if (!isInstalled(appDetails2.getPackageInfo().packageName,pm)) {
                              iterator.remove();
                          }
                      }
                    // Copies the pruned list, leaving out this app's own package.
                    filterApps(AppScanLists.nonPlayStoreApps);
                } else if (category.equalsIgnoreCase("PLAY_STORE_APPS")) {
                    // Same pruning as above, applied to the Play Store list.
                    Iterator iterator=AppScanLists.playStoreApps.iterator();
                    while (iterator.hasNext()){
                        AppDetails2 appDetails2  = (AppDetails2) iterator.next();
                        PackageManager pm=getContext().getPackageManager();


                        if (!isInstalled(appDetails2.getPackageInfo().packageName,pm)) {
                            iterator.remove();
                        }
                    }
                    filterApps(AppScanLists.playStoreApps);
                }
                // Maps the title to the list built for this pass. With one title, the map holds a
                // single entry.
                groupedApps.put(title, filteredApps);
            }

        } catch (Exception e) {
            // A null shared list throws at iterator() and ends up here, leaving groupedApps
            // without the entry.
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list each call, so the adapter never holds the shared static list.
     */
    private void filterApps(ArrayList list) {


        filteredApps = new ArrayList<>();

        try {
            // Leave this app itself out of the list.
            for (Object o : list) {
                AppDetails2 item = (AppDetails2) o;
                // The comparison is exact and case-sensitive against this app's own package name.
                // A null package name or an item of another type throws, and only the items copied
                // before the failure remain.
                if (!item.getPackageName().equals("org.lanrano.updatemkavach")) {
                    filteredApps.add(item);
                }
            }
        } catch (Exception e) {
            // Any failure while copying shows the scan_first_botton string as a short toast.
            Toast.makeText(getContext(), getResources().getString(R.string.scan_first_botton), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming re-prunes, so apps uninstalled while the sheet was hidden drop out when it
        // returns.
        buildTitles();
        groupApps();
        setupList(rootView);

        Log.d("BOTTOM_SHEET", "bottom sheet fragment is updated");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept so the rebuild in onResume can reach the list view later.
        rootView = view;

        buildTitles();
        groupApps();
        setupList(rootView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet_stats, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the category for a sheet rebuilt with the no-argument constructor; onCreate
            // runs before onViewCreated needs it.
            category = getArguments().getString("category");
        }
    }

}
