/*
 * Hosts a two-tab analysis screen: a ViewPager fed by a TabPagerAdapter holding the active-time
 * fragment and the DataSpike fragment, with a TabLayout that takes its tabs from that pager.
 * onCreate attaches the adapter before linking the tabs. It then installs a window-insets listener
 * on the content view that turns system-bar insets into padding. The info item in the options menu
 * opens an explanatory dialog, and every other item closes the activity.
 */
package org.lanrano.updatemkavach.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.list.TabPagerAdapter;

import org.lanrano.updatemkavach.R;

public class AppAnalysisActivity extends AppCompatActivity
{
  /**
   * Built in setupViewPager, with fragments added in this order: active time first, network
   * second.
   */
  TabPagerAdapter pagerAdapter;
  
  TextView dialog_text;
  
  TabLayout result_tabs;
  
  private void setupViewPager(ViewPager viewPager)
  {
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    pagerAdapter.addFragment(new AppAnalysisActivityMain(), getResources().getString(R.string.active_time_analy));
    pagerAdapter.addFragment(new DataSpike(), getResources().getString(R.string.active_network_analy));
    viewPager.setAdapter(pagerAdapter);
  }
  
  /**
   * Called on each insets dispatch to the content view. Returning CONSUMED stops the insets from
   * reaching child views, so they get none to apply.
   */
  private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
    Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
    
    // Toolbar height is only added to the padding on API 35+
    int toolbarHeight = 0;
    if (Build.VERSION.SDK_INT >= 35) {
        TypedValue typedValue = new TypedValue();
        // If the attribute does not resolve, the toolbar height stays 0. Example: a 24 px top
        // inset with a 56 dp bar at density 2 gives 24 + 112 = 136 px top padding.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        // Top padding covers the top inset plus the toolbar, bottom padding the bottom inset
        view.setPadding(0, bars.top + toolbarHeight, 0, bars.bottom);
    } else {
        // Apply only the bottom inset
        view.setPadding(0, 0, 0, bars.bottom);
    }
    
    return WindowInsetsCompat.CONSUMED;
}
  
  private void showInfoDialog()
  {
    View view = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
    dialog_text = ((TextView)view.findViewById(R.id.custom_dialog_txtVW));
    dialog_text.setText(R.string.dialog_active_time_stats_info_text);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Not cancelable, so back presses and outside taps are ignored; only the OK button, registered
    // as the negative button, closes it.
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
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_app_analysis_main_tab_layout);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(getResources().getString(R.string.dialog_active_time_stats));
    ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
    setupViewPager(viewPager);
    result_tabs = ((TabLayout)findViewById(R.id.result_tabs));
    // Tab titles come from the pager's adapter, which setupViewPager has already attached.
    result_tabs.setupWithViewPager(viewPager);
    AppAnalysisActivity activity = this;
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> activity.applyWindowInsets(v, insets));
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.action_menu_bar_info, menu);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    // Every item other than info, including the up arrow, finishes the activity; returning true
    // marks each item handled.
    if (id != R.id.menuInfo_btn) {
      finish();
    } else {
      showInfoDialog();
    }
    return true;
  }
}
