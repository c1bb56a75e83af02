package org.lanrano.updatemkavach.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.scan.ui.OtpDialogFragment;

import org.lanrano.updatemkavach.R;

public class TransparentActivity extends AppCompatActivity {
    OtpDialogFragment helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        helper = new OtpDialogFragment();
        // Back presses and taps outside the dialog cannot dismiss it.
        helper.setCancelable(false);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after onCreate, so the dialog is shown again each
        // time.
        helper.show(getSupportFragmentManager(),"Foolish Fragment");
    }
}
