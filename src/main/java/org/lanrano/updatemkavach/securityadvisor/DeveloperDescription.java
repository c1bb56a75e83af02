/*
 * Shows advice about developer options on the shared security description layout and lets the user
 * jump to the developer settings screen. onCreate fills the status, the description, the steps
 * heading and two numbered steps from string resources, then wires the button. The only state kept
 * across events is mLastClickTime, which the button listener reads and updates to debounce taps.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.lanrano.updatemkavach.R;

public class DeveloperDescription extends AppCompatActivity {
    TextView descriptionLabel;

    TextView descriptionText;

    Button settingsButton;

    TextView stepsLabel;

    TextView stepsText;

    /**
     * Time in elapsedRealtime milliseconds of the last accepted tap; starting at 0 lets the first
     * tap through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate( savedInstanceState );

        setContentView( R.layout.layout_security_description );


        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        setTitle( R.string.security_status );

        stepsText = findViewById( R.id.steps );
        NfcAdapter.getDefaultAdapter( this );
        descriptionText = findViewById( R.id.description );
        descriptionText.setText( getResources().getString( R.string.developer_status ) );

        descriptionLabel = findViewById( R.id.description_lable );
        descriptionLabel.setText( getResources().getString( R.string.developer_description1 ) + System.lineSeparator() + getResources().getString( R.string.developer_description2 ) );

        stepsText = findViewById( R.id.steps );
        stepsText.setText( getResources().getString( R.string.developer_step ) );

        stepsLabel = findViewById( R.id.steps_lable );
        // Step 1 reuses the bluetooth_step1 string that the other advice screens also show.
        stepsLabel.setText( "1" + ". " + getResources().getString( R.string.bluetooth_step1 ) + System.lineSeparator() + System.lineSeparator() + "2" + ". " + getResources().getString( R.string.developer_step2 ));

            settingsButton = findViewById( R.id.description_button );
            settingsButton.setText( getResources().getString( R.string.go_to_settings ) );
            settingsButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    // Only accepted taps update the timestamp, so the window counts from the last
                    // accepted tap. For taps at 5000, 5600 and 6100 ms, the differences from 5000
                    // are 600, so that tap is ignored, and 1100, so that tap is accepted.
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Intent intent = new Intent( Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS );
                    // The flag lets the settings activity start in a separate task.
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            } );



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, the Up arrow included, closes the screen.
        this.finish();
        return true;
    }

}
