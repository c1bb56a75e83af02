/*
 * Fills a RecyclerView with one row per stored app, built from AppInfo records. The constructor
 * drops later records that repeat a package name and sorts the rest by app name, ignoring case.
 * Each bind fills the row from the PackageManager's live label, icon and installer, colours the
 * status text, and wires two clicks: the info button opens DetailActivity with the record's fields
 * as extras, and the row itself starts the app's launcher activity. The row for this app's own
 * package is collapsed rather than removed, so adapter positions still match the list.
 */
package app.scan;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.db.AppInfo;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.appverifier.DetailActivity;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    Context context;
    List<AppInfo> apps;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        // The set records package names already seen, so only the first record for each name is
        // kept; for records with packages a, b, a the list becomes the first a, then b.
        Set<String> uniqueValuesSet = new HashSet<>();
        List<AppInfo> uniqueList = new LinkedList<>();
        for (AppInfo app : apps) {
            if(!uniqueValuesSet.contains(app.packageName)){
                uniqueValuesSet.add(app.packageName);
                uniqueList.add(app);
            }
        }
        // Case-insensitive ordering puts "alpha" before "Beta"; equal names keep their dedup order
        // because Collections.sort is stable.
        Collections.sort(uniqueList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo t1) {
                return appInfo.appName.compareToIgnoreCase(t1.appName);
            }
        });
        this.apps = uniqueList;
        Log.d(TAG, "AppAdapter: sorted unique app list size " + apps.size());
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches item views itself; parent is
        // passed only so the layout's params are resolved.
        final View itemView = inflater.inflate(R.layout.app_item, parent, false);
        Log.d(TAG, "onCreateViewHolder: dsfjkdsjhfj ");
        return new AppViewHolder(itemView);
    }

    /**
     * Copies each displayable field of the record into extras under fixed keys and starts
     * DetailActivity from the adapter's context; a null field travels as a null extra.
     */
    private void openDetail(final AppInfo app, final View view) {
        final Intent i = new Intent(context, DetailActivity.class);
        final Bundle extras = new Bundle();
        extras.putString("appName", app.appName);
        extras.putString("packageName", app.packageName);
        extras.putString("version", app.version);
        extras.putString("status",app.status);
        extras.putString("tx_id",app.txId);
        extras.putString("sha1",app.sha1);
        extras.putString("sha256",app.sha256);
        extras.putString("Serial",app.serialNumber);
        extras.putString("orgName",app.organisation);
        extras.putString("cn",app.commonName);
        extras.putString("category",app.category);
        extras.putString("supportContact",app.supportContact);
        extras.putString("supportEmail",app.supportEmail);
        extras.putString("supportWhatsapp",app.supportWhatsapp);
        i.putExtras(extras);
        i.setAction(app.packageName);
        context.startActivity(i);
    }

    private void launchApp(final AppInfo app, final View view) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry or is
        // gone, and the click then does nothing.
        final Intent i = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
        if (i != null) {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: "+apps);
        // A null list counts as empty.
        if (apps != null) {
            return apps.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: ");
        AppInfo info = apps.get(position);
        String pkgName = info.packageName;
        // This app's own entry is hidden from the list
        if("org.lanrano.updatemkavach".equals(pkgName)) {
           // Collapsing uses both GONE and 0x0 params; the original params are stashed in the view
           // tag only once, so rebinding this row never overwrites them with the 0x0 ones.
           holder.itemView.setVisibility(View.GONE);
            if (holder.itemView.getTag() == null) {
                holder.itemView.setTag(holder.itemView.getLayoutParams());
            }
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // A holder reused after showing the hidden row still carries the 0x0 params; the tag
        // restores its saved params and is then cleared.
        if (holder.itemView.getTag() instanceof ViewGroup.LayoutParams) {
            holder.itemView.setLayoutParams((ViewGroup.LayoutParams) holder.itemView.getTag());
            holder.itemView.setTag(null);
        }
        AppViewHolder.getPackageNameView(holder).setText(pkgName);
        try {
            // An uninstalled package throws NameNotFoundException. The catch then blanks the label
            // and icon and colours the status orange for this row.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName,  PackageManager.GET_META_DATA);
            AppViewHolder.getAppNameView(holder).setText(context.getPackageManager().getApplicationLabel(appInfo));
            AppViewHolder.getIconView(holder).setImageDrawable(context.getPackageManager().getApplicationIcon(appInfo));
            Log.d(TAG, "onBindViewHolder: kk "+info.installerSource);
            // NA stands when no installer is recorded; API 30 and up reads it from
            // getInstallSourceInfo, older versions from getInstallerPackageName.
            String installer="NA";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if(context.getPackageManager().getInstallSourceInfo(info.packageName).getInstallingPackageName()!=null) {
                    installer=context.getPackageManager().getInstallSourceInfo(info.packageName).getInstallingPackageName();
                }
            } else {
                if(context.getPackageManager().getInstallerPackageName(info.packageName)!=null) {
                    installer=context.getPackageManager().getInstallerPackageName(info.packageName);
                }
            }

            // Green only when the stored status is exactly "Enable" and the installer is the Play
            // Store package; status Enable with installer NA, or any other status, gives orange.
            if(info.status.equals("Enable")){
                if(Objects.requireNonNull(installer).equals("com.android.vending")){
                    AppViewHolder.getStatusView(holder).setTextColor(context.getColor(R.color.green));
                }else{
                    AppViewHolder.getStatusView(holder).setTextColor(context.getColor(R.color.orange));
                }
            }else{
                AppViewHolder.getStatusView(holder).setTextColor(context.getColor(R.color.orange));
            }
        } catch (PackageManager.NameNotFoundException exn) {
            exn.printStackTrace();
            AppViewHolder.getAppNameView(holder).setText("");
            AppViewHolder.getIconView(holder).setImageDrawable(null);
            AppViewHolder.getStatusView(holder).setTextColor(context.getColor(R.color.orange));
        }

        // Listeners are set on every bind, replacing those of the record the holder showed before,
        // so clicks act on the current row's record.
        AppViewHolder.getInfoButton(holder).setOnClickListener(view -> openDetail(info, view));
        holder.itemView.setOnClickListener(view -> launchApp(info, view));

    }

    /**
     * Looks up the row's child views once per inflated item, so each bind reuses them.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        private final ImageView appIcon;
        private final MaterialTextView appName;
        private final MaterialTextView packageNameView;
        private final MaterialTextView statusView;
        private final MaterialButton infoButton;

        public AppViewHolder(final View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            packageNameView = itemView.findViewById(R.id.package_name);
            statusView = itemView.findViewById(R.id.status);
            infoButton = itemView.findViewById(R.id.info);
        }

        /**
         * These static accessors read the holder's private views for the adapter.
         */
        static MaterialTextView getPackageNameView(AppViewHolder appViewHolder) {
            return appViewHolder.packageNameView;
        }
        static ImageView getIconView(AppViewHolder appViewHolder) {
            return appViewHolder.appIcon;
        }
        static MaterialTextView getAppNameView(AppViewHolder appViewHolder) {
            return appViewHolder.appName;
        }

        static MaterialButton getInfoButton(AppViewHolder appViewHolder) {
            return appViewHolder.infoButton;
        }

        static MaterialTextView getStatusView(AppViewHolder appViewHolder) {
            return appViewHolder.statusView;
        }


    }
}
