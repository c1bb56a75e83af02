package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.Oooo000_2;
import androidx.fragment.app.Oooo0OO_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages appear in the order they were added, and a position indexes both fragments and titles.
 */
public class TabPagerAdapter extends Oooo0OO_2 {
	// Declare Variables
	private final List fragments = new ArrayList<>();
	private final List titles = new ArrayList<>();
	private final List tabIds = new ArrayList<>();

	public TabPagerAdapter(Oooo000_2 fm) {
		super(fm);
	}

	@Override
	public int OooO0Oo() {
		return fragments.size();
	}

	@Override
	public CharSequence OooO0o(int position) {
		return (CharSequence) titles.get(position);
	}

	@Override
	public Fragment OooOOoo(int position) {
		return (Fragment) fragments.get(position);
	}

	/**
	 * Adding both together keeps the lists the same length, so title i always belongs to fragment
	 * i.
	 */
	public void addFragment(Fragment fragment, String title){
		fragments.add(fragment);
		titles.add(title);
	}
}
