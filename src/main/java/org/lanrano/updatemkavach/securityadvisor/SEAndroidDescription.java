/*
 * Fills the shared security description layout with the SEAndroid status and explanation. It hides
 * the button and note views, so this screen offers no settings shortcut. Any action bar item
 * closes the screen.
 */
package org.lanrano.updatemkavach.securityadvisor;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.lanrano.updatemkavach.R;

public class SEAndroidDescription extends AppCompatActivity {
    TextView description;
    Button descriptionButton;
    TextView descriptionLabel;
    TextView note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_security_description);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.security_status);

        description = (TextView) findViewById(R.id.description);

        description.setText(getResources().getString(R.string.seandroid_status_1));

        descriptionLabel = (TextView) findViewById(R.id.description_lable);
        descriptionLabel.setText(getResources().getString(R.string.se_android_description1));

        descriptionButton = (Button) findViewById(R.id.description_button);

        // GONE removes the button from layout entirely rather than leaving an empty gap.
        descriptionButton.setVisibility(View.GONE);

        note = (TextView) findViewById(R.id.note);
        note.setVisibility(View.GONE);
    }

    /**
     * Every menu item, Up included, just finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        finish();
        return true;
    }

}
