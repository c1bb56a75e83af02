package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.onboarding.AppOnboarding;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run intro pages through to the app's start screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeOnboardingTest {
    @Test
    public void introPagesThroughToTheStartScreen() {
        AppOnboarding intro = Robolectric.buildActivity(AppOnboarding.class).setup().get();
        Button next = intro.findViewById(R.id.onboarding_btn_next);
        next.performClick();
        next.performClick();
        assertEquals(2, ((ViewPager) intro.findViewById(R.id.onboarding_view_pager)).getCurrentItem());
        assertEquals("Get started", next.getText().toString());

        next.performClick();
        assertEquals("org.lanrano.updatemkavach.MainActivity", shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
