package org.lanrano.updatemkavach.fragments;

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

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import appusage.AppUsageScanTask;

import app.list.AppUsageAdapter;

import app.scan2.AppDetails2;

import org.lanrano.updatemkavach.R;

/**
 * Lists Play Store app usage held in the static maps of AppUsageScanTask. appsMap aliases the
 * chosen static map, so pruning here edits that shared data directly and every other reader sees
 * the removals.
 */
public class PlayStoreAppsFragment extends Fragment {
/**
 * Static and separate from NonPlayStoreAppsFragment.selectedMenu, so each fragment class remembers
 * its own choice across instances. It starts at 0, which matches no resource id and none of the
 * branches in onResume.
 */
public static int selectedMenu;
    ListView listView;
    Map<String, AppDetails2> appsMap = new HashMap<>();
    View rootView;
    PackageInfo packageInfo;
    AppUsageAdapter adapter;
    PackageManager packageManager;
    private String TAG = "PLAY_APPS_FRAGMENT";

    /**
     * Flags 0 only checks that the package exists. NameNotFoundException means it is gone, and the
     * entry is treated as not installed.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        setHasOptionsMenu(true);


        // Daily usage is shown first after each creation, whatever selectedMenu holds.
        appsMap = AppUsageScanTask.dailyPlayStoreUsage;


        // Needed before updateList, which passes it to the adapter.
        packageManager = requireActivity().getPackageManager();


        // rootView must be inflated before updateList, which looks listView up from it again.
        rootView = layoutInflater.inflate(R.layout.fragment_play_store, viewGroup, false);

        listView = rootView.findViewById(R.id.summaryData);


        updateList(appsMap);


        return rootView;
    }


    /**
     * Rebuilds the adapter for the given map on each call and fetches listView again from
     * rootView. With no entries the list is set GONE and the "empty" layout made visible. With
     * entries only the adapter is replaced.
     */
    private void updateList(Map<String, AppDetails2> hashMap) {
        adapter = new AppUsageAdapter(requireActivity(), hashMap, packageManager, packageInfo);
        // layout for empty view , containg no apps
        LinearLayout emptyView;
        if (rootView == null) {
            listView = rootView.findViewById(R.id.summaryData);
            if (hashMap.size() > 0) {
                Log.d(TAG, "array");
                listView.setAdapter(adapter);
            } else {
                Log.d(TAG, "null adapter");
                emptyView = rootView.findViewById(R.id.empty);
                listView.setEmptyView(emptyView);
            }
        } else {
            Log.d(TAG, "view present");

            listView = rootView.findViewById(R.id.summaryData);
            if (hashMap.size() > 0) {
                Log.d(TAG, "array");
                listView.setAdapter(adapter);
            } else {
                Log.d(TAG, "null adapter");

                emptyView = rootView.findViewById(R.id.empty);
                listView.setEmptyView(emptyView);
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // For each usage item this drops uninstalled packages from the matching static map and
        // makes it appsMap. It then redraws and remembers the item, in that order, so onResume
        // later prunes the same map.
        switch (menuItem.getItemId()) {
            case R.id.defaultId:
                Log.d(TAG, "default id");
                break;
            case R.id.menuMonthlyTimeUsage:

                Iterator<Map.Entry<String, AppDetails2>> iterator2 = AppUsageScanTask.monthlyPlayStoreUsage.entrySet().iterator();
                while (iterator2.hasNext()) {
                    Log.d(TAG, "iterator: " + iterator2.hasNext());
                    Map.Entry<String, AppDetails2> appPackage = iterator2.next();
                    // Removing through the iterator keeps the loop valid while the map shrinks.
                    if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                        // App is not installed, remove it from the list
                        iterator2.remove();
                        // Notify the adapter of the data change
                        adapter.notifyDataSetChanged();
                    }

                }

                appsMap = AppUsageScanTask.monthlyPlayStoreUsage;
                updateList(appsMap);
                selectedMenu = menuItem.getItemId();
                break;
            case R.id.menuSixMonthsAboveTimeUsage:

           Iterator<Map.Entry<String, AppDetails2>> iterator3 = AppUsageScanTask.yearlyPlayStoreUsage.entrySet().iterator();
          while (iterator3.hasNext()) {
              Log.d(TAG, "iterator: " + iterator3.hasNext());
              Map.Entry<String, AppDetails2> appPackage = iterator3.next();
              if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                  // App is not installed, remove it from the list
                  iterator3.remove();
                  // Notify the adapter of the data change
                  adapter.notifyDataSetChanged();
              }

          }

              appsMap = AppUsageScanTask.yearlyPlayStoreUsage;
              updateList(appsMap);
              selectedMenu = menuItem.getItemId();
                break;
            case R.id.menuWeeklyTimeUsage:
                 Iterator<Map.Entry<String, AppDetails2>> iterator4 = AppUsageScanTask.weeklyPlayStoreUsage.entrySet().iterator();
          while (iterator4.hasNext()) {
              Log.d(TAG, "iterator: " + iterator4.hasNext());
              Map.Entry<String, AppDetails2> appPackage = iterator4.next();
              if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                  // App is not installed, remove it from the list
                  iterator4.remove();
                  // Notify the adapter of the data change
                  adapter.notifyDataSetChanged();
              }

          }

              appsMap = AppUsageScanTask.weeklyPlayStoreUsage;
              updateList(appsMap);
              selectedMenu = menuItem.getItemId();
                break;
            case R.id.menuDailyUsage:
                Log.d(TAG, "default id menu daily");


                // Logs the map size before pruning, so the count can include apps removed just
                // after.
                Log.d("tag", "herein name " + AppUsageScanTask.dailyPlayStoreUsage.size());
                Iterator<Map.Entry<String, AppDetails2>> iterator1 = AppUsageScanTask.dailyPlayStoreUsage.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Log.d(TAG, "iterator: " + iterator1.hasNext());
                    Map.Entry<String, AppDetails2> appPackage = iterator1.next();
                    if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                        // App is not installed, remove it from the list
                        iterator1.remove();
                        // Notify the adapter of the data change
                        adapter.notifyDataSetChanged();
                    }

                }

                appsMap = AppUsageScanTask.dailyPlayStoreUsage;

                updateList(appsMap);
                selectedMenu = menuItem.getItemId();
                break;
            case R.id.menuNotUsedApps:
                Iterator<Map.Entry<String, AppDetails2>> iterator5 = AppUsageScanTask.sixMonthsPlayStoreTotals.entrySet().iterator();
                while (iterator5.hasNext()) {
                    Log.d(TAG, "iterator: " + iterator5.hasNext());
                    Map.Entry<String, AppDetails2> appPackage = iterator5.next();
                    if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                        // App is not installed, remove it from the list
                        iterator5.remove();
                        // Notify the adapter of the data change
                        adapter.notifyDataSetChanged();
                    }

                }

                appsMap = AppUsageScanTask.sixMonthsPlayStoreTotals;
                updateList(appsMap);
                selectedMenu = menuItem.getItemId();

                break;
            // Unlisted ids call finish() on requireActivity().
            default:
                requireActivity().finish();
        }

        // Returns false for every item, handled or not.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no else, so a selectedMenu of 0 or any unlisted id skips pruning and leaves the
        // list as it was.
        if (selectedMenu == R.id.menuDailyUsage) {
            Iterator<Map.Entry<String, AppDetails2>> iterator1 = appsMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, AppDetails2> appPackage = iterator1.next();
                if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                    // App is not installed, remove it from the list
                    iterator1.remove();
                    // Notify the adapter of the data change
                    adapter.notifyDataSetChanged();
                }

            }

            updateList(appsMap);
        } else if (selectedMenu == R.id.menuWeeklyTimeUsage) {
            Iterator<Map.Entry<String, AppDetails2>> iterator1 = appsMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, AppDetails2> appPackage = iterator1.next();
                if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                    // App is not installed, remove it from the list
                    iterator1.remove();
                    // Notify the adapter of the data change
                    adapter.notifyDataSetChanged();
                }

            }

            updateList(appsMap);
        } else if (selectedMenu == R.id.menuMonthlyTimeUsage) {
            Iterator<Map.Entry<String, AppDetails2>> iterator1 = appsMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, AppDetails2> appPackage = iterator1.next();
                if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                    // App is not installed, remove it from the list
                    iterator1.remove();
                    // Notify the adapter of the data change
                    adapter.notifyDataSetChanged();
                }

            }

            updateList(appsMap);
        } else if (selectedMenu == R.id.menuSixMonthsAboveTimeUsage) {
            Iterator<Map.Entry<String, AppDetails2>> iterator1 = appsMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, AppDetails2> appPackage = iterator1.next();
                if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                    // App is not installed, remove it from the list
                    iterator1.remove();
                    // Notify the adapter of the data change
                    adapter.notifyDataSetChanged();
                }

            }

            updateList(appsMap);
        } else if (selectedMenu == R.id.menuNotUsedApps) {
            Iterator<Map.Entry<String, AppDetails2>> iterator1 = appsMap.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, AppDetails2> appPackage = iterator1.next();
                if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                    // App is not installed, remove it from the list
                    iterator1.remove();
                    // Notify the adapter of the data change
                    adapter.notifyDataSetChanged();
                }

            }

            updateList(appsMap);

        }
    }

}
