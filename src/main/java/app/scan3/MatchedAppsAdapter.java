/*
 * Displays matched apps in a RecyclerView. onCreateViewHolder inflates mal_apps_item, and
 * AppViewHolder looks up its icon and three text views once. onBindViewHolder hands each position
 * to bindApp, which fills those views from the AppDetails3 at that index. Tapping a row opens the
 * system app details screen for its package.
 */
package app.scan3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.scan2.AppDetails3;

import org.lanrano.updatemkavach.R;

public class MatchedAppsAdapter extends RecyclerView.Adapter<MatchedAppsAdapter.AppViewHolder> {
    private final List<AppDetails3> apps;

    public MatchedAppsAdapter(List<AppDetails3> apps) {

        // The list is kept as passed in, so getItemCount reflects later changes the caller makes
        // to it.
        this.apps = apps;
    }
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView appName, packageName, sha256;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.appIcon);
            appName = itemView.findViewById(R.id.appName);
            packageName = itemView.findViewById(R.id.packageName);
            sha256 = itemView.findViewById(R.id.sha256);
        }
    }

    // Opens the system details screen of the given app
    private static void openAppSettings(AppDetails3 appDetails3,Context context,View view){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", appDetails3.getPackageName(),null));

        // The row's context must be an Activity, since it is cast to one; any other context type
        // throws ClassCastException.
        Activity activity = (Activity) context;
        // Request code 123 is what the activity's onActivityResult receives when the settings
        // screen returns.
        activity.startActivityForResult(intent,123);
    }
    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        bindApp(holder,position);
    }

    public void bindApp(AppViewHolder app,int position){
        AppDetails3 appDetails3 = apps.get(position);
        Context context = app.itemView.getContext();
        app.appName.setText(appDetails3.getAppName());
        app.packageName.setText(appDetails3.getPackageName());
        app.sha256.setText(appDetails3.getSha256());
        try {
            // The icon is looked up again by package name. If the app was uninstalled after the
            // scan, NameNotFoundException leads to the launcher foreground drawable instead.
            Drawable icon = context.getPackageManager().getApplicationIcon(appDetails3.getPackageName());
            app.icon.setImageDrawable(icon);

        }
        catch (PackageManager.NameNotFoundException e){
            app.icon.setImageResource(R.drawable.ic_launcher_foreground);
        }
        // Set on every bind, replacing the listener left from the holder's earlier use, so a tap
        // always opens the app the row now shows.
        app.itemView.setOnClickListener(view -> {
            openAppSettings(appDetails3,context,view);
        });
    }
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mal_apps_item, parent, false);
        return new AppViewHolder(view);
    }
}
