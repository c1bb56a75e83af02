package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.securityadvisor.BluetoothDescription;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void bluetoothScreenShowsItsTitle() {
        BluetoothDescription screen = Robolectric.buildActivity(BluetoothDescription.class).setup().get();
        assertEquals("Bluetooth", ((TextView) screen.findViewById(R.id.description)).getText().toString());
    }
}
