package app.list;

import android.graphics.drawable.Drawable;

/**
 * One row of the app-update list: an installed Play Store app with its version name
 * and the "App last updated N days ago" text.
 */
public class AppUpdateItem {
	private String appName;
	private String packageName;
	private Drawable icon;
	private String versionName;
	private String lastUpdated;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
}
