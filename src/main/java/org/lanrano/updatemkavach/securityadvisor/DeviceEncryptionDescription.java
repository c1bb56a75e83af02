/*
 * Shows device encryption advice on the shared security description layout. It fills a status
 * heading, one description paragraph, a steps heading and four numbered steps from string
 * resources. The button opens the system security settings in a new task, and any options menu
 * item closes the screen. Everything is set up once in onCreate, and no state is kept between
 * events.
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

public class DeviceEncryptionDescription extends AppCompatActivity {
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
        descriptionText.setText( getResources().getString( R.string.encry_status ) );

        descriptionLabel = findViewById( R.id.description_lable );
        // Only one description string is shown here, so no line separators are added, unlike the
        // two-paragraph screens.
        descriptionLabel.setText( getResources().getString( R.string.encry_description1 ) );

        stepsText = findViewById( R.id.steps );
        stepsText.setText( getResources().getString( R.string.encry_step ) );

        stepsLabel = findViewById( R.id.steps_lable );
        // Steps are numbered in code and separated by two line separators. Step 1 reuses
        // bluetooth_step1, and steps 2 to 4 come from the encry_step resources.
        stepsLabel.setText( "1" + ". " + getResources().getString( R.string.bluetooth_step1 ) + System.lineSeparator() + System.lineSeparator() + "2" + ". " + getResources().getString( R.string.encry_step2 ) + System.lineSeparator() + System.lineSeparator() + "3" + ". " + getResources().getString( R.string.encry_step3 ) + System.lineSeparator() + System.lineSeparator() + "4" + ". " + getResources().getString( R.string.encry_step4 ));


        settingsButton = findViewById( R.id.description_button );
        settingsButton.setText( getResources().getString( R.string.go_to_settings ) );
        settingsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( Settings.ACTION_SECURITY_SETTINGS );
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                startActivity(intent);
            }
        } );


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // finish is called for every menu item, including the Up arrow.
        this.finish();
        return true;
    }

}
