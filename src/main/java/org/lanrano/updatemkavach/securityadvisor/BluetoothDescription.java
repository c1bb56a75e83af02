/*
 * Shows Bluetooth security advice on the shared layout_security_description layout. It fills a
 * status heading, a two-paragraph description, a steps heading and three numbered steps from
 * string resources. A button opens the system settings. All of this is set up once in onCreate,
 * and later behaviour comes only from the button listener and the options menu.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.lanrano.updatemkavach.R;

public class BluetoothDescription extends AppCompatActivity {
    TextView descriptionLabel;

    TextView descriptionText;

    Button settingsButton;

    TextView stepsLabel;

    TextView stepsText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView( R.layout.layout_security_description );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        stepsText = findViewById( R.id.steps );

        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        setTitle( R.string.security_status );

        descriptionText = findViewById( R.id.description );
        descriptionText.setText( getResources().getString( R.string.bluetooth_status ) );

        descriptionLabel = findViewById( R.id.description_lable );
        // The two description strings are joined with two line separators, so one blank line
        // separates the paragraphs inside a single TextView.
        descriptionLabel.setText( getResources().getString( R.string.bluetooth_description1 ) + System.lineSeparator() + System.lineSeparator() + getResources().getString( R.string.bluetooth_description2 ) );

        stepsText = findViewById( R.id.steps );
        stepsText.setText( getResources().getString( R.string.bluetooth_step ) );

        stepsLabel = findViewById( R.id.steps_lable );
        // The step numbers are added here rather than in the resources, so each step string holds
        // only its instruction; adding a step means appending another separator pair and number.
        stepsLabel.setText( "1" + ". " + getResources().getString( R.string.bluetooth_step1 ) + System.lineSeparator() + System.lineSeparator() + "2" + ". " + getResources().getString( R.string.bluetooth_step2 ) + System.lineSeparator() + System.lineSeparator() + "3" + ". " + getResources().getString( R.string.bluetooth_step3 ) );

        settingsButton = findViewById( R.id.description_button );
        settingsButton.setText( getResources().getString( R.string.go_to_settings ) );

        // Logs the device manufacturer under the debug tag "manufacturer"; it has no effect on
        // what the screen shows.
        Log.d( "manufacturer", "=================================" + Build.MANUFACTURER + "=================================" );

        settingsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the top-level settings screen. A failure to start it is caught and only
                // printed, which leaves the user on this screen.
                try {
                    Intent intent = new Intent( Settings.ACTION_SETTINGS );
                    startActivity( intent );
                } catch (Exception e) {


                    e.printStackTrace();
                }

            }
        } );
    }


    /**
     * Every menu item, including the Up arrow enabled in onCreate, closes this screen, and
     * returning true marks the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.finish();

        return true;
    }

}
