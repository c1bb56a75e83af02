package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.lanrano.updatemkavach.R;

/**
 * Two-level list of the app-update screen: one header per age group ("past one month" ...) with
 * its number of apps, and under it the group's AppUpdateItem rows, looked up in the map by the
 * header's title. A row's Play Store button carries the package name in its tag for the screen's
 * openPlayStore handler.
 */
public class AppUpdateExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List groupTitles;
	private Map groups;

	public AppUpdateExpandableAdapter(Context context, List groupTitles, Map groups) {
		this.context = context;
		this.groupTitles = groupTitles;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) groups.get(groupTitles.get(groupPosition))).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		AppUpdateItem item = (AppUpdateItem) getChild(groupPosition, childPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_app_update_child, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.app_update_child_icon)).setImageDrawable(item.getIcon());
		((TextView) convertView.findViewById(R.id.app_update_child_name)).setText(item.getAppName());
		((TextView) convertView.findViewById(R.id.app_update_child_version)).setText(item.getVersionName());
		((TextView) convertView.findViewById(R.id.app_update_child_last_updated)).setText(item.getLastUpdated());
		convertView.findViewById(R.id.app_update_child_play_store).setTag(item.getPackageName());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) groups.get(groupTitles.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_stats_expandable_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.stats_group_name)).setText(String.valueOf(getGroup(groupPosition)));
		((TextView) convertView.findViewById(R.id.stats_group_count)).setText("[ " + getChildrenCount(groupPosition) + " ]");
		return convertView;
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
