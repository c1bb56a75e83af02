package org.lanrano.updatemkavach.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Map;

import app.list.TabPagerAdapter;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.fragments.NonPlayStoreAppsFragment;
import org.lanrano.updatemkavach.fragments.PlayStoreAppsFragment;

/**
 * Time usage screen: a Play Store tab and an other-sources tab listing apps by foreground time.
 * The period menu it inflates is handled by the two tab fragments. Holds the maps that
 * AppUsageScanTask publishes when it finishes.
 */
public class TimeUsageActivityMain extends AppCompatActivity {

    public static Map weeklyPlayStoreUsage;
    public static Map dailyPlayStoreUsage;
    public static Map monthlyPlayStoreUsage;
    public static Map weeklyNonPlayUsage;
    public static Map dailyNonPlayUsage;
    public static Map monthlyNonPlayUsage;
    public static Map yearlyNonPlayUsage;
    public static Map yearlyPlayStoreUsage;
    public static Map sixMonthsPlayStoreTotals;
    public static Map sixMonthsTotals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_app_analysis_main_tab_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_time_usage);
        ViewPager viewPager = findViewById(R.id.viewpager);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PlayStoreAppsFragment(), getString(R.string.tab_play_store_apps));
        pagerAdapter.addFragment(new NonPlayStoreAppsFragment(), getString(R.string.tab_other_apps));
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.result_tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_time_usage, menu);
        return true;
    }
}
