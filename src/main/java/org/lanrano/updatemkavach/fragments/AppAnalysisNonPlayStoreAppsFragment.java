/*
 * Shows a two-tab analysis screen for non-Play Store apps, with NonPlayStoreFragment as the
 * down-spike page and NonPlayStoreAppsFragment as the up-spike page. onCreateView inflates the
 * layout, fills a ViewPager through setupViewPager and binds the TabLayout to it. Tab icons are
 * set only after that, because the tabs exist only once the pager is bound. The fragment adds an
 * info item to the options menu: selecting it opens an explanatory dialog, and any other item
 * closes the host activity.
 */
package org.lanrano.updatemkavach.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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

import app.datausage.ui.NonPlayStoreFragment;

import app.datausage.ui.NonPlayStoreAppsFragment;

import org.lanrano.updatemkavach.R;

public class AppAnalysisNonPlayStoreAppsFragment extends Fragment {

    /**
     * Assigned in onCreateView before setupTabIcons reads it.
     */
    TabLayout tabLayout;
    TabPagerAdapter pagerAdapter;
    ActionBar actionBar;
    private TextView dialogText;

    private void setupTabIcons()
    {
        // Indexes 0 and 1 follow the order in which setupViewPager adds the pages: the down icon
        // goes on DOWNSPIKE and the up icon on UPSPIKE. getTabAt returns null if fewer tabs exist.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_trending_down_24);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_baseline_trending_up_24);
    }

    private void setupViewPager(ViewPager viewPager) {

        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        // Downspike fragment
        pagerAdapter.addFragment(new NonPlayStoreFragment(), "DOWNSPIKE");

        // Upspike fragment
        pagerAdapter.addFragment(new NonPlayStoreAppsFragment(), "UPSPIKE");

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menuInfo_btn) {
            showInfoDialog();
        } else {
            // Any other item that reaches this fragment, such as the Up arrow enabled in
            // onCreateView, finishes the host activity instead of popping back.
            requireActivity().finish();
        }
        // Returning true marks every item as handled here.
        return true;
    }

    private void showInfoDialog()
    {
        final LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with a null parent because AlertDialog attaches the view through setView.
        final View dialogLayout = layoutInflater.inflate(R.layout.custom_dialog_layout, null);
        dialogText = dialogLayout.findViewById(R.id.custom_dialog_txtVW);
        dialogText.setText(R.string.dialog_data_usage_stats_info_text);
        // The dialog cannot be cancelled by back or by an outside touch, so the OK button is the
        // only way to close it.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_active_time_stats)
                .setView(dialogLayout)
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the Play Store analysis layout, which must contain both viewpager and
        // result_tabs.
        View rootView = inflater.inflate(R.layout.fragment_app_analysis_play_store, container, false);
        // Setting ViewPager for each Tabs
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // Attach the tabs to the ViewPager
        tabLayout = rootView.findViewById(R.id.result_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Requires the host to be an AppCompatActivity that has a support action bar. Otherwise
        // the cast or the call on the next line throws.
        actionBar = ((AppCompatActivity)requireActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setupTabIcons();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds menuInfo_btn, which onOptionsItemSelected turns into the info dialog.
        if (menu.findItem(R.id.menuInfo_btn) == null) {
            // Skipped when menuInfo_btn is already in the menu, so the item is not added a second
            // time.
            inflater.inflate(R.menu.action_menu_bar_info, menu);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }
}
