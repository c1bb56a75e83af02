/*
 * Drives an expandable list in which each group key is an installed app's package name and each
 * child is the name of an ad network found for it. Group headers look up the app's label and icon
 * through the PackageManager and offer a button that opens its system settings page. Child rows
 * turn red when DetectionRules lists the network as flagged, and tapping one opens a dialog built
 * from the AdNetworkRegistry entry. Every group must map in children to an ArrayList of strings.
 */
package app.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.scan2.AdNetworkInfo;
import app.scan2.AdNetworkRegistry;
import app.util.DetectionRules;
import util.DebugLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.lanrano.updatemkavach.R;

public class ServiceListAdapter extends BaseExpandableListAdapter
{
    /**
     * Group keys, read as package-name strings in getGroupView; their order sets the order of the
     * headers.
     */
    private List groups;
    /**
     * Maps each group key to an ArrayList of ad-network name strings. getChild and
     * getChildrenCount cast the value directly, so every group needs an entry.
     */
    private Map children;
    private Context context;
    /**
     * Fetched once from the context and reused for every header's label and icon lookup.
     */
    PackageManager packageManager;

    public ServiceListAdapter(Context context, List groups, Map children) {
        this.context = context;
        packageManager = context.getPackageManager();
        this.groups = groups;
        this.children = children;
    }

    /**
     * Shows a dialog for one network name that only its OK button can close. A new registry is
     * built on each call and queried with the exact child text. A match shows the network's
     * display name as the title and its description in the custom layout. A miss shows the raw
     * name as the title with the adExLiAd string as the message.
     */
    private void showInfoDialog(String adNetwork){

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);
        final TextView infoText = dialogView.findViewById(R.id.custom_dialog_txtVW);

        AdNetworkRegistry registry1 = new AdNetworkRegistry();
        String desc = null;
        AdNetworkInfo adNetworkInfo = registry1.getNetwork(adNetwork);
        if(adNetworkInfo != null) {
            desc = adNetworkInfo.getDescription();

            infoText.setText(desc);
            new AlertDialog.Builder(context)
                    .setTitle(adNetworkInfo.getName())
                    .setView(dialogView)
                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    })
                    .setIcon(R.drawable.ic_main_info_blue_24)
                    .setCancelable(false)
                    .show();
        }
        else{
            new AlertDialog.Builder(context)
                    .setTitle(adNetwork)
                    .setMessage(R.string.adExLiAd)
                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    })
                    .setIcon(R.drawable.ic_main_info_blue_24)
                    .setCancelable(false)
                    .show();
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Groups and children are joined by key, not by position: the group found at groupPosition
        // is looked up in the map.
        ArrayList chList = (ArrayList) children.get(groups.get(groupPosition));
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are unique only within a group, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.item_service_list, null);
        }
        TextView item = (TextView) view.findViewById(R.id.serviceChildItemList);

        // Both branches set the color, so a recycled row that showed a flagged network does not
        // stay red.
        if(DetectionRules.flaggedNetworks.contains(childText))
            item.setTextColor(Color.RED);
        else
            item.setTextColor(context.getResources().getColor(R.color.colorAppMain));
        item.setText(childText);
        LinearLayout container = view.findViewById(R.id.container_expandable_child_adservice_list);

        // The listener is replaced on every bind, so it captures this row's current text rather
        // than the text of the row the view was recycled from.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog(childText);
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty list still shows its header but has no rows to expand.
        ArrayList chList = (ArrayList) children.get(groups.get(groupPosition));
        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Logs on every call, including the call getGroupView makes for each header.
        DebugLog.log("adware", "sizee", groups.size());
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // The group key doubles as the package name passed to getApplicationInfo.
        final String groupName = (String) getGroup(groupPosition);
        DebugLog.log("adware", "size", this.getGroupCount());
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_service_group, null);
        }

        // If the package is not found, the stack trace is printed and the header shows the package
        // name with no icon and no settings action, so a recycled view keeps nothing of its earlier group.
        try {

            PackageItemInfo pi = packageManager.getApplicationInfo(groupName,0);
            String app_name = pi.loadLabel(packageManager).toString();
            TextView item = (TextView) view.findViewById(R.id.header_app_name);
            CircleImageView icon = (CircleImageView) view.findViewById(R.id.header_app_icon);
            CircleImageView info_button = (CircleImageView) view.findViewById(R.id.app_info_btn);
            Drawable app_icon = pi.loadIcon(packageManager);

            icon.setImageDrawable(app_icon);
            // Bold is applied on each successful lookup, whether the view is new or recycled.
            item.setTypeface(null, Typeface.BOLD);
            item.setText(app_name);
            // Only the up event of a tap opens the settings screen, and returning true consumes
            // every event.
            info_button.setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP)
                        return true;
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The package: URI built from the group's name tells Settings which app's
                    // details screen to open, and FLAG_ACTIVITY_SINGLE_TOP reuses that screen if
                    // it is already on top.
                    intent.setData(Uri.fromParts("package", groupName, null));
                    context.startActivity(intent);
                    return true;
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ((TextView) view.findViewById(R.id.header_app_name)).setText(groupName);
            ((CircleImageView) view.findViewById(R.id.header_app_icon)).setImageDrawable(null);
            ((CircleImageView) view.findViewById(R.id.app_info_btn)).setOnTouchListener(null);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
