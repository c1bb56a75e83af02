package org.lanrano.updatemkavach.theftTips;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.lanrano.updatemkavach.R;

/**
 * Screen listing four numbered steps with inline icons, a note, and a button that opens the system
 * Settings app. Views are looked up once in onCreate and kept in package-private fields.
 */
public class  SimRemoveThenActivity extends AppCompatActivity {

    TextView descriptionLabel, description, stepsLabel, steps, note,orStepOne;
    Button descriptionButton;




    //Glud Code to apply padding to bottom navigation bar

    private WindowInsetsCompat applySystemBarPadding(final android.view.View view, final WindowInsetsCompat insets) {
        // Pads the content view on every inset dispatch. Values are set, not added, so padding
        // never grows across dispatches, and left and right padding are always 0.
        final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Remains 0 if the theme has no actionBarSize.
        int topActionBarHeight = 0;
        final TypedValue tv = new TypedValue();

        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Theme dimension in pixels for this display, e.g. 56dp at density 2.0 is 112 px.
            topActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // A 112 px action bar plus a 48 px top inset gives 160 px of top padding. Below 35 only
        // the bottom is padded.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            // Top and bottom padding for Android 15+ (API 35+)
            view.setPadding(0, topActionBarHeight + bars.top, 0, bars.bottom);
        } else {
            // Bottom-only padding for Android 14 and below or non-edge-to-edge
            view.setPadding(0, 0,
                    0, bars.bottom);
        }

        // CONSUMED keeps the insets from being passed on to child views, so they are not padded a
        // second time.
        return WindowInsetsCompat.CONSUMED; // Consume insets
    }

    /**
     * Lint treats this method as needing API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every id looked up below must exist in this layout, or the setText calls throw
        // NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_remove_then);


        // To set the padding for bottom navigation
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // If the content view is not found, no listener is set and the screen gets no system bar
        // padding.
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> applySystemBarPadding(v, insets));
        }

        description = findViewById(R.id.description);
        orStepOne = findViewById(R.id.or_step_one);
        // getText keeps styling markup from the resource string.
        description.setText(getResources().getText(R.string.if_sim_remove));


        descriptionLabel = findViewById(R.id.description_lable);
        descriptionLabel.setText(getResources().getText(R.string.sim_protect_dec));


        steps = findViewById(R.id.steps);
        steps.setText(getResources().getText(R.string.sim_remove_step));

        stepsLabel = findViewById(R.id.steps_lable);


// Create a SpannableStringBuilder
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

// Add plain text for step one
        String textOne = "1. " + getResources().getText(R.string.sim_step_one) + "     ";
        // Five trailing spaces: the icon span below replaces the last four, so one space stays
        // between text and icon.
        spannableBuilder.append(textOne);

// Set italic style only for "step one" text
        int boldStartOne = spannableBuilder.length() - textOne.length() + "1. ".length();
        int boldEndOne = boldStartOne + getResources().getText(R.string.sim_step_one).length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step one italic
                boldStartOne,
                boldEndOne,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


// Add image span for the play icon at the end
        ImageSpan playIconSpan = new ImageSpan(this, R.drawable.play_icon);
        // Counts back from the builder's current end, so it must run before the two line
        // separators are appended.
        spannableBuilder.setSpan(
                playIconSpan,
                spannableBuilder.length() - 4, // Position before the icon space
                spannableBuilder.length(),
                0
        );
        spannableBuilder.append(System.lineSeparator())
                .append(System.lineSeparator());


// Add step two
        String stepTwo = "2. " + getResources().getText(R.string.sim_step_two) + "    ";
        spannableBuilder.append(stepTwo).append(System.lineSeparator())
                .append(System.lineSeparator());

// Set italic style only for "step two" text
        int boldStartTwo = spannableBuilder.length() - stepTwo.length() - 2 * System.lineSeparator().length() + "2. ".length();
        int boldEndTwo = boldStartTwo + getResources().getText(R.string.sim_step_two).length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step two italic
                boldStartTwo,
                boldEndTwo,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the google account icon
        ImageSpan privacyIconSpan = new ImageSpan(this, R.drawable.google_account_icon);
        // Offset from the current end; set it before the next step is appended, or it lands on the
        // wrong characters.
        spannableBuilder.setSpan(
                privacyIconSpan,
                spannableBuilder.length() - 2 * System.lineSeparator().length() - 3, // Position before the icon space
                spannableBuilder.length() - 2 * System.lineSeparator().length(),
                0
        );


// Add step three text with italic style only for "step three"

        String stepthree = "3. " + getResources().getText(R.string.sim_step_three) + "    ";
        spannableBuilder.append(stepthree).append(System.lineSeparator())
                .append(System.lineSeparator());

// Set italic style only for "step three" text
        int boldStartThree = spannableBuilder.length() - stepthree.length() - 2 * System.lineSeparator().length() + "3. ".length();
        int boldEndThree = boldStartThree + getResources().getText(R.string.sim_step_three).length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step three italic
                boldStartThree,
                boldEndThree,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the find my device icon
        playIconSpan = new ImageSpan(this, R.drawable.find_my_device);
        // Same ordering rule: this span must be set right after the append it targets.
        spannableBuilder.setSpan(
                playIconSpan,
                spannableBuilder.length() - 2 * System.lineSeparator().length() - 3, // Position before the icon space
                spannableBuilder.length() - 2 * System.lineSeparator().length(),
                0
        );

// Add step four text with italic style only for "step four"
        String stepFour = "4. " + getResources().getText(R.string.sim_step_four) + "   ";
        spannableBuilder.append(stepFour).append(System.lineSeparator());

// Set italic style only for "step four" text
        int boldStartFour = spannableBuilder.length() - stepFour.length() - System.lineSeparator().length() + "4. ".length();
        int boldEndFour = boldStartFour + getResources().getText(R.string.sim_step_four).length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step four italic
                boldStartFour,
                boldEndFour,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the checked radio button icon
        ImageSpan swithOnIconSpan = new ImageSpan(this, R.drawable.radio_button_checked_icon);
        spannableBuilder.setSpan(
                swithOnIconSpan,
                spannableBuilder.length() - 3, // Position before the icon space
                spannableBuilder.length(),
                0
        );
// Set the SpannableStringBuilder to the TextView
        stepsLabel.setText(spannableBuilder);

        // Initialize note TextView
        note = findViewById(R.id.note);

        // getText keeps the resource's styling, and SpannableString copies those spans from a
        // styled source.
        SpannableString spannableNote=new SpannableString(getResources().getText(R.string.note_descr));
        spannableNote.setSpan(new RelativeSizeSpan(2f),1,1,0);
        // note_descr needs at least 7 characters, or setSpan throws IndexOutOfBoundsException.
        spannableNote.setSpan(new ForegroundColorSpan(Color.BLACK),0,7,0);

        note.setText(spannableNote);




        descriptionButton = findViewById(R.id.description_button);
        descriptionButton.setText(getResources().getText(R.string.setting_open));
        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the top-level Settings screen. ActivityNotFoundException from
                // startActivityForResult is not caught if nothing handles ACTION_SETTINGS.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 100);
            }
        });

    }



    /**
     * Every menu item, not only the up arrow, finishes the screen; returning true means the
     * superclass never sees the selection.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return true;
    }


}
