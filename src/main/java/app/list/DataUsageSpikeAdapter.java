/*
 * Shows a TreeMap of data-usage spikes as list rows. The constructor copies the map's entries
 * once, in ascending key order. For each row, getView reads only the first AppUsage of the entry's
 * list and shows its usage as a percentage, the app's label and its icon. Tapping a row opens
 * ActiveTimeStatsAnalysisInfo with that app's PackageInfo. Keys must format with %.2f, and every
 * value must be a non-empty List whose first item is an AppUsage.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.ui.ActiveTimeStatsAnalysisInfo;

import app.usage.AppUsage;

/**
 * This adapter is used to show a list of data usage spikes (ie. an Android
 * TreeMap rendered in a ListView)
 */
public class DataUsageSpikeAdapter extends BaseAdapter {

    /**
     * A snapshot of the map's entries taken in the constructor; later additions or removals in the
     * map are not seen.
     */
    ArrayList entries = new ArrayList();
    PackageManager packageManager;
    PackageInfo packageInfo;
    /**
     * Needed to start the analysis activity when a row is tapped.
     */
    Context context;


    public DataUsageSpikeAdapter(Context context, TreeMap map, PackageManager packageManager, PackageInfo packageInfo){
        entries.addAll(map.entrySet());
        this.packageManager = packageManager;
        this.packageInfo = packageInfo;
        this.context = context;
    }

    /**
     * Builds an HTML font tag; for example, the color "#fec47f " yields "<font color=#fec47f
     * >...</font>".
     */
    private String colorize(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public Map.Entry getItem(int position) {
        // Valid positions are 0..getCount()-1; others make the ArrayList throw.
        return (Map.Entry)entries.get(position);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int id) {
        // The id is 0 for every position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a new row only when no recycled view is given.
        View v = view;
        if (view == null)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_data_usage_spike_list_item, parent, false);

        Map.Entry item = getItem(position);
        Log.d("this","data usage" + item.getKey());
        // The key must be a floating value or BigDecimal, or %.2f throws; 2.5 gives "2.50".
        String output = String.format("%.2f",item.getKey());
        String keyLabel = colorize(output + " MB " , " #9dc183 ");
        // The spike figure is the first AppUsage's usage with a percent sign, e.g. 40.0 gives
        // "40.00 % "; further apps under the same key are ignored.
        String usageLabel = colorize(String.format("%.2f",((AppUsage)((List)item.getValue()).get(0)).getUsage())+ " % ", "#fec47f ");
        TextView spikePercentage=(TextView)v.findViewById(R.id.spikePercentage);
        spikePercentage.setText(Html.fromHtml(usageLabel));
        TextView appname=(TextView) v.findViewById(R.id.appname);
        appname.setText(packageManager.getApplicationLabel(((AppUsage)((List)item.getValue()).get(0)).getPackageInfo().applicationInfo));

        CircleImageView imageView = v.findViewById(R.id.app_usage_icon);
        imageView.setImageDrawable(packageManager.getApplicationIcon(((AppUsage)((List)item.getValue()).get(0)).getPackageInfo().applicationInfo));

        Log.d("SPIKE_ADAPTER", "spike adapter called");
        // A fresh listener is set on every bind, so a reused row opens the app it currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the PackageInfo under "scanned_app_from_expanded_list".
                Intent intent = new Intent(context, ActiveTimeStatsAnalysisInfo.class).putExtra("scanned_app_from_expanded_list", ((AppUsage)((List)item.getValue()).get(0)).getPackageInfo());
                context.startActivity(intent);
            }
        });
        return v;
    }
}
