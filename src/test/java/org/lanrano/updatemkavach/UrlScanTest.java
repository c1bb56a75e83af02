package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.safebrowsing.SafeBrowsingServer;

/** The URL scanner against the Safe Browsing stand-in serving a threat list. */
@RunWith(RobolectricTestRunner.class)
public class UrlScanTest {
    private SafeBrowsingServer server;
    private ScanActivity screen;

    @Before
    public void startStandIn() throws Exception {
        File list = File.createTempFile("threats", ".txt");
        list.deleteOnExit();
        Files.write(list.toPath(), "# type url\nSOCIAL_ENGINEERING http://phish.example/login\n".getBytes());
        server = new SafeBrowsingServer(list, 0);
        System.setProperty("safebrowsing.url", server.baseUrl());
        screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    @After
    public void stopStandIn() throws Exception {
        System.clearProperty("safebrowsing.url");
        server.stop();
    }

    private void check(String url, String expected) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.urlInput)).setText(url);
        screen.findViewById(R.id.checkUrlButton).performClick();
        awaitStatus(expected);
    }

    private void awaitStatus(String expected) throws InterruptedException {
        TextView status = screen.findViewById(R.id.statusResultText);
        for (int i = 0; i < 500 && !status.getText().toString().equals(expected); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, status.getText().toString());
    }

    @Test
    public void listedUrlIsUnsafeOtherIsSafe() throws Exception {
        check("http://phish.example/login", "Unsafe URL detected!");
        check("http://shop.example/", "URL is Safe");
    }

    @Test
    public void scannedQrCodeFillsTheFieldAndIsChecked() throws Exception {
        screen.findViewById(R.id.scanButton).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);

        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "http://phish.example/login"));
        assertEquals("http://phish.example/login", ((EditText) screen.findViewById(R.id.urlInput)).getText().toString());
        awaitStatus("Unsafe URL detected!");
    }

    @Test
    public void emptyFieldOnlyAsksForAUrl() throws Exception {
        ((EditText) screen.findViewById(R.id.urlInput)).setText("   ");
        screen.findViewById(R.id.checkUrlButton).performClick();
        assertEquals("Enter URL", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.statusResultText)).getText().toString());
    }
}
