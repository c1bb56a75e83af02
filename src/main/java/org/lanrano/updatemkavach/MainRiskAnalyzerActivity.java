package org.lanrano.updatemkavach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.datausage.InitialScanTask;

import org.lanrano.updatemkavach.ui.ScanResultsActivity;

/**
 * Risk analyzer, opened by the home screen's risk card and the scan result dialog's risk tiles.
 * When the home screen's scan has completed (scanCompleted) its lists are shown at once; otherwise
 * the apps are scanned here, with InitialScanTask in its non-initial mode behind a progress dialog,
 * which then opens ScanResultsActivity. The scan button scans again.
 */
public class MainRiskAnalyzerActivity extends AppCompatActivity {

    public static boolean scanCompleted = false;
    private InitialScanTask scanTask;
    private AlertDialog scanDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_risk_analyzer);
        setTitle(R.string.home_risk_analyzer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.risk_analyzer_btn_scan).setOnClickListener(v -> startScan());
        findViewById(R.id.risk_analyzer_btn_results).setOnClickListener(v -> showResults());
        if (scanCompleted) {
            showResults();
        } else {
            startScan();
        }
    }

    private void showResults() {
        startActivity(new Intent(this, ScanResultsActivity.class));
    }

    private void startScan() {
        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_risk_scan_progress, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.risk_scan_running)
                .setView(dialogView)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (d, which) -> scanTask.cancel(true))
                .create();
        scanDialog = dialog;
        scanTask = new InitialScanTask(this, this, false);
        scanTask.setDialog(dialog);
        scanTask.setProgressBar(dialogView.findViewById(R.id.risk_scan_progress_bar));
        scanTask.setPercentText(dialogView.findViewById(R.id.risk_scan_tv_percent));
        scanTask.setCountText(dialogView.findViewById(R.id.risk_scan_tv_count));
        scanTask.setCurrentAppText(dialogView.findViewById(R.id.risk_scan_tv_current_app));
        dialog.show();
        scanTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        if (scanDialog != null && scanDialog.isShowing()) {
            scanDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
