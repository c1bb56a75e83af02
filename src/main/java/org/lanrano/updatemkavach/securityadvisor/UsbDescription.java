/*
 * Fills the shared security description layout for USB debugging: status, explanation, a steps
 * heading and three numbered steps. Its button opens the developer options settings screen. Any
 * action bar item closes the screen.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.lanrano.updatemkavach.R;

public class UsbDescription extends AppCompatActivity {
    TextView description;
    TextView steps;
    TextView stepsLabel;
    Button descriptionButton;
    TextView descriptionLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_security_description);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.security_status);
        description = (TextView) findViewById(R.id.description);

        description.setText(getResources().getString(R.string.usbd_status));

        descriptionLabel = (TextView) findViewById(R.id.description_lable);
        descriptionLabel.setText(getResources().getString(R.string.usbd_description1));

        descriptionButton = (Button) findViewById(R.id.description_button);
        descriptionButton.setText(getResources().getString(R.string.go_to_settings));
        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens developer options in a new task, where USB debugging is toggled.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        steps = (TextView) findViewById(R.id.steps);

        steps.setText(getResources().getString(R.string.usbd_step));

        stepsLabel = (TextView) findViewById(R.id.steps_lable);
        // Three numbered steps separated by blank lines. Step 1 reuses bluetooth_step1, and steps
        // 2 and 3 are USB-specific.
        String text = "1. " + getResources().getString(R.string.bluetooth_step1) + System.lineSeparator() + System.lineSeparator() + "2. " + getResources().getString(R.string.usbd_step2)
                + System.lineSeparator() + System.lineSeparator() + "3. " + getResources().getString(R.string.usbd_step3);
        stepsLabel.setText(text);
    }

    /**
     * Every menu item simply finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
       finish();
        return true;
    }

}
