/*
 * On creation the fragment takes a reference to AppDataUsageTask.nonPlayStoreFallMap and deletes
 * every entry whose first AppUsage's package name occurs more than once. It shows the rest through
 * updateAdapter. onResume, which the fragment lifecycle runs after onCreateView, then deletes
 * entries for packages the PackageManager no longer finds and rebuilds the adapter; because of
 * that order, adapter and packageManager are already set when it runs. Both steps change the
 * shared map object itself, so the pruning is also visible through
 * AppDataUsageTask.nonPlayStoreFallMap.
 */
package app.datausage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import app.list.DataUsageSpikeAdapter;
import app.usage.AppUsage;

import org.lanrano.updatemkavach.R;

/**
 * Lists spikes from AppDataUsageTask.nonPlayStoreFallMap through DataUsageSpikeAdapter, with an
 * info dialog and a refresh that drops uninstalled apps.
 */
public class NonPlayStoreFragment extends Fragment {
    ListView listView;
    View rootView;
    PackageManager packageManager;
    PackageInfo packageInfo;
    DataUsageSpikeAdapter adapter;
    /**
     * Counts loop passes for log output only; as a field it is not reset between calls.
     */
    int index = 0;
    List packageNames = new ArrayList();
    private String TAG = "NON_PLAY_APPS_FRAGMENT";
    Map appMap = new HashMap();
    TreeMap spikeData = new TreeMap();
    TextView dialogText;

    /**
     * Gives each element found more than once in list. For [x, y, x] it returns {x}, and for an
     * empty list it returns an empty set.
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
     * Looks uri up as a package name. getPackageInfo throws NameNotFoundException when no such
     * package is installed, and that becomes false.
     */
    private boolean isInstalled(String uri, PackageManager pm) {
        try {
            pm.getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e2) {
            return false;
        }
    }

    /**
     * Builds a fresh DataUsageSpikeAdapter each time, replacing the one onResume notified. If data
     * has entries, the adapter is set on the list. If not, the R.id.empty layout becomes the
     * list's empty view and is shown while the list is hidden.
     */
    private void updateAdapter(TreeMap data) {
        adapter = new DataUsageSpikeAdapter(requireActivity(), data, packageManager, packageInfo);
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

    /**
     * Inflates the custom dialog layout without a parent and fills its text view; dialogText keeps
     * the view from the latest call.
     */
    private void showInfoDialog() {
        AlertDialog.Builder builder;
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialog_layout, null);
        dialogText = (TextView) view.findViewById(R.id.custom_dialog_txtVW);
        dialogText.setText(R.string.dialog_active_time_stats_Non_play_info_text);

        builder = new AlertDialog.Builder(requireContext());
        // setCancelable(false) stops back presses and outside touches from closing the dialog, so
        // the OK button, which cancels it, is the only way out.
        builder.setTitle(R.string.dialog_active_time_stats)
                .setView(view)
                .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_main_info_blue_24).setCancelable(false).show();
    }

    // Menu item handler: info button shows the dialog, anything else closes the activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menuInfo_btn) {
            showInfoDialog();
        } else {
            requireActivity().finish();
        }
        return true;
    }

    // Drops entries of apps that are no longer installed and refreshes the list
    @Override
    public void onResume() {
        super.onResume();
        for (Iterator iterator = spikeData.entrySet().iterator(); iterator.hasNext(); ) {
            // Reads the first AppUsage with get(0), so each value list must be non-empty. Removal
            // goes through the iterator, so the TreeMap can shrink during iteration.
            if (!isInstalled(((List<AppUsage>) ((Map.Entry) iterator.next()).getValue()).get(0).getAppInfo().packageName, packageManager)) {
                iterator.remove();
                // Notifies the adapter built by the previous updateAdapter call. updateAdapter
                // below then replaces it with one over the pruned map.
                adapter.notifyDataSetChanged();
            }
        }
        updateAdapter(spikeData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Needed for onOptionsItemSelected to receive menu clicks.
        setHasOptionsMenu(true);
        // Assigns the shared map, not a copy, so removals below act on it directly.
        spikeData = AppDataUsageTask.nonPlayStoreFallMap;
        packageManager = requireActivity().getPackageManager();
        rootView = inflater.inflate(R.layout.fragment_non_play_store, container, false);
        listView = (ListView) rootView.findViewById(R.id.summaryData);

        packageNames.clear();
        for (Map.Entry<Double, List<AppUsage>> entry : ((TreeMap<Double, List<AppUsage>>) spikeData).entrySet()) {
            packageNames.add((entry.getValue()).iterator().next().getAppInfo().packageName);
        }
        // packageNames is cleared before it is filled, so only names from this call count toward
        // duplicates.
        Log.d(TAG, "values list" + packageNames);
        Log.d(TAG, "values list duplicates" + findDuplicates(packageNames));
        // Drop entries whose package name occurs more than once
        try {
            // Names [a, b, a, c] give duplicates {a}; both a entries are removed while b and c
            // remain, so no copy of a duplicated name survives.
            for (Iterator<Map.Entry<Double, List<AppUsage>>> it = ((TreeMap<Double, List<AppUsage>>) spikeData).entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Double, List<AppUsage>> entry = it.next();

                Double key = entry.getKey();
                List<AppUsage> value = entry.getValue();
                index++;
                Log.d(TAG, "index value" + index + key + value.iterator().next().getAppInfo().packageName);
                // The duplicate set is recomputed per entry, but packageNames is untouched in the
                // loop, so it is the same set each time.
                if (findDuplicates(packageNames).contains(value.iterator().next().getAppInfo().packageName)) {
                    Log.d(TAG, "index value" + index);
                    it.remove();

                }
            }

        } catch (Exception e) {
        }

        // Reached even if the loop ended on an exception; entries removed up to then stay removed.
        updateAdapter(spikeData);
        return rootView;
    }


}
