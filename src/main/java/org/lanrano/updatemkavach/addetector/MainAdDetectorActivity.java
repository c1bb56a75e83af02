package org.lanrano.updatemkavach.addetector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.list.ServiceListAdapter;
import app.onboarding.OnboardingHelper;
import org.lanrano.updatemkavach.R;

/**
 * Shows each installed app with its detected ad networks in an expandable list. Every sort or
 * refresh action runs a full new scan rather than re-sorting the last results.
 */
public class MainAdDetectorActivity extends AppCompatActivity {

    /**----------------------UI Variables-------------------------------------------------------*/

    private final String logTag = "Main_Activity_AdDetector";

    ExpandableListView listView;
    /**
     * Static, so the chosen order is shared by all instances and survives recreation of this
     * activity while the process lives.
     */
    private static boolean sortByService = true;
    Map adsByApp = new HashMap<>();
    List appNames;
    ExpandableListAdapter adapter;
    TextView emptyView;
    TextView dialogText;
    LayoutInflater layoutInflater;
    TextView adwareTextView;
    Button cancelButton;
    View dialogView;

    /**------------------Scan Variables---------------------------------------------------------*/
    OnboardingHelper scanHelper;
    private AdModuleScanTask scanTask;
    private PackageManager packageManager;



    /**
     * Scan listener
     * onScanStarted() method is called at the start of a scan
     * onScanFinished(Map) method is called when scan completed successfully and retrieves detected results
     */
    private final AdModuleScanTask.ScanListener scanListener  =  new AdModuleScanTask.ScanListener() {

        /**
         * Called before running the scan task to notify the UI
         */
        @Override
        public void onScanStarted() {
            System.out.printf("onstart");
            scanHelper.refresh();
        }

        /**
         *
         * @param results
         * Called after the scan task has finished and stores the scanned results
         * Checks the value of sortByService and accordingly call the respective function
         */
        @Override
        public void onScanFinished(Map results) {
            // Update the UI with the results from the scan
            if(sortByService) {
                // Both grouping methods empty the map they are given and reorder its lists in
                // place. Because the task hands over the same object it stores in lastResults,
                // that field is empty afterwards.
                adsByApp = groupAppsDescending(results);
            } else {
                adsByApp = groupAppsAscending(results);
            }
            // The key order of the returned LinkedHashMap is the sort order, so the list shows
            // apps in that order.
            appNames = new ArrayList<String>(adsByApp.keySet());
            adapter = new ServiceListAdapter(MainAdDetectorActivity.this, appNames, adsByApp);
            if(adapter.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            } else emptyView.setVisibility(View.GONE);
            listView.setAdapter(adapter);
        }

    };

    /**
     * Removes duplicate network names per app and orders the apps by their number of networks, most first
     */
    private Map groupAppsDescending(Map results) {

        Map<String, ArrayList> resultingMap = new LinkedHashMap<String, ArrayList>();
        // Removes duplicates from each list in place. The HashSet loses the element order, so each
        // list is sorted again when copied to the result.
        for (List<String> l : (Collection<List<String>>)results.values()){
            Set<String> set = new HashSet<String>();
            set.addAll(l);
            l.clear();
            l.addAll(set);
        }

        // Sorts a copy of the values so that the source map's iteration is left unchanged for the
        // matching loop below.
        List<ArrayList> sortedList = new ArrayList<ArrayList>(results.values());

        Collections.sort(sortedList, new Comparator<ArrayList>() {
            @Override
            public int compare(ArrayList o1, ArrayList o2) {
                // Arguments are reversed for descending order. Integer.compare avoids the overflow
                // that subtracting sizes could cause.
                return Integer.compare(  o2.size(),o1.size());
            }
        });

        // order the result map by the sorted value list
        for(ArrayList<String> array : sortedList) {
            // Matches by content. If apps A and B both map to [AdMob], the first such list claims
            // both entries and removes them. The second equal list then finds nothing, so each app
            // appears exactly once.
            for (Iterator<Map.Entry> it = results.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = it.next();
                if ((entry.getValue()).equals(array)) {
                    System.out.println(entry.getKey() + "-" + array);
                    Collections.sort( array);
                    // Stores the matched list, not the entry's own list, so apps with equal
                    // network sets share one list instance in the result.
                    resultingMap.put((String) entry.getKey(), array);
                    it.remove();
                }
            }
        }
        return resultingMap;
    }

    /**
     * Removes duplicate network names per app and orders the apps by their number of networks, fewest first
     */
    private Map groupAppsAscending(Map results) {
        Map<String, ArrayList> resultingMap = new LinkedHashMap<String, ArrayList>();
        for (List<String> l : (Collection<List<String>>)results.values()){
            Set<String> set = new HashSet<String>();
            set.addAll(l);
            l.clear();
            l.addAll(set);
        }
        List<ArrayList> sortedList = new ArrayList<ArrayList>(results.values());

        Collections.sort(sortedList, new Comparator<ArrayList>() {
            @Override
            public int compare(ArrayList o1, ArrayList o2) {
                // Ascending by count. The sort is stable, so apps with equal counts keep the
                // source HashMap's iteration order, which is unspecified.
                return Integer.compare(o1.size(), o2.size());
            }
        });

        // order the result map by the sorted value list
        for(ArrayList<String> array : sortedList){
            for(Iterator<Map.Entry> it =  results.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = it.next();
                if ((entry.getValue()).equals(array)) {
                    System.out.println(entry.getKey() + "-" + array);
                    Collections.sort(array);
                    resultingMap.put((String) entry.getKey(), array);
                    it.remove();
                }
            }
        }
 return resultingMap;
    }
    /**
     * Pads the content root so it is not covered by system bars. On API 35 and above the top
     * padding adds the action bar height; below that, only the bottom inset is applied.
     */
    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        // Get view insets from WindowInsets object
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        int actionBarHeight = 0;
        // Get the action bar height
        TypedValue tv = new TypedValue();
        // If the attribute does not resolve, the action bar height stays 0 and only the system bar
        // inset is used. For example, 56dp at density 2.75 gives 154px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Check if the device is running Android 15 (API level 35)
        if (Build.VERSION.SDK_INT >= 35) {
            // Apply padding to the view to avoid overlap with the action bar and the bottom system bar

            view.setPadding(0, systemBars.top + actionBarHeight, 0, systemBars.bottom);
        } else {
            // Apply padding to the view to avoid overlap with the bottom system bar on lower Android versions
            view.setPadding(0, 0, 0, systemBars.bottom);
        }

        // Return CONSUMED to indicate that all sides of the insets have been consumed
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper must exist before the first check and before any scan callback, so it is
        // created ahead of super.onCreate.
        scanHelper = new OnboardingHelper(this.getBaseContext());
        scanHelper.refresh();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_addetector);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_activity_ads_apps);
        actionBar.setHomeAsUpIndicator(R.mipmap.mkavach);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> MainAdDetectorActivity.this.applyWindowInsets(v, insets));

        layoutInflater = LayoutInflater.from(this);
        dialogView =  layoutInflater.inflate(R.layout.layout_dialog_show_adware_info, null);
        adwareTextView = (TextView) dialogView.findViewById(R.id.dialog_adware_txtvw);
        cancelButton = (Button) dialogView.findViewById(R.id.dialog_adware_cnl_btn);
        emptyView= (TextView)findViewById(R.id.emptyAdList);
        packageManager = getPackageManager();
        listView = (ExpandableListView) findViewById(R.id.expandableListView);
        dialogText= (TextView)findViewById(R.id.custom_dialog_txtVW);
        // A scan starts on every onCreate, including each recreation of the activity.
        startScan();

    }
    @Override
    protected void onStart(){
        scanHelper.refresh();
        super.onStart();
    }

    @Override
    protected void onDestroy(){
        if (scanTask != null) {
            scanTask.cancel(true);
            scanTask = null;
        }
        super.onDestroy();
    }

    /**
     *
     * @param menu
     * onCreateOptionMenu() is used to access the action menu bar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        getMenuInflater().inflate(R.menu.action_menu_bar, menu);
       return true;
    }

    /**
     *
     * @param item
     * @return
     * onOptionsItemSelected method is used to handle which icon is clicked and accordingly invoke their respective argument
     * @menuSortByServ : Invoked when sort by service is clicked, the global variable is set to true and method startScan() is invoked
     * @menuSortByName : Invoked when sort by app is clicked, the global variable is set to false and method startScan() is invoked
     * @menuRefresh_btn : Invoked when refresh is clicked, method startScan() is invoked
     * @menuInfo_btn : Used for describing the Adware modules detected
     * @default : Finishes the activity
     */ @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // defaultId returns true without doing anything. Any item id not listed here finishes the
        // activity.
        switch (item.getItemId()){
            case R.id.defaultId:
                break;
           case R.id.menuSortByServ:
               // A new scan is needed because the previous grouping emptied the results map, so
               // there is nothing left to re-sort.
               sortByService = true;
               startScan();
               return true;
            case R.id.menuSortByName:
                Log.d("tag","herein name "+ sortByService);
                sortByService = false;
                startScan();
                return true;
            case R.id.menuRefresh_btn:
                    startScan();
                    return true;
            case R.id.menuInfo_btn:
                // Dialog errors are only printed; the menu action still reports itself as handled.
                try {
                    showAdwareInfoDialog();
                } catch(Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                finish();
        }
        return true;
    }

    /**
     * startScan() is used to create the AsyncTask and execute the scan
     */
    private void startScan(){
        scanHelper.refresh();
        // A new task is created each time because an AsyncTask instance can run only once.
        scanTask = new AdModuleScanTask(MainAdDetectorActivity.this);
        scanTask.setScanListener(scanListener);
        scanTask.execute();
    }

    /**
     * showAdwareInfoDialog is used to show information about Adware modules
     */
    private void showAdwareInfoDialog(){
        scanHelper.refresh();
        // This local view is separate from the dialogView field inflated in onCreate.
        View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
        if (dialogView != null) {
            TextView textView = (TextView) dialogView.findViewById(R.id.custom_dialog_txtVW);
            if (textView != null) {
                textView.setText(getString(R.string.dialog_adware_info_text));
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_activity_ads_apps))
                .setView(dialogView)
                .setNegativeButton(getString(R.string.ok), (dialogInterface, id) -> cancelDialog(dialogInterface, id))
                .setIcon(R.drawable.ic_main_info_blue_24)
                .setCancelable(false)
                .show();
    }
    /**
     * cancelDialog() is an event handler which invokes dialog.cancel() on onClick() of the button
     */
    private static void cancelDialog(DialogInterface dialog, int whichButton){
        dialog.cancel();
    }
}
