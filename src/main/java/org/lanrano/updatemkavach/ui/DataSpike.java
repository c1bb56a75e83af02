package org.lanrano.updatemkavach.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.datausage.ui.DownSpikeFragment;
import app.datausage.ui.SpikeUsageFragment;
import app.list.TabPagerAdapter;

import org.lanrano.updatemkavach.R;

/**
 * The "active network analysis" tab of AppAnalysisActivity: two pages of network-data spikes on
 * the active network type, DownSpikeFragment (DOWNSPIKE) then SpikeUsageFragment (UPSPIKE).
 */
public class DataSpike extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_analysis_play_store, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new DownSpikeFragment(), "DOWNSPIKE");
        pagerAdapter.addFragment(new SpikeUsageFragment(), "UPSPIKE");
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = rootView.findViewById(R.id.result_tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_trending_down_24);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_baseline_trending_up_24);
        return rootView;
    }
}
