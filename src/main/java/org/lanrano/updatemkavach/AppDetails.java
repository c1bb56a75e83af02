/*
 * Shows the name, package name and icon of an app passed in as an AppEntry extra named "app", and
 * at once opens the system settings screen for that package on top of it. The views are filled
 * from the parcelled entry, while the icon is looked up from the installed package, with a bundled
 * drawable as the fallback. Back and every options item simply finish the activity.
 */
package org.lanrano.updatemkavach;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.list.AppEntry;

public class AppDetails extends AppCompatActivity {
	String packageName;
	AppEntry appInfo;

	TextView nameView;
	TextView packageView;
	ImageView iconView;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(R.string.title_activity_app_details);
		
		nameView = (TextView) findViewById(R.id.appNameDetails);
		packageView = (TextView) findViewById(R.id.appPackageDetails);
		iconView = (ImageView) findViewById(R.id.appIconDetails);
		Intent cameFrom = getIntent();
		// The caller must put an AppEntry under the key "app", because the next line dereferences
		// it without a check.
		appInfo = (AppEntry) cameFrom.getParcelableExtra("app");
		Log.d("Details", appInfo.toString());
		
		nameView.setText(appInfo.getName());
		packageView.setText(appInfo.getPackageName());
		
        packageName=appInfo.getPackageName();
        Log.d("pkg_appdetails", "pkg is .." + packageName);
        
        // open the system settings page of the selected app
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", packageName, null));
        // Settings opens before the icon is loaded, so this screen stays underneath and shows the
        // details once the user comes back from settings.
        startActivity(i);
		
		try {
			Drawable image = getPackageManager().getApplicationIcon(appInfo.getPackageName());
			iconView.setImageDrawable(image);
		} catch (PackageManager.NameNotFoundException e) {
			iconView.setImageResource(R.drawable.mkavach);
			e.printStackTrace();
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any item, including the Up arrow enabled in onCreate, closes the screen.
		finish();
		return true;
	}
}
