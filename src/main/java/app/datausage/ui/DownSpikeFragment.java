/*
 * Shows a list of download spikes taken from one of two shared maps in AppDataUsageTask, chosen by
 * the type of the active network. onCreateView holds a reference to the chosen TreeMap and
 * collects the package name of each entry's first AppUsage. It then deletes from that same map
 * every entry whose name occurs more than once, and passes what is left to updateAdapter. Because
 * the map is shared by reference, these deletions also change the map AppDataUsageTask holds.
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

import app.datausage.AppDataUsageTask;
import app.list.ActiveNetworkAdapter;
import app.usage.AppUsage;

import org.lanrano.updatemkavach.R;

public class DownSpikeFragment extends Fragment {
    ListView listView;
    View rootView;
    PackageManager packageManager;
    PackageInfo packageInfo;
    ConnectivityManager connectivityManager;
    ActiveNetworkAdapter adapter;
    String TAG = "DOWN_SPIKE_DATA_USAGE ";
    int index=0;
    List packageNames = new ArrayList();
    Map appMap = new HashMap();
    TreeMap spikeData = new TreeMap();
    /**
     * Returns the elements seen more than once, judged by equals and hashCode, because set.add
     * returns false on the second and later sightings. For [a, b, a, a] the result is {a}; an
     * empty list or all-distinct values give an empty set.
     */
    public static Set findDuplicates(List list) {
        Set duplicates = new HashSet();
        Set set = new HashSet();
        for (Object i : list) {
            if (!set.add(i)) {
                duplicates.add(i);
            }
        }
        return duplicates;
    }

    /**
     * Builds a new ActiveNetworkAdapter on each call. A non-empty map becomes the list's adapter.
     * An empty map makes the R.id.empty layout the list's empty view, shows that layout and hides
     * the list.
     */
    private void updateAdapter(TreeMap data) {
        adapter = new ActiveNetworkAdapter(requireActivity(), data, packageManager, packageInfo);
        if (rootView == null) {
            if (data.size() > 0) {
                Log.d(TAG, "array of spike");
                listView.setAdapter(adapter);
            } else {
                Log.d(TAG, "null adapter of spike");
                LinearLayout emptyView = (LinearLayout) rootView.findViewById(R.id.empty);
                listView.setEmptyView(emptyView);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            Log.d(TAG, "view present of spike");
            if (data.size() > 0) {
                Log.d(TAG, "array of else in  if");
                listView.setAdapter(adapter);
            } else {
                Log.d(TAG, "null adapter of else in else");
                LinearLayout emptyView = (LinearLayout) rootView.findViewById(R.id.empty);
                listView.setEmptyView(emptyView);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    // Menu item handler: closes the hosting activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        requireActivity().finish();
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Lets the fragment take part in the options menu, so onOptionsItemSelected gets called.
        setHasOptionsMenu(true);
        connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, or one that is neither Wi-Fi nor mobile, spikeData keeps its
        // earlier value. On a new fragment that is the empty TreeMap from the field, so the empty
        // view is shown.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                Log.d(TAG, "onCreateView: DownSpike wifi");
                spikeData = AppDataUsageTask.spikeMap;

            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                Log.d(TAG, "onCreateView: DownSpike Mobile");
                spikeData = AppDataUsageTask.mobileDownSpikeData;

            }
        }
        packageManager = requireActivity().getPackageManager();
        rootView = inflater.inflate(R.layout.fragment_play_store, container, false);
        listView = (ListView) rootView.findViewById(R.id.summaryData);

                packageNames.clear();
                // Each value list needs at least one AppUsage, because iterator().next() is called
                // on it. Entries arrive in ascending Double key order.
                for (Map.Entry<Double,List<AppUsage>> entry : ((TreeMap<Double, List<AppUsage>>) spikeData).entrySet()) {
                    packageNames.add((entry.getValue()).iterator().next().getAppInfo().packageName);
                }
        // packageNames is cleared before it is filled, so only names from this call count toward
        // duplicates.
        Log.d(TAG, "values list" + packageNames);
                Log.d(TAG, "values list duplicates" + findDuplicates(packageNames));
        // Drop entries whose package name occurs more than once
        try {
            // Every entry with a duplicated name goes, not all but one. Names [a, b, a] give {a},
            // so both a entries are removed and only b stays. Deleting through it.remove() is what
            // lets the TreeMap change while its entry set is being iterated.
            for (Iterator<Map.Entry<Double, List<AppUsage>>> it = ((TreeMap<Double, List<AppUsage>>) spikeData).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Double, List<AppUsage>> entry = it.next();

                Double key = entry.getKey();
                List<AppUsage> value = entry.getValue();
                index++;
                Log.d(TAG, "index value"+index+key+value.iterator().next().getAppInfo().packageName);
                // packageNames does not change inside the loop, so each call here returns the same
                // set.
                if(findDuplicates(packageNames).contains(value.iterator().next().getAppInfo().packageName)){
                    Log.d(TAG, "index value"+index);
                    it.remove();

                }
            }

                } catch(Exception e){
                }

        // Also runs when the loop ended on an exception; entries removed before the exception stay
        // removed.
        updateAdapter(spikeData);
        return rootView;
    }


}
