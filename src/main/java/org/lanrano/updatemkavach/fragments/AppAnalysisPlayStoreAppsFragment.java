/*
 * Builds the Play Store app analysis screen. onCreateView inflates the tab layout, fills the
 * ViewPager with its two pages, binds the TabLayout, sets each tab's icon and turns on the Up
 * arrow. Options items are handled here: the info item opens a dialog that cannot be cancelled,
 * and any other item closes the host activity.
 */
package org.lanrano.updatemkavach.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.list.TabPagerAdapter;

import app.datausage.ui.PlayStoreFragment;
import app.datausage.ui.PlayStoreAppsFragment;

import org.lanrano.updatemkavach.R;

/**
 * Two-tab analysis screen for Play Store apps. The pages are PlayStoreFragment (down spikes) then
 * PlayStoreAppsFragment (up spikes).
 */
public class AppAnalysisPlayStoreAppsFragment extends Fragment {

    private TextView dialogText;

    /**
     * Assigned in onCreateView, after setupWithViewPager has created the tabs, and read by
     * setupTabIcons.
     */
    TabLayout tabLayout;
    TabPagerAdapter pagerAdapter;
    ActionBar actionBar;

    private void setupTabIcons()
    {
        // The icon order matches the order in which pages are added in setupViewPager: the down
        // icon goes on tab 0 and the up icon on tab 1. A missing tab would make getTabAt return
        // null.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_trending_down_24);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_baseline_trending_up_24);
    }

    private void setupViewPager(ViewPager viewPager) {

        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        // Downspike fragment
        pagerAdapter.addFragment(new PlayStoreFragment(), "DOWNSPIKE");

        // Upspike fragment
        pagerAdapter.addFragment(new PlayStoreAppsFragment(), "UPSPIKE");

        viewPager.setAdapter(pagerAdapter);
    }

    private void showInfoDialog()
    {
        final LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with a null parent because the dialog attaches the view through setView.
        final View dialogLayout = layoutInflater.inflate(R.layout.custom_dialog_layout, null);
        dialogText = dialogLayout.findViewById(R.id.custom_dialog_txtVW);
        dialogText.setText(R.string.dialog_app_stats_info_text);
        // setCancelable(false) blocks back and outside touches, so only OK dismisses the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_app_stats_title)
                .setView(dialogLayout)
                .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling from the OK button simply closes the dialog; no other action
                        // follows.
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_main_info_blue_24)
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menuInfo_btn) {
            showInfoDialog();
        } else {
            // Every item other than the info item, including Up, finishes the host activity rather
            // than popping a back stack.
            requireActivity().finish();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must provide both viewpager and result_tabs, because each is looked up and
        // used without a null check.
        View rootView = inflater.inflate(R.layout.fragment_app_analysis_play_store, container, false);
        // Setting ViewPager for each Tabs
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // Attach the tabs to the ViewPager
        tabLayout = rootView.findViewById(R.id.result_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Requires the host to be an AppCompatActivity that has a support action bar; otherwise
        // the cast or the next call throws.
        actionBar = ((AppCompatActivity)requireActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Must run after setupWithViewPager, because only then do tabs 0 and 1 exist.
        setupTabIcons();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment receive options menu callbacks, including onOptionsItemSelected.
        setHasOptionsMenu(true);
    }
}
