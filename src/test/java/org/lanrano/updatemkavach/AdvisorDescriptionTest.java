package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.securityadvisor.NfcDescription;
import org.lanrano.updatemkavach.securityadvisor.RootDescription;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdvisorDescriptionTest {

    /** A test-keys build is reported as rooted, with the test-keys sign ticked. */
    @Test
    public void rootScreenReportsTestKeysBuild() {
        String tags = Build.TAGS;
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "dev-keys,test-keys");
        try {
            RootDescription screen = Robolectric.buildActivity(RootDescription.class).setup().get();
            assertEquals(screen.getString(R.string.rooted), ((TextView) screen.findViewById(R.id.result)).getText().toString());
            ImageView icon = screen.findViewById(R.id.testKeys_icon);
            assertEquals(R.drawable.ic_check_circle_black_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
        }
    }

    /** Without NFC hardware the screen says so and hides its settings button. */
    @Test
    public void nfcScreenWithoutHardwareHidesButton() {
        NfcDescription screen = Robolectric.buildActivity(NfcDescription.class).setup().get();
        assertEquals(screen.getString(R.string.nfc_check), ((TextView) screen.findViewById(R.id.steps)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.description_button).getVisibility());
    }
}
