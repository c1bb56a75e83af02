/*
 * Fills the shared security description layout for installing apps from unknown sources: status, a
 * two-part explanation, a steps heading and two numbered steps. Its button opens the system screen
 * for managing unknown app sources. Any action bar item closes the screen.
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

public class UnknownSourceDescription extends AppCompatActivity {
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

        description.setText(getResources().getString(R.string.unknownSource_status));



        descriptionLabel = (TextView) findViewById(R.id.description_lable);


        // The two description strings are separated by a blank line. The same local variable is
        // reused later for the steps text.
        String text = getResources().getString(R.string.unknown_description1) + System.lineSeparator() + System.lineSeparator() + getResources().getString(R.string.unknown_description2);
        descriptionLabel.setText(text);

        descriptionButton = (Button) findViewById(R.id.description_button);
        descriptionButton.setText(getResources().getString(R.string.go_to_settings));

        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_MANAGE_UNKNOWN_APP_SOURCES is a platform settings action added in API 26.
                // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        steps = (TextView) findViewById(R.id.steps);

        steps.setText(getResources().getString(R.string.unknown_step));


        stepsLabel = (TextView) findViewById(R.id.steps_lable);
        // Step 1 shares the bluetooth_step1 string with the other description screens, and step 2
        // is specific to unknown sources.
        text = "1. " + getResources().getString(R.string.bluetooth_step1) + System.lineSeparator() + System.lineSeparator() + "2. " + getResources().getString(R.string.unknown_step2);
        stepsLabel.setText(text);


    }

    /**
     * Finishes for any selected item, not only Up.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        finish();
        return true;
    }


}
