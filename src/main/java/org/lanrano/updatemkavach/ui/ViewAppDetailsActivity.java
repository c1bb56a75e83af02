package org.lanrano.updatemkavach.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.list.AppPagerAdapter;
import app.list.PermissionListAdapter;
import app.scan2.AppDetails3;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.utility.NoScrollExListView;

/**
 * Detail screen for one scanned app, passed in under the "scanned_app_from_expanded_list" extra.
 * Once the app is no longer installed, it is removed from the shared result lists and the stored
 * counts are refreshed.
 */
public class ViewAppDetailsActivity extends AppCompatActivity {

    private AppDetails3 scannedApp;

    private List groupTitles, currentChildren;
    private Map childrenByGroup;
    private NoScrollExListView expandableListView;
    private ExpandableListAdapter expandableAdapter;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Matched in onActivityResult to recognise the return from the app settings screen.
     */
    private final int uninstallRequestCode = 2806;

    private void bindAppDetails () {
        AppBarLayout appBarLayout = findViewById(R.id.view_app_details_activity_app_bar);
        ImageView appIcon;
        appIcon = findViewById(R.id.view_app_details_iv_app_icon);
        TextView appPackageName, appVersionName, appVersionCode, appInstallerName;
        appPackageName = findViewById(R.id.view_app_details_tv_package_name);
        appVersionName = findViewById(R.id.view_app_details_tv_version_name);
        appVersionCode = findViewById(R.id.view_app_details_tv_version_code);
        appInstallerName = findViewById(R.id.view_app_details_tv_installer_name);
        try {
            // If no such package exists, the icon is left unset.
            appIcon.setImageDrawable(getPackageManager().getApplicationIcon(scannedApp.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appInstallerName.setText(scannedApp.getInstaller());
        appPackageName.setText(scannedApp.getAppName() + "\n" + "("+scannedApp.getPackageName()+")");
        appVersionName.setText(scannedApp.getPackageInfo().versionName);
        // getLongVersionCode is used from Android R on, while older releases read the int field.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //noinspection deprecation
            appVersionCode.setText(String.valueOf(scannedApp.getPackageInfo().versionCode));
        } else {
            appVersionCode.setText(String.valueOf(scannedApp.getPackageInfo().getLongVersionCode()));
        }



        // The risk label from getRiskLevel() is compared case-sensitively here, while the count and
        // removal code ignores case. An unmatched label keeps the layout's default background.
        if (scannedApp.getRiskLevel().equals("HIGH")) {
            appBarLayout.setBackgroundResource(R.color.color_high_risk);
        }
        if (scannedApp.getRiskLevel().equals("LOW")) {
            appBarLayout.setBackgroundResource(R.color.color_low_risk);
        }
        if (scannedApp.getRiskLevel().equals("MALICIOUS_HIGH")) {
            appBarLayout.setBackgroundResource(R.color.malicious_app_color);
        }

        Button appUninstallButton = findViewById(R.id.view_app_details_btn_uninstall);
        appUninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uninstall request start
                Intent uninstallRequestIntent = new Intent();
                uninstallRequestIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                uninstallRequestIntent.setData(Uri.fromParts("package", scannedApp.getPackageName(), null));
                startActivityForResult(uninstallRequestIntent, uninstallRequestCode);
            }
        });
    }

    private void loadChildItems (ArrayList<String> listData) {
        // Each group gets a fresh list, so every map entry holds its own children.
        currentChildren = new ArrayList<String>();
        for (String str:listData) {
            currentChildren.add(str);
        }
    }

        private void buildChildrenMap () {
            childrenByGroup = new HashMap();

            // A title matching no branch is mapped to the previous group's list.
            for (String title:(List<String>) groupTitles) {
                if (title.equalsIgnoreCase(getResources().getString(R.string.danger_permission))) {
                    loadChildItems(scannedApp.getDangerousPermissions());
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.permissiond))) {
                    loadChildItems(scannedApp.getPermissions());
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.ads_serviced))) {
                    loadChildItems(scannedApp.getAdwareServices());
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.device_admin_intentd))) {
                    loadChildItems(scannedApp.getSuspiciousIntents());
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.accessibilty_intentd))) {
                    loadChildItems(scannedApp.getAccessibilityServices());
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.intentd))) {
                    loadChildItems(scannedApp.getIntentActions());
                }
                childrenByGroup.put(title, currentChildren);
            }
    }

    private void setupExpandableList () {
        expandableListView = findViewById(R.id.activity_view_app_details_expandable_list_view);
        // The counts must follow the groupTitles order: dangerous permissions, permissions,
        // intent actions, adware services, suspicious intents, accessibility services.
        expandableAdapter = new PermissionListAdapter(this,
                groupTitles,
                childrenByGroup,
                new int[] {
                        scannedApp.getDangerousPermissions().size(),
                        scannedApp.getPermissions().size(),
                        scannedApp.getIntentActions().size(),
                        scannedApp.getAdwareServices().size(),
                        scannedApp.getSuspiciousIntents().size(),
                        scannedApp.getAccessibilityServices().size()
                }
        );
        expandableListView.setAdapter(expandableAdapter);

        // expand groups by default
        for (int i=0; i<groupTitles.size(); i++) {
            expandableListView.expandGroup(i);
        }

        // When the user expands a group, the previously expanded one collapses, leaving at most
        // one open. A value of -1 means none has been expanded yet.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int lastExpandedGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedGroup != -1 && groupPosition != lastExpandedGroup) {
                    expandableListView.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });

        // to show toast for empty children
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The toast joins R.string.no, the group title and R.string.found with no
                // separators, so any spacing must come from the strings themselves.
                if (expandableAdapter.getChildrenCount(groupPosition) == 0) {
                    String message = getResources().getString(R.string.no);
                    message += expandableAdapter.getGroup(groupPosition).toString();
                    message += getResources().getString(R.string.found);
                    Toast.makeText(ViewAppDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                // Returning false keeps the default expand and collapse handling.
                return false;
            }
        });
    }

    private void loadGroupTitles () {
        groupTitles = new ArrayList();
        groupTitles.add(getResources().getString(R.string.danger_permission));
        groupTitles.add(getResources().getString(R.string.permissiond));
        groupTitles.add(getResources().getString(R.string.intentd));
        groupTitles.add(getResources().getString(R.string.ads_serviced));
        groupTitles.add(getResources().getString(R.string.device_admin_intentd));
        groupTitles.add(getResources().getString(R.string.accessibilty_intentd));
    }

    private void setupToolbar () {
        toolbar = findViewById(R.id.view_app_details_activity_toolbar);
        setSupportActionBar(toolbar);
        collapsingToolbar = findViewById(R.id.view_app_details_activity_toolbar_layout);
        collapsingToolbar.setTitle(scannedApp.getAppName());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setupViewPager() {
        ViewPager2 viewPager = findViewById(R.id.activity_view_app_details_view_pager);
        AppPagerAdapter appPagerAdapter = new AppPagerAdapter(this, scannedApp.getPackageName(), scannedApp.getCertInfo(), scannedApp.getManifestFlags());
        viewPager.setAdapter(appPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.activity_view_app_details_tab_layout);
        // The empty strategy leaves the tabs with no text or icon.
        new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, new com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
            }
        }).attach();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Must run after removeFromScanResults so the list sizes reflect the removal. Only the count
     * for this app's risk label is rewritten. The total is recomputed from all three lists, so 3
     * high, 5 low and 1 malicious store 9.
     */
    private void saveScanCounts () {
        SharedPreferences defaultPreferences = getSharedPreferences("org.lanrano.updatemkavach", Context.MODE_PRIVATE);
        SharedPreferences.Editor counts = defaultPreferences.edit();
        String riskStatus = scannedApp.getRiskLevel();
        if (riskStatus.equalsIgnoreCase("HIGH")) {
            int highCount = ScanResultsActivity.highRiskApps.size();
            counts.putInt("total_high_risk_apps", highCount);
        } else if (riskStatus.equalsIgnoreCase("LOW")) {
            int lowCount = ScanResultsActivity.lowRiskApps.size();
            counts.putInt("total_low_risk_apps", lowCount);
        } else if (riskStatus.equalsIgnoreCase("MALICIOUS_HIGH")) {
            int mubitCount = ScanResultsActivity.maliciousApps.size();
            counts.putInt("total_malicious_apps", mubitCount);
        }
        int userCount = ScanResultsActivity.highRiskApps.size() +
                ScanResultsActivity.lowRiskApps.size() + ScanResultsActivity.maliciousApps.size();
        counts.putInt("total_user_apps", userCount);
        // commit writes synchronously, so the counts are stored before finish() is called.
        counts.commit();
    }

    /**
     * Removes every entry in the list for this app's risk label whose getPackageName() matches,
     * ignoring case. iterator.remove avoids a ConcurrentModificationException. An unknown label
     * removes nothing.
     */
    private void removeFromScanResults () {
        String risk = scannedApp.getRiskLevel();
        if (risk.equalsIgnoreCase("HIGH")) {
            Iterator<AppDetails3> iterator = ScanResultsActivity.highRiskApps.iterator();
            while (iterator.hasNext()) {
                AppDetails3 eachApp = iterator.next();
                if (eachApp.getPackageName().equalsIgnoreCase(scannedApp.getPackageName())) {
                    iterator.remove();
                }
            }
        } else if (risk.equalsIgnoreCase("LOW")) {
            Iterator<AppDetails3> iterator = ScanResultsActivity.lowRiskApps.iterator();
            while (iterator.hasNext()) {
                AppDetails3 eachApp = iterator.next();
                if (eachApp.getPackageName().equalsIgnoreCase(scannedApp.getPackageName())) {
                    iterator.remove();
                }
            }
        } else if (risk.equalsIgnoreCase("MALICIOUS_HIGH")) {
            Iterator<AppDetails3> iterator = ScanResultsActivity.maliciousApps.iterator();
            while (iterator.hasNext()) {
                AppDetails3 eachApp = iterator.next();
                if (eachApp.getPackageName().equalsIgnoreCase(scannedApp.getPackageName())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == uninstallRequestCode) {
            // Only RESULT_OK is handled here. onResume separately checks whether the package is
            // still installed.
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, getResources().getString(R.string.ininstall_success), Toast.LENGTH_SHORT).show();
                removeFromScanResults();
                saveScanCounts();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_app_details);
        // Every setup step below reads scannedApp, so it must be loaded first.
        scannedApp = getIntent().getParcelableExtra("scanned_app_from_expanded_list");
        setupToolbar();
        bindAppDetails();
        setupViewPager();
        // Titles must exist before the children map and the list adapter are built from them.
        loadGroupTitles();
        buildChildrenMap();
        setupExpandableList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the app was uninstalled while this screen was in the background
        if (!isPackageInstalled(this, scannedApp.getPackageName())) {
            removeFromScanResults();
            saveScanCounts();
            finish();
        }
    }

    /**
     * Throws IllegalArgumentException for a null or empty name. Any lookup failure, such as
     * NameNotFoundException, yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if(packageName == null || "".equals(packageName))
            throw new IllegalArgumentException("Package name cannot be null or empty !");

        boolean installed = false;
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds packages removed while keeping their data, and
            // those count as installed.
            installed = context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES) != null;
        } catch(Exception e) { }
        return installed;
    }

}
