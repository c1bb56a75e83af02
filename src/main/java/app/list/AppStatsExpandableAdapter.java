package app.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.ui.ViewAppStatsDetailsActivity;

import app.scan2.AppDetails2;

/**
 * Two-level list of the statistics bottom sheet: a header per category (Play Store apps or other
 * apps) with the count given for it, and under it the category's scanned apps (AppDetails2),
 * looked up in the map by the header's title. A row opens ViewAppStatsDetailsActivity for its app.
 */
public class AppStatsExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List groupTitles;
	private Map groupedApps;
	private int[] groupCounts;

	public AppStatsExpandableAdapter(Context context, List groupTitles, Map groupedApps, int[] groupCounts) {
		this.context = context;
		this.groupTitles = groupTitles;
		this.groupedApps = groupedApps;
		this.groupCounts = groupCounts;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) groupedApps.get(groupTitles.get(groupPosition))).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		final AppDetails2 app = (AppDetails2) getChild(groupPosition, childPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_stats_expandable_child, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.stats_child_icon)).setImageDrawable(app.getIcon());
		((TextView) convertView.findViewById(R.id.stats_child_name)).setText(app.getAppName());
		((TextView) convertView.findViewById(R.id.stats_child_package)).setText(app.getPackageName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ViewAppStatsDetailsActivity.class)
						.putExtra("scanned_app_from_expanded_list", app));
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) groupedApps.get(groupTitles.get(groupPosition))).size();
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
		((TextView) convertView.findViewById(R.id.stats_group_count)).setText("[ " + groupCounts[groupPosition] + " ]");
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
