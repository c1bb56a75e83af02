/*
 * Shows screen lock advice on the shared security description layout. It fills a status heading,
 * two description paragraphs, a steps heading and four numbered steps from string resources. The
 * button opens the system security settings, and any options menu item closes the screen. All
 * views are filled once in onCreate, and no state is kept between events.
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

public class LockscreenDescription extends AppCompatActivity {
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
        descriptionText.setText( getResources().getString( R.string.lockscr_status ) );

        descriptionLabel = findViewById( R.id.description_lable );
        // The two paragraphs are joined with two line separators, so a blank line separates them
        // inside one TextView.
        descriptionLabel.setText( getResources().getString( R.string.screen_lock_description1 ) + System.lineSeparator() + System.lineSeparator() + getResources().getString( R.string.screen_lock_description2 ) );

        settingsButton = findViewById( R.id.description_button );
        settingsButton.setText( getResources().getString( R.string.go_to_settings ) );
        settingsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the same action the encryption screen uses, so both buttons lead to the
                // same settings page.
                Intent intent = new Intent( Settings.ACTION_SECURITY_SETTINGS );
                startActivity( intent );
            }
        } );

        stepsText = findViewById( R.id.steps );
        stepsText.setText( getResources().getString( R.string.screen_lock_step ) );

        stepsLabel = findViewById( R.id.steps_lable );
        // Step 1 is the shared bluetooth_step1 text, and steps 2 to 4 come from screen_lock_step2
        // to screen_lock_step4, each preceded by a blank line.
        stepsLabel.setText( "1" + ". " + getResources().getString( R.string.bluetooth_step1 ) + System.lineSeparator() + System.lineSeparator() + "2" + ". " + getResources().getString( R.string.screen_lock_step2 )+ System.lineSeparator() + System.lineSeparator() + "3" + ". " + getResources().getString( R.string.screen_lock_step3 ) + System.lineSeparator() + System.lineSeparator() + "4" + ". " + getResources().getString( R.string.screen_lock_step4 ) );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item closes the screen and the event is reported as handled.
        this.finish();
        return true;
    }

}
