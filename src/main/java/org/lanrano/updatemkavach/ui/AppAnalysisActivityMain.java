/*
 * Fragment for the first analysis tab. Its bottom navigation swaps
 * AppAnalysisPlayStoreAppsFragment and AppAnalysisNonPlayStoreAppsFragment into the
 * nav_host_fragment container through the activity's fragment manager. The store-apps list is
 * committed while the view is created, and each swap records the chosen item in selectedNavItemId.
 * The fragment also contributes an info item to the options menu. That item opens the same
 * explanatory dialog as the host activity, and any other item closes the activity.
 */
package org.lanrano.updatemkavach.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.TreeMap;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.fragments.AppAnalysisNonPlayStoreAppsFragment;
import org.lanrano.updatemkavach.fragments.AppAnalysisPlayStoreAppsFragment;

public class AppAnalysisActivityMain
  extends Fragment
  implements BottomNavigationView.OnNavigationItemSelectedListener
{
  private Handler handler;
  
  private boolean isReady;
  
  TextView dialog_text;
  
  int tabIndex = 0;
  
  TreeMap tabs;
  
  View rootView;
  
  private int pendingTab;
  
  private int selectedNavItemId;
  
  public AppAnalysisActivityMain()
  {
    tabs = new TreeMap();
    pendingTab = 0;
    handler = new Handler();
    isReady = false;
    selectedNavItemId = 0;
  }
  
  private void showInfoDialog()
  {
    View view = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
    dialog_text = ((TextView)view.findViewById(R.id.custom_dialog_txtVW));
    dialog_text.setText(R.string.dialog_active_time_stats_info_text);
    // requireContext throws if the fragment is not attached, so the dialog can only be shown while
    // attached; like the activity's version, only OK closes it.
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    builder.setTitle(R.string.dialog_active_time_stats).setView(view).setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int whichButton)
      {
        dialog.cancel();
      }
    }).setIcon(R.drawable.ic_main_info_blue_24).setCancelable(false).show();
  }
  
  @Override
  public boolean onNavigationItemSelected(MenuItem item)
  {
    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
    int id = item.getItemId();
    Fragment fragment;
    switch (id) {
      // The info item opens the same list as the non-Play-Store tab
      case R.id.menuInfo_btn:
      case R.id.navigation_app_analysis_non_play_store_apps: 
        fragment = new AppAnalysisNonPlayStoreAppsFragment();
        fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
        selectedNavItemId = R.id.navigation_app_analysis_non_play_store_apps;
        break;
      case R.id.navigation_app_analysis_play_store_apps: 
        fragment = new AppAnalysisPlayStoreAppsFragment();
        fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
        selectedNavItemId = R.id.navigation_app_analysis_play_store_apps;
        break;
      default: 
        // super bypasses this class's override of onOptionsItemSelected, so unknown ids do not finish the
        // activity here.
        return super.onOptionsItemSelected(item);
    }
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    if (id != R.id.menuInfo_btn) {
      requireActivity().finish();
    } else {
      showInfoDialog();
    }
    return true;
  }
  
  public void showPlayStoreApps()
  {
    // The activity's fragment manager looks up nav_host_fragment in the activity's view hierarchy,
    // not only inside rootView.
    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
    AppAnalysisPlayStoreAppsFragment fragment = new AppAnalysisPlayStoreAppsFragment();
    fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    selectedNavItemId = R.id.navigation_app_analysis_play_store_apps;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.activity_main_app_analysis, container, false);
    BottomNavigationView navView = (BottomNavigationView)rootView.findViewById(R.id.nav_view);
    navView.setOnNavigationItemSelectedListener(this);
    // commit is asynchronous, so the replacement runs after this method has returned the inflated
    // view.
    showPlayStoreApps();
    return rootView;
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    // The host activity inflates the same menu resource, so this check keeps a second info item
    // from being added.
    if (menu.findItem(R.id.menuInfo_btn) == null) {
      inflater.inflate(R.menu.action_menu_bar_info, menu);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
    // invoked.
    setHasOptionsMenu(true);
  }
}
