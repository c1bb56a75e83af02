/*
 * Shows per-app spike entries for whichever network type is active when the view is built.
 * onCreateView asks ConnectivityManager for the active network and points sortedUsage at
 * spikeUpMap on Wi-Fi or mobileSpikeMap on mobile, both held by AppDataUsageTask. It then takes
 * one package name per entry, removes every entry whose name repeats, and passes the rest to
 * updateAdapter, which binds an ActiveNetworkAdapter or shows the empty layout. Any menu item
 * finishes the host activity.
 */
package app.datausage.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.list.ActiveNetworkAdapter;
import app.usage.AppUsage;
import app.datausage.AppDataUsageTask;

import org.lanrano.updatemkavach.R;

public class SpikeUsageFragment extends Fragment {
    String logTag = "UP_SPIKE_DATA_USAGE ";

    View rootView;

    ListView summaryList;
    ActiveNetworkAdapter adapter;
    PackageManager packageManager;
    PackageInfo packageInfo;
    Map usageByName = new HashMap<>();
    /**
     * Stays an empty TreeMap unless onCreateView finds a Wi-Fi or mobile network; a repeated
     * onCreateView on this instance keeps the previous map when neither is found.
     */
    TreeMap sortedUsage = new TreeMap();
    /**
     * Appears only in log messages and keeps counting across calls on the same instance.
     */
    int index = 0;
    List packageNames = new ArrayList();
    ConnectivityManager connectivityManager;


    /**
     * Returns the names that appear more than once, each once: ["m","n","m"] gives {"m"}. An empty
     * list returns an empty set.
     */
    public static Set findDuplicates(List listContainingDuplicates) {
        final Set setToReturn = new HashSet();
        final Set set1 = new HashSet();

        for (Iterator iterator = listContainingDuplicates.iterator(); iterator.hasNext(); ) {
            String yourInt = (String) iterator.next();
            // HashSet.add returning false is the signal that this name was already seen.
            if (!set1.add(yourInt)) {
                setToReturn.add(yourInt);
            }
        }
        return setToReturn;
    }


    /**
     * Each call wraps the map in a new ActiveNetworkAdapter. A non-empty map is bound to
     * summaryList; an empty one shows R.id.empty as the empty view and hides the list.
     */
    private void updateAdapter(TreeMap stats) {
        adapter = new ActiveNetworkAdapter(requireActivity(), stats, packageManager, packageInfo);
        if (rootView == null) {
            if (0 < stats.size()) {
                Log.d(logTag, "array of spike");
                summaryList.setAdapter(adapter);
            } else {
                Log.d(logTag, "null adapter of spike");
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.empty);
                summaryList.setEmptyView(linearLayout);
                linearLayout.setVisibility(View.VISIBLE);
                summaryList.setVisibility(View.GONE);
            }
        } else {
            Log.d(logTag, "view present of spike");
            if (0 < stats.size()) {
                Log.d(logTag, "array of else in  if");
                summaryList.setAdapter(adapter);
            } else {
                Log.d(logTag, "null adapter of else in else");
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.empty);
                summaryList.setEmptyView(linearLayout);
                linearLayout.setVisibility(View.VISIBLE);
                summaryList.setVisibility(View.GONE);

            }
        }
    }


    /**
     * For any menu item, calls finish() on requireActivity() and returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        {
            requireActivity().finish();
            return true;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, neither branch runs and sortedUsage is left unchanged. A type
        // other than Wi-Fi or mobile behaves the same way.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                Log.d(logTag, "onCreateView: UpSpikeDataUsage wifi");
                // The field now refers to the same map object, not a copy. Removals below
                // therefore also change AppDataUsageTask.spikeUpMap or mobileSpikeMap.
                sortedUsage = AppDataUsageTask.spikeUpMap;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                Log.d(logTag, "onCreateView: UpSpikeDataUsage Mobile");
                sortedUsage = AppDataUsageTask.mobileSpikeMap;
            }
        }


        packageManager = requireActivity().getPackageManager();
        // Reuses the fragment_play_store layout, so its summaryData list and empty view are what
        // the code below looks up.
        rootView = inflater.inflate(R.layout.fragment_play_store, container, false);
        summaryList = rootView.findViewById(R.id.summaryData);


        // Cleared first so that packageNames reflects only the current map.
        packageNames.clear();
        for (Map.Entry<Double, List<AppUsage>> stringListEntry : (Set<Map.Entry<Double, List<AppUsage>>>) sortedUsage
                .entrySet()) {

            // packageNames is cleared above, so only names added by this call count toward
            // duplicates.
            packageNames.add(stringListEntry.getValue().iterator().next().getAppInfo().packageName);

        }
        Log.d(logTag, "values list" + packageNames);
        // Checking for duplicate package names
        Log.d(logTag, "values list duplicates" + findDuplicates(packageNames));


        // Remove entries whose package name occurs more than once
        try {
            // Each list's first AppUsage supplies the package name, so an empty list would throw.
            // Any exception ends the loop silently through the empty catch, and the view is still
            // bound afterwards.
            for (Iterator<Map.Entry<Double, List<AppUsage>>> entryIterator = ((Set<Map.Entry<Double, List<AppUsage>>>) sortedUsage
                    .entrySet()).iterator(); entryIterator.hasNext(); ) {
                Map.Entry<Double, List<AppUsage>> stringListEntry = entryIterator.next();
                Double key = stringListEntry.getKey();

                List<AppUsage> value = stringListEntry.getValue();
                index++;
                Log.d(logTag, "index value" + index + key + value.iterator().next().getAppInfo().packageName);

                // Every entry with a repeated name is removed: names under keys 1.0 and 4.0 both
                // go. packageNames is not changed here, so the duplicate set stays fixed for the
                // whole loop.
                if (findDuplicates(packageNames).contains(value.iterator().next().getAppInfo().packageName)) {
                    Log.d(logTag, "index value" + index);
                    entryIterator.remove();

                }
            }
        } catch (Exception e) {

        }





        // Binds the pruned map. Since the map is shared, the removals above also persist in
        // AppDataUsageTask.
        updateAdapter(sortedUsage);
        return rootView;

    }

}
