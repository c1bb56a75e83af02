/*
 * Turns a TreeMap into list rows for an active-network screen. The constructor copies the map's
 * entries in key order, and getItem and getCount index into that copy. For each row, getView shows
 * the first AppUsage of the entry's list: its usage as a percentage, plus the app's label and
 * icon. Tapping a row opens ActiveNetworkInfo for that app. Each key must format with %.2f, and
 * each value must be a non-empty List whose first element is an AppUsage.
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
import org.lanrano.updatemkavach.ui.ActiveNetworkInfo;

import app.usage.AppUsage;

/**
 * This adapter is used to show a list of data usage (ie. an Android
 * TreeMap rendered in a ListView)
 */
public class ActiveNetworkAdapter extends BaseAdapter {

    /**
     * Filled once in the constructor, in the TreeMap's ascending key order; keys added to or
     * removed from the map later do not change this list.
     */
    ArrayList entries = new ArrayList();
    PackageManager packageManager;
    PackageInfo packageInfo;
    /**
     * Kept only so row clicks can start the detail activity.
     */
    Context context;


    public ActiveNetworkAdapter(Context context, TreeMap map, PackageManager packageManager, PackageInfo packageInfo){
        entries.addAll(map.entrySet());
        this.packageManager = packageManager;
        this.packageInfo = packageInfo;
        this.context = context;
    }

    /**
     * Wraps text in an HTML font tag for Html.fromHtml, e.g. colorize("12.50 % ", "#fec47f ")
     * gives "<font color=#fec47f >12.50 % </font>".
     */
    private String colorize(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public Map.Entry getItem(int position) {
        // The position must lie in 0..getCount()-1, or the ArrayList throws
        // IndexOutOfBoundsException.
        return (Map.Entry)entries.get(position);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when one is passed in and inflates a new one only when it is
        // null.
        View v = view;
        if (view == null)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_data_usage_spike_list_item, parent, false);

        Map.Entry item = getItem(position);
        Log.d("this","data usage" + item.getKey());
        // %.2f needs a Float, Double or BigDecimal key, or String.format throws
        // IllegalFormatConversionException; a key of 3.14159 gives "3.14".
        String output = String.format("%.2f",item.getKey());
        String keyLabel = colorize(output + " MB " , " #9dc183 ");
        // Only element 0 of the value list is read, so the other apps under the same key are not
        // shown; a usage of 12.5 gives "12.50 % ".
        String usageLabel = colorize(String.format("%.2f",((AppUsage)((List)item.getValue()).get(0)).getUsage())+ " % ", "#fec47f ");
        TextView spikePercentage=(TextView)v.findViewById(R.id.spikePercentage);
        spikePercentage.setText(Html.fromHtml(usageLabel));
        TextView appname=(TextView) v.findViewById(R.id.appname);
        appname.setText(packageManager.getApplicationLabel(((AppUsage)((List)item.getValue()).get(0)).getPackageInfo().applicationInfo));

        CircleImageView imageView = v.findViewById(R.id.app_usage_icon);
        imageView.setImageDrawable(packageManager.getApplicationIcon(((AppUsage)((List)item.getValue()).get(0)).getPackageInfo().applicationInfo));

        Log.d("SPIKE_ADAPTER", "spike adapter called");
        // The listener is replaced on every bind, so a recycled row opens the app it now shows,
        // not the one it showed before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app's PackageInfo goes to the activity under the key
                // "scanned_app_from_expanded_list".
                Intent intent = new Intent(context, ActiveNetworkInfo.class).putExtra("scanned_app_from_expanded_list", ((AppUsage)((List)item.getValue()).get(0)).getPackageInfo());
                context.startActivity(intent);
            }
        });
        return v;
    }
}
