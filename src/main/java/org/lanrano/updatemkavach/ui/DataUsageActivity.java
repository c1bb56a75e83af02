package org.lanrano.updatemkavach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.list.DataUsageAdapter;
import app.usage.AppUsage;

import org.lanrano.updatemkavach.R;

/**
 * Data usage screen: apps by MB sent and received on the active network, for today, this week or
 * this month (one tab each). UsageScanTask publishes the three maps (sent MB to a list holding the
 * received MB and the app, one element per app that sent that much). A row opens
 * ActiveNetworkInfo for its app.
 */
public class DataUsageActivity extends AppCompatActivity {

    public static TreeMap dayUsageMap = new TreeMap(Collections.reverseOrder());
    public static TreeMap weekUsageMap = new TreeMap(Collections.reverseOrder());
    public static TreeMap monthUsageMap = new TreeMap(Collections.reverseOrder());

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_usage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_data_usage);
        listView = findViewById(R.id.summaryData);
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Map.Entry entry = (Map.Entry) parent.getItemAtPosition(position);
            startActivity(new Intent(this, ActiveNetworkInfo.class).putExtra("scanned_app_from_expanded_list",
                    ((AppUsage) ((List) entry.getValue()).get(0)).getPackageInfo()));
        });

        TabLayout tabs = findViewById(R.id.data_usage_period_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.menu_day));
        tabs.addTab(tabs.newTab().setText(R.string.menu_week));
        tabs.addTab(tabs.newTab().setText(R.string.menu_month));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPeriod(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showPeriod(0);
    }

    private void showPeriod(int position) {
        TreeMap map = position == 0 ? dayUsageMap : position == 1 ? weekUsageMap : monthUsageMap;
        listView.setAdapter(new DataUsageAdapter(this, map, getPackageManager(), null));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
