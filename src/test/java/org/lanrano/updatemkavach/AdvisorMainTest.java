package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.securityadvisor.UsbDescription;
import org.lanrano.updatemkavach.theftTips.Theft_prevention_tips;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvisorMainTest {

    private static String text(MainSecurityAdvisorActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int stored(MainSecurityAdvisorActivity a) {
        return a.getSharedPreferences("main_sec_adv_spf", 0).getInt("main_sec_adv_spf", -1);
    }

    /**
     * Cards follow ADB, Bluetooth and the screen lock, also after menu refresh; the stored count is
     * the number of risky states found (here: no screen lock and no encryption, then ADB on,
     * Bluetooth on and no encryption). Play Protect takes its failure branch (no Play services).
     */
    @Test
    public void cardsFollowSettingsAndStoreRiskyCount() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainSecurityAdvisorActivity a = Robolectric.buildActivity(MainSecurityAdvisorActivity.class).setup().get();
        assertEquals("Disabled", text(a, R.id.usbEnable));
        assertEquals("Disabled", text(a, R.id.bluetoothEnable));
        assertEquals(a.getColor(R.color.security_enable_color), ((TextView) a.findViewById(R.id.bluetoothEnable)).getCurrentTextColor());
        assertEquals("Disabled", text(a, R.id.lockEnable));
        assertEquals(2, stored(a));

        Task<?> probe = SafetyNet.getClient(a).isVerifyAppsEnabled();
        for (int i = 0; i < 100 && !probe.isComplete(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, probe.isSuccessful());
        assertEquals(a.getString(R.string.advisor_status_unknown), text(a, R.id.playEnabled));

        Settings.Global.putInt(a.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(a.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(a).clickMenuItem(R.id.menuRefresh_btn);
        assertEquals("Enabled", text(a, R.id.usbEnable));
        assertEquals("Enabled", text(a, R.id.bluetoothEnable));
        assertEquals("Enabled", text(a, R.id.lockEnable));
        assertEquals(3, stored(a));
    }

    /** Full-disk encryption (status ACTIVE) shows the encryption card as enabled. */
    @Test
    public void fullDiskEncryptionShowsEnabled() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                .setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE);
        MainSecurityAdvisorActivity a = Robolectric.buildActivity(MainSecurityAdvisorActivity.class).setup().get();
        assertEquals("Enabled", text(a, R.id.encryptionEnable));
    }

    /** A card opens its screen, whose button opens the settings page; the theft card opens the tips. */
    @Test
    public void cardsOpenTheirScreens() {
        MainSecurityAdvisorActivity a = Robolectric.buildActivity(MainSecurityAdvisorActivity.class).setup().get();
        a.findViewById(R.id.expansionHeader_usbStatus).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(UsbDescription.class.getName(), opened.getComponent().getClassName());
        UsbDescription usb = Robolectric.buildActivity(UsbDescription.class, opened).setup().get();
        usb.findViewById(R.id.description_button).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(usb).getNextStartedActivity().getAction());

        a.findViewById(R.id.expansionHeader_theftStatus).performClick();
        assertEquals(Theft_prevention_tips.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
