package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.theftTips.RequirePasswordSetActivity;
import org.lanrano.updatemkavach.theftTips.SimRemoveThenActivity;
import org.lanrano.updatemkavach.theftTips.SwipeNotificationViewActivity;
import org.lanrano.updatemkavach.theftTips.TheftProtectionActivity;
import org.lanrano.updatemkavach.theftTips.Theft_prevention_tips;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdvisorTheftTipsTest {

    /** The warning shows; each of the four cards opens its step screen, whose button opens Settings. */
    @Test
    public void cardsOpenStepScreensWithSettingsButton() {
        Theft_prevention_tips tips = Robolectric.buildActivity(Theft_prevention_tips.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(tips.getString(R.string.alert_box_dec_theft),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        int[] cards = {R.id.if_power_off, R.id.if_swipe_notification_view, R.id.if_sim_remove_then, R.id.theft_pro};
        Class<?>[] screens = {RequirePasswordSetActivity.class, SwipeNotificationViewActivity.class,
                SimRemoveThenActivity.class, TheftProtectionActivity.class};
        int[] titles = {R.string.if_power_off, R.string.if_lock_noti, R.string.if_sim_remove, R.string.if_theft};
        for (int i = 0; i < cards.length; i++) {
            tips.findViewById(cards[i]).performClick();
            Intent opened = shadowOf(tips).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());

            @SuppressWarnings("unchecked")
            Activity step = Robolectric.buildActivity((Class<Activity>) screens[i], opened).setup().get();
            assertEquals(step.getString(titles[i]), ((TextView) step.findViewById(R.id.description)).getText().toString());
            step.findViewById(R.id.description_button).performClick();
            assertEquals(Settings.ACTION_SETTINGS, shadowOf(step).getNextStartedActivityForResult().intent.getAction());
        }
    }
}
