/*
 * Fills the shared security description layout for the password visibility topic: status text,
 * explanation, a steps heading and two numbered steps. Its button opens the system privacy
 * settings. Any action bar item closes the screen.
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

public class ShowPasswordDescription extends AppCompatActivity {

    TextView stepsLabel;
    TextView steps;

    TextView descriptionLabel;
    Button descriptionButton;
    TextView description;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_security_description);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.security_status);

        steps = (TextView) findViewById(R.id.steps);

        description = (TextView) findViewById(R.id.description);

        description.setText(getResources().getString(R.string.password_status));

        descriptionLabel = (TextView) findViewById(R.id.description_lable);

        descriptionLabel.setText(getResources().getString(R.string.password_description1));

        steps = (TextView) findViewById(R.id.steps);

        steps.setText(getResources().getString(R.string.password_step));

        stepsLabel = (TextView) findViewById(R.id.steps_lable);
        // Builds a numbered list separated by blank lines. Step 1 reuses the bluetooth_step1
        // string, and step 2 is specific to passwords.
        String text = "1. " + getResources().getString(R.string.bluetooth_step1) + System.lineSeparator() + System.lineSeparator() + "2. " + getResources().getString(R.string.password_step2);
        stepsLabel.setText(text);

        descriptionButton = (Button) findViewById(R.id.description_button);
        descriptionButton.setText(getResources().getString(R.string.go_to_settings));
        // The click starts the privacy settings screen, and FLAG_ACTIVITY_NEW_TASK opens it in its
        // own task.
        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_PRIVACY_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Finishes for any selected item, and returning true marks the event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        finish();
        return true;
    }

}
