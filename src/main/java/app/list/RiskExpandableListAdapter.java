/*
 * Feeds an expandable list that groups apps under headers. groupNames orders the headers,
 * childrenByGroup maps each header name to its list of AppDetails3, and groupCounts gives the
 * number shown in each header. Child rows show the app's name, icon and a risk color, and a tap
 * opens ViewAppDetailsActivity with that app. Header colors and counts are chosen by name when
 * there is one group, and by position 0 to 2 otherwise. getGroupCount uses the map's size while
 * getGroup indexes groupNames, so both must hold the same number of groups.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.ui.ViewAppDetailsActivity;

import app.scan2.AppDetails3;

public class RiskExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Used to inflate rows, read colors and start the details activity.
	 */
	private Context context;
	private List groupNames; //header titles
	// Child items keyed by header title
	private Map childrenByGroup;
	/**
	 * Indexed by header position, so it needs as many slots as there are groups shown, up to
	 * three.
	 */
	private int[] groupCounts;

	public RiskExpandableListAdapter(Context context, List groupNames,
									 Map listDataChild, int[] groupCounts) {
		this.context = context;
		this.groupNames = groupNames;
		this.childrenByGroup = listDataChild;
		this.groupCounts = groupCounts;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Finds the header name first, then its child list; a name with no list in the map throws
		// NullPointerException.
		return ((List) this.childrenByGroup.get(this.groupNames.get(groupPosition))).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, so they stay stable only while the lists are not reordered.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {

		final AppDetails3 app = (AppDetails3) ((List) childrenByGroup.get(groupNames.get(groupPosition))).get(childPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the row's layout params come from the list when it
			// is attached.
			convertView = inflater.inflate(R.layout.layout_expandable_list_child_type_app, null);
		}

		ImageView appIcon = (ImageView) convertView.findViewById(R.id.expandable_child_img_view_app_icon);
		TextView txtApp = (TextView) convertView.findViewById(R.id.expandable_child_tv_app_name);
		ImageView riskIndicator = (ImageView) convertView.findViewById(R.id.expandable_child_iv_risk_indicator);

		txtApp.setText(app.getAppName());
		appIcon.setImageDrawable(app.getIcon());

		// The risk level must not be null. It is compared without case, and any value other than
		// the three checked sets no color, leaving the indicator's current background as it is.
		String risk = app.getRiskLevel();

		if (risk.equalsIgnoreCase("HIGH")) {
			riskIndicator.setBackgroundColor(this.context.getResources().getColor(R.color.color_high_risk));
		}
		if (risk.equalsIgnoreCase("LOW")) {
			riskIndicator.setBackgroundColor(this.context.getResources().getColor(R.color.color_low_risk));
		}

		if (risk.equalsIgnoreCase("MALICIOUS_HIGH")) {
			riskIndicator.setBackgroundColor(this.context.getResources().getColor(R.color.malicious_app_color));
		}

		LinearLayout container_app = (LinearLayout) convertView.findViewById(R.id.container_expandable_child_type_app_list);

		// Set again on every bind so that the captured app matches the row's current child.
		container_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The app object is passed under "scanned_app_from_expanded_list".
				context.startActivity(new Intent(context, ViewAppDetailsActivity.class).putExtra("scanned_app_from_expanded_list", app));
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return ((List) this.childrenByGroup.get(this.groupNames.get(groupPosition))).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groupNames.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Counts map entries, not names.
		return this.childrenByGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {

		// toString of the name at this position becomes the header text.
		String headerTitle = getGroup(groupPosition).toString();

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_expandable_list_header,
					null);
		}

		TextView headerName = (TextView) convertView.findViewById(R.id.tv_expandable_list_header_name);
		TextView headerItemCounts = (TextView) convertView.findViewById(R.id.tv_expandable_list_header_items_count);

		headerName.setText(headerTitle);

		LinearLayout container = (LinearLayout) convertView.findViewById(R.id.container_expandable_list_header);

		// With a single group, slot 0 of groupCounts is shown, and the color depends on which of
		// three known names the group has; any other name keeps the current background.
		if (groupNames.size() == 1) {
			headerItemCounts.setText("[ " + groupCounts[0] + " ]");
			if (((String) groupNames.get(0)).equalsIgnoreCase("Likely Risky Apps")) {
				container.setBackgroundColor(context.getResources().getColor(R.color.color_high_risk));
				Log.d("HEADER", "setting color for Likely Risky Apps");
			}

			if (((String) groupNames.get(0)).equalsIgnoreCase("Likely Non-Risky Apps")) {
				container.setBackgroundColor(context.getResources().getColor(R.color.color_low_risk));
				Log.d("HEADER", "setting color for Likely Non-Risky Apps");
			}

			if (((String) groupNames.get(0)).equalsIgnoreCase("Malicious Apps")) {
				container.setBackgroundColor(context.getResources().getColor(R.color.malicious_app_color));
				Log.d("HEADER", "setting color for Malicious Apps");
			}
			Log.d("TAG", "dfgdfg" + groupNames);

		} else {
			// With several groups, the position picks both the color and the groupCounts slot. For
			// example, position 1 shows groupCounts[1] on the low-risk color, and positions above
			// 2 change neither color nor count.
			if (groupPosition == 0) {
				container.setBackgroundColor(context.getResources().getColor(R.color.color_high_risk));
				headerItemCounts.setText("[ " + groupCounts[0] + " ]");
				Log.d("HEADER", "H setting color for " + groupPosition);

			} else if (groupPosition == 1) {
				container.setBackgroundColor(context.getResources().getColor(R.color.color_low_risk));
				headerItemCounts.setText("[ " + groupCounts[1] + " ]");
				Log.d("HEADER", "H setting color for " + groupPosition);

			} else if (groupPosition == 2) {
				container.setBackgroundColor(context.getResources().getColor(R.color.malicious_app_color));
				headerItemCounts.setText("[ " + groupCounts[2] + " ]");
				Log.d("HEADER", "H setting color for " + groupPosition);
			}
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Reporting stable ids lets the list keep expanded groups across data changes; this relies
		// on the position-based ids above.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
