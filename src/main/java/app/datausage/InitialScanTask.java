/*
 * Scans the installed non-system packages in the background and sorts each into a risk bucket from
 * the risk level its AppInspector result reports. While it runs it shows one of two progress
 * displays: an animated first-run screen, or a progress bar with text. onPreExecute builds the
 * package list on the UI thread. doInBackground passes each package to analyzePackage, which
 * updates the shared lists and counters and publishes the package name for onProgressUpdate.
 * onPostExecute stores the counts, sorts the lists, hands them to ScanResultsActivity through
 * static fields, and then opens either the summary dialog or the results screen.
 */
package app.datausage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.scan2.AppDetails3;
import app.scan2.AppInspector;
import app.scan2.SecurityChecker;
import app.onboarding.OnboardingHelper;
import util.DebugLog;
import records.Record;

import org.lanrano.updatemkavach.MainActivity;
import org.lanrano.updatemkavach.MainHiddenAppsActivity;
import org.lanrano.updatemkavach.MainRiskAnalyzerActivity;
import org.lanrano.updatemkavach.MainSecurityAdvisorActivity;
import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.addetector.MainAdDetectorActivity;
import org.lanrano.updatemkavach.app.AppData;
import org.lanrano.updatemkavach.ui.ScanResultsActivity;

public class InitialScanTask extends AsyncTask<Void, String, Void> {

    /**
     * Goes up once per published package name, so it reaches totalCount after the last package and
     * drives both the percentage and the bar position.
     */
    private int scannedCount = 0;
    /**
     * Filled in onPreExecute before the background loop reads it; its size becomes totalCount and
     * the stored user-app total.
     */
    private ArrayList<PackageInfo> userPackages;
    private PackageManager packageManager;
    private int totalCount;
    /**
     * Recreated empty in onPreExecute, so results from an earlier run never mix in.
     */
    private ArrayList<AppDetails3> highRiskApps, lowRiskApps, mediumRiskApps, maliciousApps;
    /**
     * Chooses the display mode. When true, the task uses the logo, header and app icon views and
     * ends with the summary dialog. When false, it uses the progress bar, the three texts and the
     * alert dialog, and ends in ScanResultsActivity.
     */
    private boolean isInitialScan;
    /**
     * Held weakly so that a running task does not keep the activity or its views reachable after
     * they are gone.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<Activity> activityRef;
    private WeakReference<ImageView> logoView;
    private WeakReference<TextView> countText;
    private WeakReference<ProgressBar> progressBarRef;
    private WeakReference<TextView> percentText;
    private WeakReference<androidx.appcompat.app.AlertDialog> dialogRef;
    private WeakReference<ImageView> appIconViewRef;
    private WeakReference<TextView> headerTextView;
    /**
     * One Record per analyzed package, in scan order.
     */
    private ArrayList<Record> results = new ArrayList<>();
    /**
     * Read from Build.MANUFACTURER at the start of doInBackground and copied into the path of
     * every Record.
     */
    private String manufacturer = "";
    /**
     * Only the four-argument constructor sets this, and onPostExecute calls it only when
     * isInitialScan is true.
     */
    private ScanListener listener;
    private int hiddenCount = 0;
    /**
     * Holds the SecurityChecker risk score rather than a per-app tally, and is shown as the
     * misconfiguration count.
     */
    private int misconfigCount = 0;
    private int adwareCount = 0;
    private WeakReference<TextView> currentAppText;


    /**
     * Writes the scan time and list sizes to private shared preferences; apply() saves
     * asynchronously so onPostExecute is not held up. The time is formatted as day, short month
     * name, year and 24-hour time in the default locale.
     */
    private void saveStats() {
        SharedPreferences prefs = contextRef.get().getSharedPreferences("org.lanrano.updatemkavach", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Locale locale = Locale.getDefault();
        String currentTime = new SimpleDateFormat("dd MMM yyyy, HH:mm:ss", locale).format(new Date());

        int userPackagesCount = userPackages.size();
        int highRiskAppsCount = highRiskApps.size();
        int mediumRiskAppsCount = mediumRiskApps.size();
        int lowRiskAppsCount = lowRiskApps.size();
        int maliciousAppsCount = maliciousApps.size();

        editor.putString("last_scan_time", currentTime);
        editor.putInt("total_user_apps", userPackagesCount);
        editor.putInt("total_high_risk_apps", highRiskAppsCount);
        editor.putInt("total_medium_risk_apps", mediumRiskAppsCount);
        editor.putInt("total_low_risk_apps", lowRiskAppsCount);
        editor.putInt("total_malicious_apps", maliciousAppsCount);
        editor.apply();

    }

    public InitialScanTask(Context context, Activity activity, boolean isInitialScan, ScanListener listener) {
        contextRef = new WeakReference<>(context);
        activityRef = new WeakReference<>(activity);
        this.isInitialScan = isInitialScan;
        this.listener = listener;
    }

    /**
     * Leaves listener null, so this constructor fits only runs with isInitialScan false, where
     * onPostExecute skips the listener.
     */
    public InitialScanTask(Context context, Activity activity, boolean isInitialScan) {
        contextRef = new WeakReference<>(context);
        activityRef = new WeakReference<>(activity);
        this.isInitialScan = isInitialScan;
    }

    /**
     * Runs on the worker thread. It inspects one package, records it, updates the counters and
     * buckets, and then reports its name to the UI thread.
     */
    private void analyzePackage(PackageInfo packageInfo) {
        AppInspector inspector = new AppInspector(contextRef.get(), packageManager, packageInfo);
        AppDetails3 details = inspector.analyze();
        String riskLevel = details.getRiskLevel();
        String newLine = "\n";
        new StringBuilder().append(newLine).append(details.getPackageName()).append(" =========>> ").append(details.getScore());

        Log.d("RiskLevelCheck225","App: " + details.getAppName() +" Risk: " + riskLevel);
        // Record's generic fields carry the scan data: author is the app name, language the
        // package name, url the risk level, description the installer, and name, code and key the
        // certificate MD5, SHA-1 and SHA-256.
        Record record = new Record();
        record.setAuthor(details.getAppName());
        record.setLanguage(details.getPackageName());
        record.setUrl(details.getRiskLevel());
        record.setDescription(details.getInstaller());
        record.setName(details.getCertInfo().getMd5());
        record.setCode(details.getCertInfo().getSha1());
        record.setKey(details.getCertInfo().getSha256());
        record.setTimestamp(details.getPackageInfo().lastUpdateTime);
        record.setVersion(details.getPackageInfo().versionName);
        // Below API level R the int versionCode field is read; from R on, the long version code is
        // cast to int, which keeps only its low 32 bits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            record.setPageCount(details.getPackageInfo().versionCode);
        } else {
            record.setPageCount((int) details.getPackageInfo().getLongVersionCode());
        }
        record.setEnabled(details.isHidden());
        record.setMimeType(details.getMd5());
        record.setTitle(details.getSha1());
        record.setSummary(details.getSha256());
        record.setPath(manufacturer);
        results.add(record);
        if (details.isHidden()) {
            hiddenCount++;
        }
        // An app counts once toward adwareCount however many adware services it has.
        if (details.getAdwareServices().size() > 0) {
            adwareCount++;
        }
        // Risk levels are compared without regard to case; a level matching none of the three
        // strings stays in results but joins no bucket.
        if (riskLevel.equalsIgnoreCase("HIGH")) {
            highRiskApps.add(details);
        } else if (riskLevel.equalsIgnoreCase("LOW")) {
            lowRiskApps.add(details);
        } else if (riskLevel.equalsIgnoreCase("MALICIOUS_HIGH")) {
            maliciousApps.add(details);
        }
        String packageName = packageInfo.packageName;
        // Queues the name for onProgressUpdate on the UI thread. One call per package keeps
        // scannedCount in step with totalCount.
        publishProgress(packageName);
    }

    /**
     * Builds a full-screen summary dialog of the final counts in which each tile opens its screen;
     * it needs a live context on the UI thread.
     */
    private void showResultDialog() {
        Dialog resultDialog = new Dialog(contextRef.get());
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.layout_initial_scan_result_dialog);
        resultDialog.setCancelable(true);
        // Copies the current window attributes and widens them to MATCH_PARENT; they are applied
        // just before show() so the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(resultDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        LinearLayout maliciousAppsLayout = resultDialog.findViewById(R.id.malicious_layout);
        LinearLayout malignAppsLayout = resultDialog.findViewById(R.id.malign_layout);
        LinearLayout benignAppsLayout = resultDialog.findViewById(R.id.benign_layout);
        LinearLayout adDetectorLayout = resultDialog.findViewById(R.id.ad_layout);
        LinearLayout hiddenAppsDetectorLayout = resultDialog.findViewById(R.id.hidden_layout);
        LinearLayout mobileSettingAnalyzerLayout = resultDialog.findViewById(R.id.setting_layout);

        // The malicious, malign and benign tiles all open the same risk analyzer screen.
        maliciousAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextRef.get().startActivity(new Intent(contextRef.get(), MainRiskAnalyzerActivity.class));
            }
        });
        malignAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextRef.get().startActivity(new Intent(contextRef.get(), MainRiskAnalyzerActivity.class));
            }
        });
        benignAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextRef.get().startActivity(new Intent(contextRef.get(), MainRiskAnalyzerActivity.class));
            }
        });
        adDetectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextRef.get().startActivity(new Intent(contextRef.get(), MainAdDetectorActivity.class));
            }
        });
        hiddenAppsDetectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextRef.get().startActivity(new Intent(contextRef.get(), MainHiddenAppsActivity.class));
            }
        });
        mobileSettingAnalyzerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextRef.get().startActivity(new Intent(contextRef.get(), MainSecurityAdvisorActivity.class));
            }
        });
        TextView tvMaliciousAppsCount = resultDialog.findViewById(R.id.initial_scan_dialog_tv_malicious_count);
        TextView tvMalignAppsCount = resultDialog.findViewById(R.id.initial_scan_dialog_tv_malign_count);
        TextView tvBenignAppsCount = resultDialog.findViewById(R.id.initial_scan_dialog_tv_benign_count);
        TextView tvHiddenAppsCount = resultDialog.findViewById(R.id.initial_scan_dialog_tv_hidden_count);
        TextView tvAdwareAppsCount = resultDialog.findViewById(R.id.initial_scan_dialog_tv_adware_apps_count);
        TextView tvMisconfigAppsCount = resultDialog.findViewById(R.id.initial_scan_dialog_tv_misconfiguration_count);


        tvMaliciousAppsCount.setText(String.valueOf(maliciousApps.size()));
        // The malign tile shows the high-risk count and the benign tile shows the low-risk count.
        tvMalignAppsCount.setText(String.valueOf(highRiskApps.size()));
        tvBenignAppsCount.setText(String.valueOf(lowRiskApps.size()));

        tvHiddenAppsCount.setText(String.valueOf(hiddenCount));
        tvAdwareAppsCount.setText(String.valueOf(adwareCount));
        tvMisconfigAppsCount.setText(String.valueOf(misconfigCount));

        AppCompatButton btnClose = resultDialog.findViewById(R.id.initial_scan_dialog_btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
            }
        });
        resultDialog.getWindow().setAttributes(lp);
        resultDialog.show();

    }

    /**
     * Orders each list by app name using String.compareTo, which compares UTF-16 code units and is
     * case-sensitive. For example, "Zoom" (Z is 90) sorts before "alarm" (a is 97).
     */
    private void sortResults(){
        //sort the scan results lists
        Collections.sort(highRiskApps, new Comparator<AppDetails3>() {

            @Override
            public int compare(AppDetails3 o1, AppDetails3 o2) {
                return o1.getAppName().compareTo(o2.getAppName());
            }
        });

        Collections.sort(mediumRiskApps, new Comparator<AppDetails3>() {

            @Override
            public int compare(AppDetails3 o1, AppDetails3 o2) {
                return o1.getAppName().compareTo(o2.getAppName());
            }

        });

        Collections.sort(lowRiskApps, new Comparator<AppDetails3>() {

            @Override
            public int compare(AppDetails3 o1, AppDetails3 o2) {
                return o1.getAppName().compareTo(o2.getAppName());
            }

        });


        Collections.sort(maliciousApps, new Comparator<AppDetails3>() {
            @Override
            public int compare(AppDetails3 o1, AppDetails3 o2) {
                return o1.getAppName().compareTo(o2.getAppName());
            }
        });
    }

    /**
     * Used only when isInitialScan is false: onPostExecute dismisses this dialog before it opens
     * the results screen.
     */
    public void setDialog(androidx.appcompat.app.AlertDialog dialog) {
        this.dialogRef = new WeakReference<androidx.appcompat.app.AlertDialog>(dialog);
    }

    /**
     * Used in initial-scan mode: each scanned package's icon is shown here, and the view is hidden
     * at the end.
     */
    public void setAppIconView(ImageView appIconView) {
        this.appIconViewRef = new WeakReference<ImageView>(appIconView);
    }

    public void setHeaderText(TextView header) {
        this.headerTextView = new WeakReference<TextView>(header);
    }

    public void setLogoView(ImageView logoView) {
        this.logoView = new WeakReference<ImageView>(logoView);
    }

    /**
     * Used when isInitialScan is false: onPreExecute sets its max to totalCount, and each progress
     * step sets its position to scannedCount.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBarRef = new WeakReference<ProgressBar>(progressBar);
    }

    public void setCountText(TextView textView) {
        countText = new WeakReference<>(textView);
    }

    public void setCurrentAppText(TextView currentAppText){
        this.currentAppText = new WeakReference<>(currentAppText);
    }
    
    public void setPercentText(TextView textView) {
        this.percentText = new WeakReference<>(textView);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (contextRef.get() == null) {
            return;
        }
        new OnboardingHelper(AppData.getInstance()).refresh();
        userPackages = new ArrayList<>();
        highRiskApps = new ArrayList<>();
        mediumRiskApps = new ArrayList<>();
        lowRiskApps = new ArrayList<>();
        maliciousApps = new ArrayList<>();

        packageManager = contextRef.get().getPackageManager();
        // These flags make each PackageInfo carry its requested permissions, meta-data and signing
        // certificates for the analysis.
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
        for (PackageInfo packageInfo : packages) {

            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageInfo.packageName, 0);
                // FLAG_SYSTEM is bit value 1, so masking and comparing with 1 tests that bit.
                // Updated system apps keep the bit and are excluded.
                boolean isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
                if (!isSystemApp) {
                    userPackages.add(packageInfo);
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                nameNotFoundException.printStackTrace();
            }

        }
        // Fixed for the whole run; both percentage formulas divide by it.
        totalCount = userPackages.size();
        if (!isInitialScan) {
            progressBarRef.get().setMax(totalCount);
        } else {
            // Glide plays the animated drawable in the logo view while the scan runs, and
            // onPostExecute replaces it with a static image.
            com.bumptech.glide.Glide.with(contextRef.get()).asGif().load(R.drawable.animation_5)
                    .into(logoView.get());
            headerTextView.get().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        if (!isInitialScan) {
            try {
                currentAppText.get().setText(values[0]);

                // The pre-increment counts this package before the percentage is taken, and the
                // float cast avoids integer division. For example, 3 of 8 gives 0.375 × 100 =
                // 37.5, truncated to 37.
                int percent = (int) ((float) ++scannedCount / totalCount * 100);
                percentText.get().setText(String.format("%s%%", Integer.toString(percent)));
                progressBarRef.get().setProgress(scannedCount);
                countText.get().setText(String.format("%s " + AppData.getInstance().getResources().getString(R.string.of) + " %s " + AppData.getInstance().getResources().getString(R.string.app_scanned), Integer.toString(scannedCount), Integer.toString(totalCount)));
            } catch (Exception e) {

            }
        } else {
            try {
                // The count goes up before the icon lookup, so a lookup failure still counts the
                // package.
                scannedCount++;
                appIconViewRef.get().setImageDrawable(packageManager.getApplicationIcon(values[0]));
                int percent = (int) ((float) scannedCount / totalCount * 100);
                // The header message changes at these bands: below 40, 40–59, 60–69, 70–79 and
                // 80–89. At 90 and above the last message stays. For example, 45% shows the
                // adware-search text.
                if (percent < 40) {
                    headerTextView.get().setText(R.string.find_malign_app);
                } else if (percent < 60) {
                    headerTextView.get().setText(R.string.search_adware_service);
                } else if (percent < 70) {
                    headerTextView.get().setText(R.string.looking_hidden_app);
                } else if (percent < 80) {
                    headerTextView.get().setText(R.string.check_misconfig);
                } else if (percent < 90) {
                    headerTextView.get().setText(R.string.check_malware_apps);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        manufacturer = android.os.Build.MANUFACTURER;
        for (PackageInfo packageInfo : userPackages) {
            analyzePackage(packageInfo);
        }

        // This score, not a per-app count, becomes the misconfiguration figure shown in the
        // dialog; it is also logged through DebugLog.
        int riskScore = (new SecurityChecker()).getRiskScore();
        misconfigCount = riskScore;
        DebugLog.record("misconfig", riskScore);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (isInitialScan) {
            listener.onComplete(true);
        }
        saveStats();
        // Sorting comes before the hand-off below, so ScanResultsActivity gets the lists already
        // ordered by name.
        sortResults();
        // These static fields receive references to the same list objects, not copies.
        ScanResultsActivity.highRiskApps = highRiskApps;
        ScanResultsActivity.lowRiskApps = lowRiskApps;
        ScanResultsActivity.maliciousApps = maliciousApps;
        if (isInitialScan) {
            headerTextView.get().setVisibility(View.GONE);
            logoView.get().setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.mkavach1));
            appIconViewRef.get().setVisibility(View.GONE);
            // initialScanRunning is cleared only after the initial-scan views are reset.
            MainActivity.initialScanRunning = false;
            showResultDialog();
            // Dialog.show() does not block, so this flag is set before the user can tap any tile.
            MainRiskAnalyzerActivity.scanCompleted = true;

        } else {
            // In progress-bar mode the alert dialog is closed before the results screen opens.
            dialogRef.get().dismiss();
            contextRef.get().startActivity(new Intent(contextRef.get(), ScanResultsActivity.class));
        }
    }

}
