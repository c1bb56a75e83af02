/*
 * Lets the user type or scan a URL and checks it against the Google Safe Browsing v4
 * threatMatches:find endpoint. The Check button and a completed QR scan both call startUrlCheck,
 * which runs checkUrlSafety on a new thread. That method posts a JSON lookup, reads the reply and
 * hands the outcome back to the UI thread through runOnUiThread, where a show method sets the
 * status text and colour. A 200 reply containing matches marks the URL unsafe, any other 200 reply
 * marks it safe, and other codes or exceptions show an error.
 */
package org.lanrano.updatemkavach;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.journeyapps.barcodescanner.CaptureActivity;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ScanActivity extends AppCompatActivity {
    private TextView statusResultText;
    EditText urlInput;
    Button scanButton,checkUrlButton;
    String apiKey = "YOUR_API_KEY";
    // Where the Safe Browsing lookup is sent; the system property "safebrowsing.url" points it at
    // another server, such as the stand-in in stubs/.
    String apiBase = System.getProperty("safebrowsing.url", "https://safebrowsing.googleapis.com");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_scan);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        statusResultText = findViewById(R.id.statusResultText);
        // Adjust the root view's padding for the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int top = systemBars.top;
            int bottom = systemBars.bottom;
            int actionBarHeight = 0;
            TypedValue tv = new TypedValue();

            // The action bar height is resolved from the theme in pixels; it stays 0 if the theme
            // has no actionBarSize.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
            // Apply padding for the device version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                v.setPadding(0, top + actionBarHeight, 0, bottom); // System bar and action bar
            } else {
                v.setPadding(0, 0, 0, bottom); // Only bottom navigation bar
            }
            // CONSUMED keeps these insets from being passed on to child views.
            return WindowInsetsCompat.CONSUMED;
        });
        urlInput = findViewById(R.id.urlInput);

        scanButton = findViewById(R.id.scanButton);
        checkUrlButton = findViewById(R.id.checkUrlButton);

        scanButton.setOnClickListener(this::startQrScan);
        checkUrlButton.setOnClickListener(this::onCheckUrlClicked);
    }

    /**
     * The ZXing scan result comes back through onActivityResult, which fills the field and starts
     * the check.
     */
    private void startQrScan(View view) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("Scan URL QR Code");
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(true);
        integrator.setCaptureActivity(CaptureActivity.class);
        integrator.initiateScan();
    }

    private void onCheckUrlClicked(View view) {
        // Leading and trailing spaces are trimmed, so a field of only spaces shows the Enter URL
        // toast instead of sending a request.
        String url = urlInput.getText().toString().trim();
        if (url.isEmpty()) {
            Toast.makeText(this, "Enter URL", Toast.LENGTH_SHORT).show();
        } else {
            startUrlCheck(url);
        }
    }

    /**
     * Does blocking network I/O, so it must run off the main thread; startUrlCheck runs it on a
     * new thread.
     */
    private void checkUrlSafety(String urlToCheck) {
        HttpURLConnection connection = null;
        try {
            URL apiUrl = new URL(apiBase + "/v4/threatMatches:find?key=" + apiKey);
            connection = (HttpURLConnection) apiUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);

            // Escape the URL for use inside a JSON string
            String escapedUrl = JSONObject.quote(urlToCheck);
            // quote wraps its result in double quotes, and the body template adds its own, so the
            // outer pair is cut off; for the input a"b, quote gives "a\"b" and the trim leaves
            // a\"b.
            escapedUrl = escapedUrl.substring(1, escapedUrl.length() - 1);

            String body = "{"
                    + "  \"client\": {"
                    + "    \"clientId\": \"ScannerApp\","
                    + "    \"clientVersion\": \"1.0\""
                    + "  },"
                    + "  \"threatInfo\": {"
                    + "    \"threatTypes\": [\"MALWARE\", \"SOCIAL_ENGINEERING\"],"
                    + "    \"platformTypes\": [\"ANY_PLATFORM\"],"
                    + "    \"threatEntryTypes\": [\"URL\"],"
                    + "    \"threatEntries\": [{\"url\": \"" + escapedUrl + "\"}]"
                    + "  }"
                    + "}";

            try (OutputStream os = connection.getOutputStream()) {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                os.write(body.getBytes());
            }

            int responseCode = connection.getResponseCode();
            // Only HTTP 200 is read as a result; for any other code the error stream is closed and
            // the code is shown.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                StringBuilder response = new StringBuilder();
                try (BufferedReader br = new BufferedReader(
                        new InputStreamReader(connection.getInputStream()))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                }

                runOnUiThread(() -> showScanResult(response));

            } else {
                InputStream es = connection.getErrorStream();
                if (es != null) {
                    es.close();
                }
                runOnUiThread(() -> showInvalidUrlError(responseCode));
            }

        } catch (Exception e) {

            e.printStackTrace();
            // Any failure, such as a malformed address or a refused connection, ends in Network
            // Error.
            runOnUiThread(this::showNetworkError);
        } finally {
            if (connection != null) {
                // disconnect runs on every path, after success or failure.
                connection.disconnect();
            }
        }
    }

    /**
     * Safe Browsing answers with an empty JSON object when nothing matches and with a matches
     * array otherwise, so a substring test on the raw text decides the verdict.
     */
    private void showScanResult(StringBuilder response) {
        if (response.toString().contains("matches")) {
            statusResultText.setText("Unsafe URL detected!");
            statusResultText.setTextColor(Color.parseColor("#8B0000"));
        } else {
            statusResultText.setText("URL is Safe");
            statusResultText.setTextColor(Color.parseColor("#006400"));
        }
    }

    /**
     * The toast shows on the calling UI thread before the worker starts. Each call starts a
     * separate thread, so repeated checks run side by side and whichever finishes last sets the
     * text.
     */
    private void startUrlCheck(String url) {
        Toast.makeText(this, "Checking URL...", Toast.LENGTH_SHORT).show();
        new Thread(() -> checkUrlSafety(url)).start();
    }

    private void showNetworkError() {
        statusResultText.setText("Network Error");
        statusResultText.setTextColor(Color.parseColor("#8B0000"));
    }

    /**
     * Shown for any reply other than 200, such as 400 for a rejected request.
     */
    private void showInvalidUrlError(int code) {
        statusResultText.setText("Error: Invalid URL or Request (" + code + ")");
        statusResultText.setTextColor(Color.DKGRAY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that IntentIntegrator didn't start, and
        // those go to the default handling; null contents mean the user backed out of the scan.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "Scan cancelled", Toast.LENGTH_SHORT).show();
            } else {
                String scannedText=result.getContents();
                // The scanned text is placed in the field and checked at once, without the
                // empty-field test that the button applies.
                urlInput.setText(scannedText);
               startUrlCheck(scannedText);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
