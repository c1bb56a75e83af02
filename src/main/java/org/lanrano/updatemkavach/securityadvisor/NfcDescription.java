/*
 * Shows NFC advice on the shared security description layout, with content that depends on whether
 * the device reports an NFC adapter. With no adapter, the steps heading shows a check message and
 * the settings button and note are hidden. Otherwise the numbered steps appear and the button
 * opens NFC settings in a new task. The choice is made once in onCreate, and any options menu item
 * closes the screen.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.lanrano.updatemkavach.R;

public class NfcDescription extends AppCompatActivity {
    TextView descriptionLabel;

    TextView descriptionText;

    Button settingsButton;

    TextView stepsLabel;

    TextView stepsText;

    /**
     * Looked up only in the no-adapter branch, so it stays null when an adapter exists.
     */
    TextView noteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate( savedInstanceState );

        setContentView( R.layout.layout_security_description );


        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        setTitle( R.string.security_status );

        stepsText = findViewById( R.id.steps );
        // The steps heading and the button are found before the branch because both branches use
        // them.
        settingsButton = findViewById( R.id.description_button );
        // The adapter is only tested for null, and whether NFC is switched on is never read, so a
        // device with NFC turned off still gets the steps and the button.
        NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter( this );

        descriptionText = findViewById( R.id.description );
        descriptionText.setText( getResources().getString( R.string.nfc_status ) );

        descriptionLabel = findViewById( R.id.description_lable );
        descriptionLabel.setText( getResources().getString( R.string.nfc_description1 ) + System.lineSeparator() + getResources().getString( R.string.nfc_description2 ) );



        // no adapter means the device has no NFC hardware
        if (mAdapter == null) {

            stepsText.setText( getResources().getString( R.string.nfc_check ) );
            // GONE also frees the button's space in the layout, and no click listener is set in
            // this branch.
            settingsButton.setVisibility( View.GONE );
            noteText = findViewById( R.id.note );
            noteText.setVisibility( View.GONE );

            Log.d( "nfc ","not present" );

        }
        else {

            Log.d( "nfc "," present" );
            stepsText.setText( getResources().getString( R.string.nfc_step ) );

            stepsLabel = findViewById( R.id.steps_lable );
            // stepsLabel is assigned only here, so in the no-adapter branch the steps_lable view
            // keeps the content it has in the layout.
            stepsLabel.setText( "1" + ". " + getResources().getString( R.string.bluetooth_step1 ) + System.lineSeparator() + System.lineSeparator() + "2" + ". " + getResources().getString( R.string.nfc_step2 ) + System.lineSeparator() + System.lineSeparator() + "3" + ". " + getResources().getString( R.string.nfc_step3 ) );

            settingsButton.setText( getResources().getString( R.string.go_to_settings ) );
            settingsButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent( Settings.ACTION_NFC_SETTINGS );
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity(intent);
                }
            } );

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, the Up arrow included, closes the screen.
        this.finish();
        return true;
    }
}
