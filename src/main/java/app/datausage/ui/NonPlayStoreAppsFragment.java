/*
 * Binds a shared map of AppUsage lists, keyed by Double, to a ListView and prunes it in two
 * passes. onCreateView points sortedUsage at the map held by AppDataUsageTask and takes the first
 * package name from each list. It then deletes every entry whose name repeats and calls
 * updateAdapter, which either sets a fresh DataUsageSpikeAdapter or swaps in the empty layout.
 * onResume runs after onCreateView in the fragment lifecycle and reuses the packageManager and
 * adapter set there. It drops entries for packages that are gone, then rebuilds the adapter, and
 * all removals act on the shared map itself.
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

import app.list.DataUsageSpikeAdapter;
import app.usage.AppUsage;
import app.datausage.AppDataUsageTask;

import org.lanrano.updatemkavach.R;

/**
 * Lists per-app usage from AppDataUsageTask.nonPlayStoreRiseMap, dropping repeated packages on
 * creation and uninstalled packages in onResume.
 */
public class NonPlayStoreAppsFragment extends Fragment {
    PackageManager packageManager;
    PackageInfo packageInfo;
    DataUsageSpikeAdapter adapter;
    Map usageByName = new HashMap<>();
    /**
     * Starts as an empty TreeMap but onCreateView replaces it with the shared map, where each
     * Double key holds one list of AppUsage.
     */
    TreeMap sortedUsage = new TreeMap();
    View rootView;
    /**
     * Only feeds log messages. Nothing resets it, so it keeps counting across repeated
     * onCreateView calls on one instance.
     */
    int index = 0;
    /**
     * Holds one package name per map entry, in the map's iteration order, as the input to
     * findDuplicates.
     */
    List packageNames = new ArrayList();
    ListView summaryList;
    private String logTag = "NON_PLAY_APPS_FRAGMENT";

    TextView infoText;

    /**
     * Returns each name that occurs more than once, listed once. For ["a","b","a","a"], "a" is
     * already in set1 on its second and third add, so the result is {"a"}. An empty list gives an
     * empty set, and every element is cast to String.
     */
    public static Set findDuplicates(List listContainingDuplicates) {
        final Set setToReturn = new HashSet();
        final Set set1 = new HashSet();

        for (Iterator iterator = listContainingDuplicates.iterator(); iterator.hasNext(); ) {
            String yourInt = (String) iterator.next();
            // HashSet.add returns false when the value is already present, and that is what marks
            // a repeat.
            if (!set1.add(yourInt)) {
                setToReturn.add(yourInt);
            }
        }
        return setToReturn;
    }

    /**
     * Asks PackageManager for the package with no extra flags only to learn whether it exists;
     * NameNotFoundException is the only signal that it is absent.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Builds a new adapter over the given map on every call, replacing any earlier one. A
     * non-empty map is bound to summaryList. An empty one makes the R.id.empty layout the list's
     * empty view, shows it and hides the list. onCreateView assigns rootView before it calls this,
     * so calls from there take the outer else branch.
     */
    private void updateAdapter(TreeMap stats) {
        adapter = new DataUsageSpikeAdapter(requireActivity(), stats, packageManager, packageInfo);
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

    private void showInfoDialog() {

        View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);

        this.infoText = dialogView.findViewById(R.id.custom_dialog_txtVW);
        this.infoText.setText(R.string.dialog_active_time_stats_Non_play_info_text);

        // With setCancelable(false), back presses and outside taps do not dismiss this dialog;
        // only the OK button closes it.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_active_time_stats)
                .setView(dialogView)
                .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_main_info_blue_24)
                .setCancelable(false)
                .show();

    }

    /**
     * The info button opens the dialog. Every other item calls finish() on requireActivity(). Both paths
     * return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.menuInfo_btn) {
            requireActivity().finish();
        } else {
            showInfoDialog();
        }
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Drop entries of apps that are no longer installed
        for (Iterator<Map.Entry<Double, List<AppUsage>>> dataUsageIterator = (Iterator<Map.Entry<Double, List<AppUsage>>>) sortedUsage.entrySet().iterator(); dataUsageIterator.hasNext(); ) {
            Map.Entry<Double, List<AppUsage>> stringListEntry = dataUsageIterator.next();
            // Reads only the first AppUsage of each list to identify the package, so each list
            // must hold at least one element, since get(0) on an empty list throws.
            AppUsage usage = stringListEntry.getValue().get(0);
            String packageName = usage.getAppInfo().packageName;
            if (!isPackageInstalled(packageName, packageManager)) {
                // Removing through the iterator is what allows deletion during the walk. Removing
                // from sortedUsage directly would make the next call to next() throw
                // ConcurrentModificationException.
                dataUsageIterator.remove();
                // Notifies the adapter built by the last updateAdapter call, and updateAdapter
                // below then replaces it with a new one.
                adapter.notifyDataSetChanged();
            }
        }
        updateAdapter(sortedUsage);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without this the fragment would not receive onOptionsItemSelected for its menu items.
        setHasOptionsMenu(true);
        // This shares the map object rather than copying it. Removals here and in onResume also
        // change AppDataUsageTask.nonPlayStoreRiseMap.
        sortedUsage = AppDataUsageTask.nonPlayStoreRiseMap;

        // Kept in a field because onResume and the adapter use it after this method returns.
        packageManager = requireActivity().getPackageManager();
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_non_play_store, container, false);
        summaryList = rootView.findViewById(R.id.summaryData);

        packageNames.clear();
        for (Map.Entry<Double, List<AppUsage>> stringListEntry : (Set<Map.Entry<Double, List<AppUsage>>>) sortedUsage
                .entrySet()) {

            // packageNames is cleared above, so names from an earlier onCreateView on this
            // instance do not count toward duplicates.
            packageNames.add(stringListEntry.getValue().iterator().next().getAppInfo().packageName);
        }
        Log.d(logTag, "values list" + packageNames);
        // Checking for duplicate package names
        Log.d(logTag, "values list duplicates" + findDuplicates(packageNames));

        // Remove entries whose package name occurs more than once
        try {
            // If anything in this loop throws, the empty catch ends the pass. Entries already
            // removed stay removed, and updateAdapter still runs.
            for (Iterator<Map.Entry<Double, List<AppUsage>>> duplicateIterator = (Iterator<Map.Entry<Double, List<AppUsage>>>) sortedUsage
                    .entrySet().iterator(); duplicateIterator.hasNext(); ) {
                Map.Entry<Double, List<AppUsage>> stringListEntry = duplicateIterator.next();
                Double key = stringListEntry.getKey();

                List<AppUsage> value = stringListEntry.getValue();
                index++;
                Log.d(logTag, "index value" + index + key + value.iterator().next().getAppInfo().packageName);

                // Every copy of a repeated name goes, not just the extras: if "a" sits under keys
                // 1.5 and 3.0, both entries are removed. packageNames is not updated as entries
                // go, so findDuplicates yields the same set on each pass.
                if (findDuplicates(packageNames).contains(value.iterator().next().getAppInfo().packageName)) {
                    Log.d(logTag, "index value" + index);
                    duplicateIterator.remove();

                }

            }
        } catch (Exception e) {

        }

        // Binds whatever the map holds after pruning, including the case where pruning left it
        // empty.
        updateAdapter(sortedUsage);
        return rootView;
    }

}
