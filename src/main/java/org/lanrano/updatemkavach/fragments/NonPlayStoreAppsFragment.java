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
 * Lists non-Play-Store app usage from the static maps in AppUsageScanTask. appsMap points straight
 * at one of those maps, so every removal below also changes the shared map that any other reader
 * of AppUsageScanTask sees.
 */
public class NonPlayStoreAppsFragment extends Fragment {

    ListView listView;
    View rootView;
    private String TAG = "NON_PLAY_APPS_FRAGMENT";
    AppUsageAdapter adapter;
    Map<String, AppDetails2> appsMap = new HashMap<>();
    /**
     * Static, so the last chosen menu item outlives this instance and is shared by every
     * NonPlayStoreAppsFragment. It starts at 0, which matches no resource id, so the first resume
     * lands in the final else of onResume.
     */
    public static int selectedMenu;
    PackageInfo packageInfo;
    PackageManager packageManager;

     /**
      * Flags 0 asks only whether the package exists. An unknown name comes back as
      * NameNotFoundException and is reported as not installed.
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
   public  View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
   
    // The daily map is shown after every creation, whatever selectedMenu still holds from an
    // earlier instance.
    appsMap = AppUsageScanTask.dailyNonPlayUsage;
    // Must run before updateList, which hands packageManager to the adapter.
    packageManager = requireActivity().getPackageManager();
    // rootView and listView have to be set before updateList, which reads both.
    rootView = layoutInflater.inflate(R.layout.fragment_non_play_store,viewGroup,false);
    listView = rootView.findViewById(R.id.summaryData);

    updateList(appsMap);
    
    setHasOptionsMenu(true);
      
    return rootView;
  }
    
    /**
     * Builds a fresh adapter over the given map on every call and replaces the field. An empty map
     * hides the list and shows the "empty" layout. A non-empty map only gets the adapter set.
     */
    private void updateList(Map<String, AppDetails2> hashmap){
    adapter = new AppUsageAdapter(requireActivity(), hashmap,packageManager,packageInfo);
    // layout for empty view , containg no apps
    LinearLayout emptyView;
    if(rootView == null){
          if(hashmap.size() > 0){
        Log.d(TAG,"array");
        listView.setAdapter(adapter);
      }
      else{
        Log.d(TAG,"null adapter");
        emptyView = rootView.findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
      }  
    }else {
        Log.d(TAG, "view present");

        if (hashmap.size() > 0) {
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
  public boolean onOptionsItemSelected(MenuItem menuItem){

    // Each usage item drops packages that are no longer installed from its static map. It then
    // points appsMap at that map, rebuilds the list and records the item in selectedMenu.
    switch (menuItem.getItemId()) {
      case R.id.defaultId:
        break;
      case R.id.menuMonthlyTimeUsage:
            Iterator<Map.Entry<String, AppDetails2>> iterator2 = AppUsageScanTask.monthlyNonPlayUsage.entrySet().iterator();
          // Removal goes through the iterator so the ongoing iteration stays valid. The pruning
          // changes the shared map itself, not a copy.
          while (iterator2.hasNext()) {
              Log.d(TAG, "iterator: " + iterator2.hasNext());
              Map.Entry<String, AppDetails2> appPackage = iterator2.next();
              if (!isPackageInstalled(appPackage.getValue().getPackageName(), packageManager)) {
                  // App is not installed, remove it from the list
                  iterator2.remove();
                  // Notify the adapter of the data change
                  adapter.notifyDataSetChanged();
              }

          }

          // From here on appsMap and the static map are the same object, so later pruning in
          // onResume reaches the static map as well.
          appsMap = AppUsageScanTask.monthlyNonPlayUsage;
          updateList(appsMap);
          selectedMenu = menuItem.getItemId();
        break;
      case R.id.menuSixMonthsAboveTimeUsage:
          Iterator<Map.Entry<String, AppDetails2>> iterator3 = AppUsageScanTask.yearlyNonPlayUsage.entrySet().iterator();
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

          appsMap = AppUsageScanTask.yearlyNonPlayUsage;
          updateList(appsMap);
          selectedMenu = menuItem.getItemId();
        break;
      case R.id.menuWeeklyTimeUsage:
           Iterator<Map.Entry<String, AppDetails2>> iterator4 = AppUsageScanTask.weeklyNonPlayUsage.entrySet().iterator();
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

          appsMap = AppUsageScanTask.weeklyNonPlayUsage;
          updateList(appsMap);
          selectedMenu = menuItem.getItemId();
        break;
      case R.id.menuDailyUsage:
          Iterator<Map.Entry<String, AppDetails2>> iterator1 = AppUsageScanTask.dailyNonPlayUsage.entrySet().iterator();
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
          appsMap = AppUsageScanTask.dailyNonPlayUsage;
          updateList(appsMap);
          selectedMenu = menuItem.getItemId();
        break;
      case R.id.menuNotUsedApps:
          Iterator<Map.Entry<String, AppDetails2>> iterator5 = AppUsageScanTask.sixMonthsNonPlayTotals.entrySet().iterator();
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

          appsMap = AppUsageScanTask.sixMonthsNonPlayTotals;
          updateList(appsMap);
          selectedMenu = menuItem.getItemId();
        break;
      // Any item id not listed here calls finish() on requireActivity().
      default:
        requireActivity().finish();
    }

    // Every item counts as handled, including defaultId, which does nothing.
    return true;
  }


  @Override
  public void onResume() {
    super.onResume();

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
      } else {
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
