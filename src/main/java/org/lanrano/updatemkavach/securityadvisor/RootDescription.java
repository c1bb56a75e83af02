/*
 * Shows whether the device looks rooted, using three static checks: build tags containing
 * "test-keys", a `which su` process that prints output, and an `su` file in a fixed directory list
 * plus every PATH entry. onCreate inflates the layout, fills the description text and then calls
 * updateStatusViews. updateStatusViews sets one check or cancel icon per check and a combined
 * rooted or not-rooted result. Every check runs on the calling thread, which is the main thread
 * when called from onCreate, and that includes starting an external process.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanrano.updatemkavach.R;

public class RootDescription extends AppCompatActivity {

    // Directories that are searched for root binaries in addition to those on PATH
    public static final String[] ROOT_BINARY_DIRS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
            "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};

    ImageView testKeysIcon;
    ImageView suExistsIcon;
    ImageView superUserAppIcon;
    TextView resultView;

    TextView descriptionLabel;
    String resultText;

    /**
     * Builds each candidate with File(dir, name), so "/sbin/" and "su" become "/sbin/su". The loop
     * does not stop at the first hit, so every match is logged. The result is true if any
     * candidate exists.
     */
    public static boolean isBinaryPresent(String binaryName) {
        boolean isPresent = false;

        String[] possibleDirs = getSearchPaths();

        for (String possibleDir : possibleDirs) {
            String path = possibleDir + binaryName;
            File file = new File(possibleDir, binaryName);
            if (file.exists()) {
                isPresent = true;
                Log.d("root_checkmethod2", path + " binary detected!");
            }
        }
        return isPresent;
    }


    /**
     * Returns true only when `/system/xbin/which su` prints at least one line. Any Throwable, such
     * as a missing `which` binary or a read failure, yields false. The finally block destroys the
     * process on every path, including both returns.
     */
    private static boolean hasSuViaWhich() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String log = in.readLine();
            if (log != null) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Build.TAGS is null-checked before the substring test, so a missing tag string reads as not
     * rooted.
     */
    private static boolean hasTestKeys() {
        String buildTags = android.os.Build.TAGS;
        Log.d("Root", "Root Method1 result is.." + buildTags);
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean isSuAvailable() {
        String binaryName = "su";
        return isBinaryPresent(binaryName);

    }


    /**
     * Starts from ROOT_BINARY_DIRS and appends PATH entries, each given a trailing slash and
     * skipped if already listed. For example, PATH "/sbin:/vendor/bin" skips "/sbin/" and adds
     * "/vendor/bin/". An unset or empty PATH leaves only the fixed list.
     */
    static String[] getSearchPaths() {
        List<String> paths = new ArrayList<>(Arrays.asList(ROOT_BINARY_DIRS));

        String _path = System.getenv("PATH");
        if (_path != null && !"".equals(_path)) {
            for (String path : _path.split(":")) {
                if (!path.endsWith("/")) {
                    path += "/";
                }
                if (!paths.contains(path)) {
                    paths.add(path);
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    /**
     * The three locals feed only the log lines. The returned value comes from fresh calls joined
     * with ||, evaluated left to right and stopping at the first true.
     */
    public static boolean isDeviceRooted() {
        boolean testKeysFound = hasTestKeys();
        boolean suViaWhichFound = hasSuViaWhich();
        boolean suBinaryFound = isSuAvailable();

        Log.d("Root", "method2 return value is.." + testKeysFound);
        Log.d("Root", "method2 return value is.." + suViaWhichFound);
        Log.d("Root", "method2 return value is.." + suBinaryFound);
        return hasTestKeys() || hasSuViaWhich() || isSuAvailable();
    }

    /**
     * Each icon shows the check drawable when its check passes and the cancel drawable otherwise.
     * superUserAppIcon follows the `which` check. The result text comes from isDeviceRooted, which
     * runs all checks again.
     */
    public void updateStatusViews() {
        testKeysIcon = (ImageView) findViewById(R.id.testKeys_icon);
        if (hasTestKeys()) {

            testKeysIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);

        } else {
            testKeysIcon.setImageResource(R.drawable.ic_cancel_black_24dp);
        }

        suExistsIcon = (ImageView) findViewById(R.id.suExists_icon);

        if (isSuAvailable()) {
            suExistsIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);

        } else {
            suExistsIcon.setImageResource(R.drawable.ic_cancel_black_24dp);

        }
        superUserAppIcon = (ImageView) findViewById(R.id.superUserApp_icon);

        if (hasSuViaWhich()) {

            superUserAppIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);

        } else {
            superUserAppIcon.setImageResource(R.drawable.ic_cancel_black_24dp);

        }

        resultView = (TextView) findViewById(R.id.result);
        if (isDeviceRooted()) {
            resultText = getResources().getString(R.string.rooted);
            resultView.setText(resultText);

        } else {
            resultText = getResources().getString(R.string.not_rooted);
            resultView.setText(resultText);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, both here and in updateStatusViews.
        setContentView(R.layout.layout_root_description);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.security_status);

        descriptionLabel = (TextView) findViewById(R.id.description_lable);

        // Joins the two description strings with a blank line between them.
        String text = getResources().getString(R.string.root_description1) + System.lineSeparator() + System.lineSeparator()
                + getResources().getString(R.string.root_description2);
        descriptionLabel.setText(text);

        updateStatusViews();

    }

    /**
     * Finishes the activity for any selected item, not just Up, and reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        finish();
        return true;
    }

}
