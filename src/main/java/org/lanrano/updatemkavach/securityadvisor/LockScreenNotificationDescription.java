/*
 * Shows advice about notifications on the lock screen, using the shared security description
 * layout. onCreate fills the status, one description paragraph, a steps heading and four numbered
 * steps. It then wires the button to open the top-level system settings screen in a new task. No
 * state is kept between events, and any options menu item closes the screen.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.lanrano.updatemkavach.R;

public class LockScreenNotificationDescription extends AppCompatActivity {

    TextView descriptionLabel;

    TextView descriptionText;

    Button settingsButton;

    TextView stepsLabel;

    TextView stepsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate( savedInstanceState );

        setContentView( R.layout.layout_security_description );


        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        setTitle( R.string.security_status );

        stepsText = findViewById( R.id.steps );
        // The returned adapter is not stored, so this call does not change what the screen shows.
        NfcAdapter.getDefaultAdapter( this );
        descriptionText = findViewById( R.id.description );
        descriptionText.setText( getResources().getString( R.string.look_screen_status ) );

        descriptionLabel = findViewById( R.id.description_lable );
        descriptionLabel.setText( getResources().getString( R.string.look_screen_description1 )  );

        stepsText = findViewById( R.id.steps );
        stepsText.setText( getResources().getString( R.string.look_screen_step ) );

        stepsLabel = findViewById( R.id.steps_lable );
        // Step 1 comes from bluetooth_step1 and steps 2 to 4 from look_screen_step1 to
        // look_screen_step3, so the resource suffixes are one lower than the displayed numbers.
        stepsLabel.setText( "1" + ". " + getResources().getString( R.string.bluetooth_step1 ) + System.lineSeparator() + System.lineSeparator() + "2" + ". " + getResources().getString( R.string.look_screen_step1 ) + System.lineSeparator() + System.lineSeparator() + "3" + ". " + getResources().getString( R.string.look_screen_step2 ) + System.lineSeparator() + System.lineSeparator() + "4" + ". " + getResources().getString( R.string.look_screen_step3 ));

            settingsButton = findViewById( R.id.description_button );
            settingsButton.setText( getResources().getString( R.string.go_to_settings ) );
            settingsButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent( Settings.ACTION_SETTINGS );
                    // The flag lets the settings activity start in a separate task.
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity(intent);
                }
            } );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // finish runs for every menu item, the Up arrow included.
        this.finish();
        return true;
    }

}
