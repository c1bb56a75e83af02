package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.lanrano.updatemkavach.R;

/**
 * Two-level list of the app-details screen: each header is a group title (dangerous permissions,
 * permissions, intents, ...) with its count, and the rows are the strings childrenByGroup holds
 * under that title.
 */
public class PermissionListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groupTitles;
    private Map<String, List<String>> childrenByGroup;
    private int[] groupCounts;

    public PermissionListAdapter(Context context, List<String> groupTitles,
                                 Map<String, List<String>> childrenByGroup, int[] groupCounts) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childrenByGroup = childrenByGroup;
        this.groupCounts = groupCounts;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_expandable_list_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_expandable_list_header_name)).setText(groupTitles.get(groupPosition));
        ((TextView) convertView.findViewById(R.id.tv_expandable_list_header_items_count)).setText("[ " + groupCounts[groupPosition] + " ]");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_expandable_list_child_type_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.expandable_child_tv_text)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
