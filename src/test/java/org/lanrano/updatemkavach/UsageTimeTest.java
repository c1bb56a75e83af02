package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.lanrano.updatemkavach.UsageFixture.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.fragments.NonPlayStoreAppsFragment;
import org.lanrano.updatemkavach.fragments.PlayStoreAppsFragment;
import org.lanrano.updatemkavach.ui.TimeUsageActivityMain;
import org.lanrano.updatemkavach.ui.ViewAppStatsDetailsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import appusage.AppUsageScanTask;

/** The time-usage screen lists apps by foreground time for the chosen period. */
@RunWith(RobolectricTestRunner.class)
public class UsageTimeTest {

    private static ListView list(TimeUsageActivityMain screen, Class<? extends Fragment> tab) {
        return find(screen.getSupportFragmentManager(), tab).getView().findViewById(R.id.summaryData);
    }

    @Test
    public void tabsListAppsByTimeOfThePeriodAndOpenTheirDetails() {
        install("com.example.maps", "Maps", 10101, "com.android.vending");
        install("com.example.video", "Video", 10102, "com.android.vending");
        install("com.example.tool", "Tool", 10103, "com.google.android.packageinstaller");
        used("com.example.maps", 20 * H, H, 3_725_000);
        used("com.example.video", 5 * D, 4 * D, 7_384_000);
        used("com.example.tool", 10 * H, 2 * H, 1_801_000);

        TimeUsageActivityMain screen = scanAndReopen();
        assertEquals(Arrays.asList("Maps | 0D : 1h : 2m : 5s"), rows(list(screen, PlayStoreAppsFragment.class)));
        assertEquals(Arrays.asList("Tool | 0D : 0h : 30m : 1s"), rows(list(screen, NonPlayStoreAppsFragment.class)));

        shadowOf(screen).clickMenuItem(R.id.menuWeeklyTimeUsage);
        ListView play = list(screen, PlayStoreAppsFragment.class);
        assertEquals(Arrays.asList("Video | 0D : 2h : 3m : 4s", "Maps | 0D : 1h : 2m : 5s"), rows(play));

        play.getAdapter().getView(0, null, play).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewAppStatsDetailsActivity.class.getName(), details.getComponent().getClassName());
        ViewAppStatsDetailsActivity video = Robolectric.buildActivity(ViewAppStatsDetailsActivity.class, details).setup().get();
        assertEquals("Video", text(video, R.id.view_app_details_tv_app_name));
        assertEquals("Play Store", text(video, R.id.view_app_details_tv_installer_name));
        assertEquals("0h : 0m : 0s", text(video, R.id.view_app_details_tv_daily_usage));
        assertEquals("0D : 2h : 3m : 4s", text(video, R.id.view_app_details_tv_weekly_usage));

        shadowOf(screen).clickMenuItem(R.id.menuSixMonthsAboveTimeUsage);
        assertEquals(Arrays.asList("Video | 0D : 2h : 3m : 4s", "Maps | 0D : 1h : 2m : 5s"), rows(list(screen, PlayStoreAppsFragment.class)));
        assertEquals(Arrays.asList("Tool | 0D : 0h : 30m : 1s"), rows(list(screen, NonPlayStoreAppsFragment.class)));
    }

    @Test
    public void notUsedTabListsEveryUnusedAppOfOtherSources() {
        install("com.example.tool", "Tool", 10103, "com.google.android.packageinstaller");
        install("com.example.notes", "Notes", 10104, "com.google.android.packageinstaller");
        install("com.example.memo", "Memo", 10105, "com.google.android.packageinstaller");
        used("com.example.tool", 10 * H, 2 * H, 1_801_000);
        used("com.example.notes", 50 * D, 49 * D, 0);
        used("com.example.memo", 50 * D, 49 * D, 0);

        TimeUsageActivityMain screen = scanAndReopen();
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(screen).clickMenuItem(R.id.menuNotUsedApps);
        assertEquals(Arrays.asList("Memo | 0D : 0h : 0m : 0s", "Notes | 0D : 0h : 0m : 0s"),
                rows(list(screen, NonPlayStoreAppsFragment.class)));
    }

    @Test
    public void anAppUsedForWholeMinutesIsListed() {
        install("com.example.maps", "Maps", 10101, "com.android.vending");
        used("com.example.maps", 20 * H, H, 120_500);

        TimeUsageActivityMain screen = scanAndReopen();
        assertEquals(Arrays.asList("Maps | 0D : 0h : 2m : 0s"), rows(list(screen, PlayStoreAppsFragment.class)));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the scan from the screen, then opens the screen again on what it stored. */
    private static TimeUsageActivityMain scanAndReopen() {
        TimeUsageActivityMain screen = Robolectric.buildActivity(TimeUsageActivityMain.class).setup().get();
        AppUsageScanTask scan = new AppUsageScanTask(screen, false);
        ProgressBar bar = new ProgressBar(screen);
        scan.setProgressBar(bar);
        run(scan, bar);
        return Robolectric.buildActivity(TimeUsageActivityMain.class).setup().get();
    }
}
