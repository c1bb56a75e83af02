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
 * Screen listing four numbered steps with inline icons, a note, and a button that opens the system
 * Settings app. Views are looked up once in onCreate and kept in package-private fields.
 */
public class RequirePasswordSetActivity extends AppCompatActivity {

    TextView descriptionLabel, description, stepsLabel, steps, note,orStepOne,orStepTwo;
    Button descriptionButton;


    //Glud Code to apply padding to bottom navigation bar

    private WindowInsetsCompat applySystemBarPadding(final android.view.View view, final WindowInsetsCompat insets) {
        // Pads the content view each time insets are dispatched. Padding is set to absolute values
        // rather than added, so repeated dispatches never accumulate, and left and right padding
        // are always reset to 0.
        final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Stays 0 when the theme does not resolve actionBarSize.
        int topActionBarHeight = 0;
        final TypedValue tv = new TypedValue();

        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme dimension to pixels for this display, e.g. 56dp at density 2.0
            // gives 112 px.
            topActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // With a 112 px action bar and a 48 px top inset, the top padding becomes 160 px. Below 35
        // the top padding is always 0.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            // Top and bottom padding for Android 15+ (API 35+)
            view.setPadding(0, topActionBarHeight + bars.top, 0, bars.bottom);
        } else {
            // Bottom-only padding for Android 14 and below or non-edge-to-edge
            view.setPadding(0, 0,
                    0, bars.bottom);
        }

        // Returning CONSUMED stops the insets reaching the child views, so only this view is
        // padded.
        return WindowInsetsCompat.CONSUMED; // Consume insets
    }

    /**
     * Every id looked up here must exist in the layout, or the following setText calls throw
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_require_password_set);


        // To set the padding for bottom navigation
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Without the content view no listener is installed and no system bar padding is applied.
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> applySystemBarPadding(v, insets));
        }


        description = findViewById(R.id.description);
        orStepOne = findViewById(R.id.or_step_one);
        orStepTwo = findViewById(R.id.or_step_two);
        // getText keeps any styling markup from the string resource; getString would drop it.
        description.setText(getResources().getText(R.string.if_power_off));


        descriptionLabel = findViewById(R.id.description_lable);
        descriptionLabel.setText(getResources().getText(R.string.power_protect_dec));


        steps = findViewById(R.id.steps);
        steps.setText(getResources().getText(R.string.power_protect_on_off_step));

        stepsLabel = findViewById(R.id.steps_lable);


// Create a SpannableStringBuilder
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

// Add plain text for step one
        String textOne = "1. " + getResources().getText(R.string.step_one) + "     ";
        // Five trailing spaces: the icon span below covers the last four, leaving one as a gap
        // after the text.
        spannableBuilder.append(textOne);

// Set italic style only for "step one" text
        int boldStartOne = spannableBuilder.length() - 5 - getResources().getText(R.string.step_one).length();
        int boldEndOne = spannableBuilder.length() - 5;
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step one italic
                boldStartOne,
                boldEndOne,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


// Add image span for the play icon at the end
        ImageSpan playIconSpan = new ImageSpan(this, R.drawable.play_icon);
        // The offset counts back from the builder's current end, so this span must be set before
        // the line separators are appended next.
        spannableBuilder.setSpan(
                playIconSpan,
                spannableBuilder.length() - 4, // Position before the icon space
                spannableBuilder.length(),
                0
        );
        spannableBuilder.append(System.lineSeparator())
                .append(System.lineSeparator());


// Add step two
        String steptwo = "2. " + getResources().getText(R.string.step_two) + "  ";
        spannableBuilder.append(steptwo).append(System.lineSeparator()).append(System.lineSeparator());

// Set italic style only for "step two" text
        int boldStartTwo = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length() - getResources().getText(R.string.step_two).length();
        int boldEndTwo = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step two italic
                boldStartTwo,
                boldEndTwo,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the privacy icon
        ImageSpan privacyIconSpan = new ImageSpan(this, R.drawable.privacy_icon);
        // Unlike the first icon, the line separators are already appended here, so the
        // offsets skip them to cover only the trailing spaces.
        spannableBuilder.setSpan(
                privacyIconSpan,
                spannableBuilder.length() - 2 - 2 * System.lineSeparator().length(), // Position before the icon space
                spannableBuilder.length() - 2 * System.lineSeparator().length(),
                0
        );


// Add step three text with italic style only for "step three"

        String stepthree = "3. " + getResources().getText(R.string.step_three) + "  ";
        spannableBuilder.append(stepthree).append(System.lineSeparator()).append(System.lineSeparator());

// Set italic style only for "step three" text
        int boldStartThree = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length() - getResources().getText(R.string.step_three).length();
        int boldEndThree = spannableBuilder.length() - 2 - 2 * System.lineSeparator().length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step three italic
                boldStartThree,
                boldEndThree,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the play icon
        playIconSpan = new ImageSpan(this, R.drawable.play_icon);
        spannableBuilder.setSpan(
                playIconSpan,
                spannableBuilder.length() - 1 - 2 * System.lineSeparator().length(), // Position before the icon space
                spannableBuilder.length() - 2 * System.lineSeparator().length(),
                0
        );

// Add step four text with italic style only for "step four"
        String stepFour = "4. " + getResources().getText(R.string.step_four) + "   ";
        spannableBuilder.append(stepFour).append(System.lineSeparator());

// Set italic style only for "step four" text
        int boldStartFour = spannableBuilder.length() - 3 - System.lineSeparator().length() - getResources().getText(R.string.step_four).length();
        // Covers exactly the step four text, stopping before the trailing spaces and line separator.
        int boldEndFour = boldStartFour + getResources().getText(R.string.step_four).length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step four italic
                boldStartFour,
                boldEndFour,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the switch on icon
        ImageSpan swithOnIconSpan = new ImageSpan(this, R.drawable.swith_on_icon);
        spannableBuilder.setSpan(
                swithOnIconSpan,
                spannableBuilder.length() - 4, // Position before the icon space
                spannableBuilder.length(),
                0
        );
// Set the SpannableStringBuilder to the TextView
        stepsLabel.setText(spannableBuilder);

        // Initialize note TextView
        note = findViewById(R.id.note);

        // getString drops any styling held in note_descr, unlike the getText calls used for the
        // other texts.
        SpannableString spannableNote=new SpannableString(getResources().getString(R.string.note_descr));
        spannableNote.setSpan(new RelativeSizeSpan(2f),1,1,0);
        // note_descr must hold at least 7 characters, or this span throws
        // IndexOutOfBoundsException.
        spannableNote.setSpan(new ForegroundColorSpan(Color.BLACK),0,7,0);

        note.setText(spannableNote);




        descriptionButton = findViewById(R.id.description_button);
        descriptionButton.setText(getResources().getText(R.string.setting_open));
        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SETTINGS opens the top-level Settings screen. If no activity handles it,
                // startActivityForResult throws ActivityNotFoundException, which is not caught
                // here.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 100);
            }
        });

    }



    /**
     * Any menu item, including the up arrow, closes the screen; returning true keeps the
     * superclass from handling it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return true;
    }


}
