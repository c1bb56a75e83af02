/*
 * Supplies a two-page pager. The first page is a CertificateFragment given the AdNetworkDetails,
 * and the second is a ManifestStatsFragment given the AdPreferences, both passed to the
 * constructor.
 */
package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.scan.ui.CertificateFragment;
import app.scan.ui.ManifestStatsFragment;
import app.scan2.AdNetworkDetails;
import app.scan2.AdPreferences;

public class AppPagerAdapter extends FragmentStateAdapter {
        private AdNetworkDetails firstTabSource;
        private AdPreferences secondTabSource;
        private String title;
        public AppPagerAdapter(FragmentActivity fa, String title, AdNetworkDetails firstTabSource, AdPreferences secondTabSource) {
            super(fa);
            this.title = title;
            this.firstTabSource = firstTabSource;
            this.secondTabSource = secondTabSource;
        }
        @Override
        public int getItemCount() {
            // Fixed at two, so the pager only asks createFragment for positions 0 and 1 and never
            // falls through to the null return.
            return 2;
        }
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new CertificateFragment(firstTabSource);
                case 1:
                    return new ManifestStatsFragment(secondTabSource);
            }
            return null;
        }
}
