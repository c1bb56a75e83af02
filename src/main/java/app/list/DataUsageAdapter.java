/*
 * Flattens a TreeMap, whose values are lists of AppUsage, into one list row per app. Rows follow
 * the map's ascending key order, and within a key they follow the list's order. getView writes the
 * key and that app's usage, both in MB, into one two-line label, and sets the app's label and
 * icon. Each key must format with %.2f. Rows do not respond to clicks here.
 */
package app.list;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.lanrano.updatemkavach.R;

import app.usage.AppUsage;

/**
 * This adapter is used to show a list of data usage (ie. an Android
 * TreeMap rendered in a ListView)
 */
public class DataUsageAdapter extends BaseAdapter {

    /**
     * Entries are copied from the TreeMap once, in its sorted key order, one for each app of a key's
     * list. Later edits to the map do not reach the list.
     */
    ArrayList entries = new ArrayList();
    /**
     * Used in getView to resolve each app's label and icon.
     */
    PackageManager packageManager;
    PackageInfo packageInfo;

    /**
     * A key with n apps yields n rows that share the key, each holding a one-item list so getView
     * can always read get(0). For example, {5.0=[a, b]} gives (5.0,[a]) and then (5.0,[b]), and a
     * key with an empty list yields no row.
     */
    public DataUsageAdapter(FragmentActivity fm, TreeMap map, PackageManager packageManager, PackageInfo packageInfo){
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            for (Object usage : (List) entry.getValue()) {
                entries.add(new AbstractMap.SimpleEntry(entry.getKey(), Collections.singletonList(usage)));
            }
        }
        this.packageManager = packageManager;
        this.packageInfo = packageInfo;
    }

    /**
     * Wraps text in a font tag that Html.fromHtml turns into colored spans.
     */
    private String colorize(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public Map.Entry getItem(int position) {
        // The position must be in 0..getCount()-1, otherwise IndexOutOfBoundsException.
        return (Map.Entry)entries.get(position);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int id) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a row only when there is no recycled view to reuse.
        View v = view;
        if (view == null)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_data_usage_list_item, parent, false);

        Map.Entry item = getItem(position);
        Log.d("this","data usage" + item.getKey());
        // The key must be a Float, Double or BigDecimal for %.2f; 5.0 gives "5.00".
        String output = String.format("%.2f",item.getKey());
        String keyLabel = colorize(output + " MB " , " #9dc183 ");
        // The app's own usage, rounded to two decimals, e.g. 1.234 gives "1.23 MB ".
        String usageLabel = colorize(String.format("%.2f",((AppUsage)((List)item.getValue()).get(0)).getUsage())+ " MB ", "#fec47f ");
        TextView dataTextView=(TextView)v.findViewById(R.id.datalabel);
        // The <br> splits the label into two lines, e.g. "5.00 MB" above "1.23 MB", each in its
        // own color.
        dataTextView.setText(Html.fromHtml(keyLabel + " <br> " + usageLabel));
        TextView appname=(TextView) v.findViewById(R.id.appname);
        // Label and icon come from the applicationInfo of the AppUsage's PackageInfo.
        appname.setText(packageManager.getApplicationLabel(((AppUsage)((List)item.getValue()).get(0)).getPackageInfo().applicationInfo));

        CircleImageView imageView = v.findViewById(R.id.app_usage_icon);
        imageView.setImageDrawable(packageManager.getApplicationIcon(((AppUsage)((List)item.getValue()).get(0)).getPackageInfo().applicationInfo));
        return v;
    }
}
