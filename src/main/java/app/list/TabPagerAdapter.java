/*
 * Holds the pages of a tabbed pager as two parallel lists, fragments and titles, filled in order
 * by addFragment. For position i, getItem returns the i-th fragment and getPageTitle returns the
 * i-th title, so pages and tabs appear in the order they were added.
 */
package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
	// Declare Variables
	private final List fragments = new ArrayList<>();
	private final List titles = new ArrayList<>();
	private final List tabIds = new ArrayList<>();

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		// The page count equals the number of fragments added.
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence) titles.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	/**
	 * Call before the adapter is attached to a pager. The fragment and its title are added
	 * together, so the two lists stay aligned by index.
	 */
	public void addFragment(Fragment fragment, String title){
		fragments.add(fragment);
		titles.add(title);
	}
}
