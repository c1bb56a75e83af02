/*
 * Binds each AppItem in a list to a row of the list_item_app layout, showing its icon, display
 * name and package name. getView reuses the recycled row when the list view offers one and
 * inflates a fresh one otherwise.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.scan2.AppItem;

import java.util.List;

import org.lanrano.updatemkavach.R;

public class AppListAdapter extends ArrayAdapter<AppItem> {
    private Context context;
    private List<AppItem> apps;
    public AppListAdapter(Context context, List<AppItem> apps) {
        super(context, R.layout.list_item_app, apps);
        this.context = context;
        this.apps = apps;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Passing false for attachToRoot lets the list view add the row itself while the
            // parent's layout parameters are still applied.
            view = LayoutInflater.from(context).inflate(R.layout.list_item_app, parent, false);
        }
        AppItem item = apps.get(position);
        ImageView icon = view.findViewById(R.id.appIcon);
        TextView name = view.findViewById(R.id.appName);
        TextView packageName = view.findViewById(R.id.packageName);
        icon.setImageDrawable(item.icon);
        name.setText(item.name);
        packageName.setText(item.packageName);
        return view;
    }
}
