package app.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lanrano.updatemkavach.AppDetails;
import org.lanrano.updatemkavach.R;

/**
 * List rows (icon, name, package) for AppEntry items, used by the hidden and third-party tabs of
 * MainHiddenAppsActivity. Tapping a row opens AppDetails with the entry under "app".
 */
public class AppListAdapter2 extends ArrayAdapter<AppEntry> {
    private Context context;
    private List<AppEntry> apps;

    public AppListAdapter2(Context context, List<AppEntry> apps) {
        super(context, R.layout.list_item_app, apps);
        this.context = context;
        this.apps = apps;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_app, parent, false);
        }
        final AppEntry entry = apps.get(position);
        ImageView icon = view.findViewById(R.id.appIcon);
        TextView name = view.findViewById(R.id.appName);
        TextView packageName = view.findViewById(R.id.packageName);
        name.setText(entry.getName());
        packageName.setText(entry.getPackageName());
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(entry.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageResource(R.mipmap.mkavach);
        }
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, AppDetails.class);
            intent.putExtra("app", entry);
            context.startActivity(intent);
        });
        return view;
    }
}
