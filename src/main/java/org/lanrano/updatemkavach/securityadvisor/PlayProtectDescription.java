/*
 * Shows Play Protect advice on the shared security description layout, with icons placed inside
 * the step text and part of the note coloured. onCreate reads most texts with getText, which keeps
 * any styling markup from the string resources, and builds all four steps in one
 * SpannableStringBuilder. The button launches the Play Store app when the package manager can
 * supply a launch intent for it.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.lanrano.updatemkavach.R;

public class PlayProtectDescription extends AppCompatActivity {
    TextView descriptionLabel;

    TextView descriptionText;

    TextView noteText;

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
        descriptionText.setText( getResources().getText(R.string.play_protect) );

        descriptionLabel = findViewById( R.id.description_lable );
        descriptionLabel.setText( getResources().getText( R.string.play_protect_dec)  );

        stepsText = findViewById( R.id.steps );
        stepsText.setText( getResources().getText(R.string.play_protect_on_off_step3) );
        stepsLabel = findViewById( R.id.steps_lable );

        // each step ends in padding spaces that get replaced by an icon
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append( "1. "+getResources().getText( R.string.open_play_store )+"    ");
        // The span covers the last four characters, which are the four padding spaces. For
        // example, with a 15-character open_play_store string the text so far is 3 + 15 + 4 = 22
        // characters long, and the icon covers positions 18 to 22.
        builder.setSpan( new ImageSpan(this, R.drawable.google_play_icon), builder.length()-4, builder.length(), 0);
        builder.append( System.lineSeparator() ).append( System.lineSeparator() );
        builder.append( "2. "+getResources().getText( R.string.play_protect_setting_open_1 )+"   " );
        // As in step 1, the icon takes the trailing padding spaces of the builder. Here those are
        // the three spaces, counted before the two line separators are appended.
        builder.setSpan( new ImageSpan(this, R.drawable.man_profile_icon), builder.length()-3, builder.length(), 0);
        builder.append( System.lineSeparator()).append( System.lineSeparator() );
        builder.append( "3. "+getResources().getText( R.string.play_protect_setting_open_2 )+"   " );
        // Same pattern with three spaces, so the settings icon takes the padding at the end of
        // step 3 before the separators are appended.
        builder.setSpan( new ImageSpan(this, R.drawable.ic_settings_blue_24dp), builder.length()-3, builder.length(), 0);
        builder.append( System.lineSeparator()).append( System.lineSeparator() );
        // Step 4 has no padding or icon, so the builder ends with plain text.
        builder.append( "4. "+getResources().getText( R.string.play_protect_setting_open_3 ));

        stepsLabel.setText( builder );

        noteText = findViewById( R.id.note );
        // The cast needs getText to return a String, which holds when the resource has no styling
        // markup.
        String note = (String) getResources().getText( R.string.play_protect_note );
        SpannableString spannableString = new SpannableString(note);
        spannableString.setSpan( new RelativeSizeSpan( 2f ), 1,1,0 );
        // Colours the first seven characters black; setSpan throws IndexOutOfBoundsException if
        // the note is shorter than seven characters.
        spannableString.setSpan( new ForegroundColorSpan( Color.BLACK ),0,7,0);
        noteText.setText( spannableString );

        settingsButton = findViewById( R.id.description_button );
        settingsButton.setText( getResources().getText( R.string.play_protect_setting_open ) );
        settingsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // This is the Play Store package. The launch intent is null when that package
                    // is absent or has no launcher activity, and the tap then does nothing.
                    Intent intent = getPackageManager().getLaunchIntentForPackage( "com.android.vending");
                    if (intent != null) {
                        startActivity( intent );
                    }

                }



        } );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen and the event is reported as handled.
        this.finish();

        return true;
    }


}
