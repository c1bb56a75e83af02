package org.lanrano.updatemkavach.theftTips;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.lanrano.updatemkavach.R;

/**
 * Screen listing five numbered steps with inline icons, a note, and a button that opens the system
 * Settings app. Views are looked up once in onCreate and kept in package-private fields.
 */
public class TheftProtectionActivity extends AppCompatActivity {

    TextView descriptionLabel, description, stepsLabel, steps, note,orStepOne;
    Button descriptionButton;




    //Glud Code to apply padding to bottom navigation bar

    private WindowInsetsCompat applySystemBarPadding(final android.view.View view, final WindowInsetsCompat insets) {
        // Pads the content view on each inset dispatch. Padding is set rather than added, so
        // nothing accumulates, and left and right padding are always reset to 0.
        final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Stays 0 if the theme cannot resolve actionBarSize.
        int topActionBarHeight = 0;
        final TypedValue tv = new TypedValue();

        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Theme dimension in pixels for this display, e.g. 56dp at density 2.0 is 112 px.
            topActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // A 112 px action bar with a 48 px top inset yields 160 px of top padding. Below 35 only
        // bottom padding is set.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            // Top and bottom padding for Android 15+ (API 35+)
            view.setPadding(0, topActionBarHeight + bars.top, 0, bars.bottom);
        } else {
            // Bottom-only padding for Android 14 and below or non-edge-to-edge
            view.setPadding(0, 0,
                    0, bars.bottom);
        }

        // CONSUMED prevents child views from receiving and re-applying these insets.
        return WindowInsetsCompat.CONSUMED; // Consume insets
    }

    /**
     * Each id looked up below must be in this layout, or the setText calls throw
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theft_protection);


        // To set the padding for bottom navigation
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // If the content view is missing, the listener is not set and no system bar padding is
        // applied.
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> applySystemBarPadding(v, insets));
        }

        description = findViewById(R.id.description);
        orStepOne = findViewById(R.id.or_step_one);
        // getText keeps styling markup that getString would strip.
        description.setText(getResources().getText(R.string.if_theft));


        descriptionLabel = findViewById(R.id.description_lable);
        descriptionLabel.setText(getResources().getText(R.string.theft_protect_dec));


        steps = findViewById(R.id.steps);
        steps.setText(getResources().getText(R.string.power_protect_on_off_step3));

        stepsLabel = findViewById(R.id.steps_lable);


// Create a SpannableStringBuilder
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

// Add plain text for step one
        String textOne = "1. " + getResources().getText(R.string.sim_step_one) + "    ";
        // Four trailing spaces, all replaced by the icon span below, so no gap is left before the
        // icon.
        spannableBuilder.append(textOne);

// Set italic style only for "step one" text
        int italicStartOne = spannableBuilder.length() - 4 - getResources().getText(R.string.sim_step_one).length();
        int italicEndOne = spannableBuilder.length() - 4;
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step one italic
                italicStartOne,
                italicEndOne,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


// Add image span for the play icon at the end
        ImageSpan playIconSpan = new ImageSpan(this, R.drawable.play_icon);
        // The offset is measured from the builder's current end, so this must come before the two
        // line separators are appended.
        spannableBuilder.setSpan(
                playIconSpan,
                spannableBuilder.length() - 4, // Position before the icon space
                spannableBuilder.length(),
                0
        );
        spannableBuilder.append(System.lineSeparator())
                .append(System.lineSeparator());


// Add step two
        String stepTwo = "2. " + getResources().getText(R.string.theft_step_two) + "  ";
        spannableBuilder.append(stepTwo).append(System.lineSeparator()).append(System.lineSeparator());

// Set italic style only for "step two" text
        int italicStartTwo = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length() - getResources().getText(R.string.theft_step_two).length();
        int italicEndTwo = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step two italic
                italicStartTwo,
                italicEndTwo,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the privacy icon
        ImageSpan privacyIconSpan = new ImageSpan(this, R.drawable.privacy_icon);
        // Set right after the append it targets, since any further append would move the covered
        // characters.
        spannableBuilder.setSpan(
                privacyIconSpan,
                spannableBuilder.length() - 2 - 2 * System.lineSeparator().length(), // Position before the icon space
                spannableBuilder.length() - 2 * System.lineSeparator().length(),
                0
        );


// Add step three text with italic style only for "step three"

        String stepthree = "3. " + getResources().getText(R.string.theft_step_three) + "  ";
        spannableBuilder.append(stepthree).append(System.lineSeparator()).append(System.lineSeparator());

// Set italic style only for "step three" text
        int italicStartThree = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length() - getResources().getText(R.string.theft_step_three).length();
        int italicEndThree = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step three italic
                italicStartThree,
                italicEndThree,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the play icon
        playIconSpan = new ImageSpan(this, R.drawable.play_icon);
        // Same ordering rule: the end-relative offset must be taken before the next step is
        // appended.
        spannableBuilder.setSpan(
                playIconSpan,
                spannableBuilder.length() - 2 - 2 * System.lineSeparator().length(), // Position before the icon space
                spannableBuilder.length() - 2 * System.lineSeparator().length(),
                0
        );

// Add step four text with italic style only for "step four"
        String stepFour = "4. " + getResources().getText(R.string.theft_step_four) + "   ";
        spannableBuilder.append(stepFour).append(System.lineSeparator()).append(System.lineSeparator());

// Set italic style only for "step four" text
        int italicStartFour = spannableBuilder.length() - 3 - 2 * System.lineSeparator().length() - getResources().getText(R.string.theft_step_four).length();
        int italicEndFour = spannableBuilder.length() - 3 - 2 * System.lineSeparator().length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step four italic
                italicStartFour,
                italicEndFour,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add text for step five with italic style for "step five"
        spannableBuilder.append("5. ").append(getResources().getText(R.string.theft_step_five)).append("   ")
                .append(System.lineSeparator());

// Set italic style only for "step five" text
        int italicStartFive = spannableBuilder.length() - 3 - System.lineSeparator().length() - getResources().getText(R.string.theft_step_five).length();
        int italicEndFive = spannableBuilder.length() - 3 - System.lineSeparator().length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step five italic
                italicStartFive,
                italicEndFive,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the switch on icon
        ImageSpan swithOnIconSpan = new ImageSpan(this, R.drawable.swith_on_icon);
        // Set last so the offset counts from the true end of the text.
        spannableBuilder.setSpan(
                swithOnIconSpan,
                spannableBuilder.length() - 3, // Position before the icon space
                spannableBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Set the SpannableStringBuilder to the TextView
        stepsLabel.setText(spannableBuilder);

        // Initialize note TextView
        note = findViewById(R.id.note);

        // getText keeps the resource's styling, and SpannableString copies those spans.
        SpannableString spannableNote=new SpannableString(getResources().getText(R.string.note_descr));
        spannableNote.setSpan(new RelativeSizeSpan(2f),1,1,0);
        // note_descr must contain at least 7 characters, or setSpan throws
        // IndexOutOfBoundsException.
        spannableNote.setSpan(new ForegroundColorSpan(Color.BLACK),0,7,0);

        note.setText(spannableNote);




        descriptionButton = findViewById(R.id.description_button);
        descriptionButton.setText(getResources().getText(R.string.setting_open));
        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SETTINGS opens top-level Settings. If nothing handles it,
                // startActivityForResult throws ActivityNotFoundException, which is not caught
                // here.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 100);
            }
        });

    }



    /**
     * Every menu item finishes the screen; returning true keeps the superclass from handling the
     * selection.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return true;
    }


}
