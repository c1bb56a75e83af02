/*
 * Lists user-installed apps whose installer package name is null or empty, leaving out system
 * apps. The scan runs on an AsyncTask while a progress dialog blocks the screen; onPostExecute
 * closes the dialog and fills the ListView or shows a toast. Tapping a row opens the system
 * app-details settings page for that package. onDestroyView cancels the task so results never
 * reach a gone view.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.list.AppListAdapter;
import app.scan2.AppItem;

import org.lanrano.updatemkavach.R;

public class AdbInstalledAppsFragment extends Fragment {

    private ListView listView;
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroyView can cancel the scan started in onCreateView.
     */
    private AdbAppsLoadTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adb_installed_apps, container, false);
        listView = view.findViewById(R.id.listView);

        // Create and show the progress dialog
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.list_banned_refresh_msg));
        // Not cancelable: the dialog stays up until onPostExecute (or onDestroyView) dismisses it,
        // whether or not any apps were found.
        progressDialog.setCancelable(false);
        progressDialog.show();


        // Load apps in background
        loadTask = new AdbAppsLoadTask();
        // The context travels as the task's first parameter and is read back as objects[0] in
        // doInBackground.
        loadTask.execute(requireContext());

        return view;
    }

    /**
     * A scan still running when the view goes is cancelled, so onPostExecute never runs on a
     * detached fragment; its dialog is closed here instead.
     */
    @Override
    public void onDestroyView() {
        loadTask.cancel(true);
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Runs on the background thread. Any exception from the package manager stops the loop, and
     * the apps gathered up to that point are returned; an empty list means none matched or the
     * first lookup failed.
     */
    private List findAdbInstalledApps(Context context) {
        List adbInstalledApps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        try {
            // Flags 0 asks for basic package info only, which is enough for the label and icon.
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : installedPackages) {
                // A null or empty installer name is what qualifies a package; store-installed apps
                // report a name and are skipped.
                String installerPackageName = packageManager.getInstallerPackageName(packageInfo.packageName);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;

                // Skip apps that came from an installer and system apps
                if ((installerPackageName != null && !installerPackageName.isEmpty()) ||
                        (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }

                String appName = packageManager.getApplicationLabel(applicationInfo).toString();
                Drawable appIcon = packageManager.getApplicationIcon(applicationInfo);
                // Label and icon are loaded here, off the main thread, so the adapter does not
                // fetch them while scrolling.
                adbInstalledApps.add(new AppItem(appName, packageInfo.packageName, appIcon));
            }
        } catch (Exception ignored) {
        }

        return adbInstalledApps;
    }

    /**
     * Raw AsyncTask: the input and result are plain Objects and are cast at each end.
     */
    private class AdbAppsLoadTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            Context context = (Context) objects[0];
            return findAdbInstalledApps(context);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Always a List, since doInBackground returns findAdbInstalledApps, which never
            // returns null.
            List appItemList = (List) result;
            // Dismiss the progress dialog
            progressDialog.dismiss();
            // On an empty result no adapter is set, so the list stays blank under the toast.
            if (appItemList.isEmpty()) {
                Toast.makeText(getContext(), "No ADB-installed apps found.", Toast.LENGTH_SHORT).show();
            } else {
                AppListAdapter appListAdapter = new AppListAdapter(requireContext(), appItemList);
                listView.setAdapter(appListAdapter);
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    // The tap position is used as an index into the same list given to the
                    // adapter.
                    String packageName = ((AppItem) appItemList.get(position)).packageName;
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // "package:" plus the package name is the URI form the app-details settings
                    // action expects, for example "package:com.example.app".
                    Uri uri = Uri.parse("package:" + packageName);
                    intent.setData(uri);
                    startActivity(intent);
                });
            }

        }
    }
}
