/*
 * Shows Wi-Fi hotspot advice on the shared security description layout and lets the user open the
 * tethering settings. onCreate sets the status and description and wires the button, then fills
 * the steps heading and list. The listener can only fire after onCreate returns, so wiring it
 * before the steps are filled has no visible effect. The listener tries a specific settings screen
 * first and falls back to a general one.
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

public class HotspotDescription extends AppCompatActivity {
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

        descriptionText = findViewById( R.id.description );
        descriptionText.setText( getResources().getString( R.string.hotspot_status ) );

        descriptionLabel = findViewById( R.id.description_lable );
        descriptionLabel.setText( getResources().getString( R.string.hostport_description1 ) );

        settingsButton = findViewById( R.id.description_button );
        settingsButton.setText( getResources().getString( R.string.go_to_settings ) );
        settingsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    // setAction replaces the action passed to the constructor, so the launched
                    // intent carries only the tethering action string.
                    intent.setAction("android.settings.TETHER_WIFI_SETTINGS");
                    // If no activity handles that action, startActivity throws and control moves
                    // to the catch below.
                    startActivity(intent);
                } catch (Exception e) {
                    // fall back to the general wireless settings
                    try {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    } catch (Exception e1){

                        // When the fallback also fails, the error is only printed and the user
                        // stays on this screen.
                        e1.printStackTrace();
                    }
                }
            }
        } );

        stepsText = findViewById( R.id.steps );
        stepsText.setText( getResources().getString( R.string.hostport_step ) );

        stepsLabel = findViewById( R.id.steps_lable );
        // Steps 1 to 4 get numbers, while hostport_step5 is appended after a blank line without
        // one, so it appears as an unnumbered final paragraph.
        stepsLabel.setText( "1" + ". " + getResources().getString( R.string.bluetooth_step1 ) + System.lineSeparator() + System.lineSeparator() + "2" + ". " + getResources().getString( R.string.hostport_step2 ) +System.lineSeparator() + System.lineSeparator() + "3" + ". " + getResources().getString( R.string.hostport_step3 ) + System.lineSeparator() + System.lineSeparator() + "4" + ". " + getResources().getString( R.string.hostport_step4 ) + System.lineSeparator() + System.lineSeparator() + getResources().getString( R.string.hostport_step5 ) );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, including the Up arrow, closes the screen.
        this.finish();
        return true;
    }

}
