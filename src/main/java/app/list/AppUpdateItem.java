package app.list;

import android.graphics.drawable.Drawable;

/**
 * One row of the app-update list: an installed Play Store app with its version name
 * (description) and the "App last updated N days ago" text (version).
 */
public class AppUpdateItem {
	private String appName;
	private String packageName;
	private Drawable icon;
	private String description;
	private String version;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
