package org.lanrano.updatemkavach.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.scan.ui.RiskBottomSheet;
import app.scan2.AppDetails3;

import org.lanrano.updatemkavach.R;

/**
 * Results of the risk scan: one tile per list (likely risky, likely non-risky, malicious) with its
 * count. A tile opens RiskBottomSheet with that list. InitialScanTask fills the lists; the details
 * screen removes apps that were uninstalled, so the counts are read again on every resume.
 */
public class ScanResultsActivity extends AppCompatActivity {

    public static ArrayList<AppDetails3> highRiskApps, lowRiskApps, maliciousApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_results);
        setTitle(R.string.scan_results_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.scan_results_high_risk).setOnClickListener(v -> showList("HIGH_RISK_APPS"));
        findViewById(R.id.scan_results_low_risk).setOnClickListener(v -> showList("LOW_RISK_APPS"));
        findViewById(R.id.scan_results_malicious).setOnClickListener(v -> showList("MALICIOUS_RISK_APPS"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.scan_results_tv_high_risk_count)).setText(String.valueOf(count(highRiskApps)));
        ((TextView) findViewById(R.id.scan_results_tv_low_risk_count)).setText(String.valueOf(count(lowRiskApps)));
        ((TextView) findViewById(R.id.scan_results_tv_malicious_count)).setText(String.valueOf(count(maliciousApps)));
    }

    private void showList(String riskLevel) {
        new RiskBottomSheet(riskLevel).show(getSupportFragmentManager(), riskLevel);
    }

    private static int count(List<AppDetails3> apps) {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
