package app.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

import app.scan2.AppDetails2;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.ui.ViewAppStatsDetailsActivity;

/**
 * Lists the apps of one AppUsageScanTask time map (foreground milliseconds to AppDetails2), in the
 * map's order, each with its foreground time. A row opens ViewAppStatsDetailsActivity for its app.
 */
public class AppUsageAdapter extends BaseAdapter {

    ArrayList entries = new ArrayList();
    PackageManager packageManager;
    PackageInfo packageInfo;
    Context context;

    public AppUsageAdapter(Context context, Map map, PackageManager packageManager, PackageInfo packageInfo) {
        entries.addAll(map.entrySet());
        this.packageManager = packageManager;
        this.packageInfo = packageInfo;
        this.context = context;
    }

    @Override
    public Map.Entry getItem(int position) {
        return (Map.Entry) entries.get(position);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        if (view == null)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_data_usage_list_item, parent, false);

        Map.Entry item = getItem(position);
        final AppDetails2 app = (AppDetails2) item.getValue();
        long millis = (Long) item.getKey();
        ((TextView) v.findViewById(R.id.datalabel)).setText(millis / 86400000L + "D : " + millis / 3600000L % 24 + "h : "
                + millis / 60000L % 60 + "m : " + millis / 1000L % 60 + "s");
        ((TextView) v.findViewById(R.id.appname)).setText(app.getAppName());
        CircleImageView imageView = v.findViewById(R.id.app_usage_icon);
        imageView.setImageDrawable(packageManager.getApplicationIcon(app.getPackageInfo().applicationInfo));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ViewAppStatsDetailsActivity.class).putExtra("scanned_app_from_expanded_list", app));
            }
        });
        return v;
    }
}
