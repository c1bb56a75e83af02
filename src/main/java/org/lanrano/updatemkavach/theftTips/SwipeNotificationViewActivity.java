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
 * Screen listing three numbered steps with inline icons, a note, and a button that opens the
 * system Settings app. Views are looked up once in onCreate and kept in package-private fields.
 */
public class SwipeNotificationViewActivity extends AppCompatActivity {

    TextView descriptionLabel, description, stepsLabel, steps, note;
    Button descriptionButton;


    //Glud Code to apply padding to bottom navigation bar

    private WindowInsetsCompat applySystemBarPadding(final android.view.View view, final WindowInsetsCompat insets) {
        // Pads the content view whenever insets are dispatched. Padding is assigned, never added,
        // so it does not build up, and left and right padding are always cleared to 0.
        final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Left at 0 when the theme has no actionBarSize.
        int topActionBarHeight = 0;
        final TypedValue tv = new TypedValue();

        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // E.g. 56dp at density 2.0 resolves to 112 px.
            topActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // With a 112 px action bar and a 48 px top inset, top padding is 160 px. Below 35 top
        // padding is always 0.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            // Top and bottom padding for Android 15+ (API 35+)
            view.setPadding(0, topActionBarHeight + bars.top, 0, bars.bottom);
        } else {
            // Bottom-only padding for Android 14 and below or non-edge-to-edge
            view.setPadding(0, 0,
                    0, bars.bottom);
        }

        // CONSUMED stops the insets propagating to child views.
        return WindowInsetsCompat.CONSUMED; // Consume insets
    }

    /**
     * The layout must contain every id looked up here, or the setText calls throw
     * NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_notification_view);


        // To set the padding for bottom navigation
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // No content view means no listener, so no system bar padding.
        if (contentView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> applySystemBarPadding(v, insets));
        }

        description = findViewById(R.id.description);
        description.setText(getResources().getText(R.string.if_lock_noti));

        descriptionLabel = findViewById(R.id.description_lable);
        descriptionLabel.setText(getResources().getText(R.string.noti_protect_dec));


        steps = findViewById(R.id.steps);
        steps.setText(getResources().getText(R.string.noti_protect_on_off_step3));

        stepsLabel = findViewById(R.id.steps_lable);


// Create a SpannableStringBuilder
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

// Add plain text for step one
        String textOne = "1. " + getResources().getText(R.string.noti_step_one) + "    ";
        // Four trailing spaces, all of which the icon span below replaces, so the icon sits
        // directly after the text.
        spannableBuilder.append(textOne);

// Set italic style only for "step one" text
        int boldStartOne = spannableBuilder.length() - textOne.length() + 3;
        int boldEndOne = spannableBuilder.length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step one italic
                boldStartOne,
                boldEndOne,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


// Add image span for the play icon at the end
        ImageSpan playIconSpan = new ImageSpan(this, R.drawable.play_icon);
        // Counts back from the current end, so it must be set before the line separators are
        // appended.
        spannableBuilder.setSpan(
                playIconSpan,
                spannableBuilder.length() - 4, // Position before the icon space
                spannableBuilder.length(),
                0
        );
        spannableBuilder.append(System.lineSeparator())
                .append(System.lineSeparator());


// Add step two
        String stepTwo = "2. " + getResources().getText(R.string.noti_step_two) + "   ";
        spannableBuilder.append(stepTwo).append(System.lineSeparator())
                .append(System.lineSeparator());

// Set italic style only for "step two" text
        int boldStartTwo = spannableBuilder.length() - stepTwo.length()
                - 2 * System.lineSeparator().length() + 3;
        int boldEndTwo = spannableBuilder.length();
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step two italic
                boldStartTwo,
                boldEndTwo,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

// Add image span for the notification bar icon
        ImageSpan privacyIconSpan = new ImageSpan(this, R.drawable.notification_bar_icon);
        // Set immediately after the append it targets; any later append would shift which
        // characters it covers.
        spannableBuilder.setSpan(
                privacyIconSpan,
                spannableBuilder.length() - 2 - 2 * System.lineSeparator().length(), // Position before the icon space
                spannableBuilder.length() - 2 * System.lineSeparator().length(),
                0
        );


// Add step three text with italic style only for "step three"

        String stepthree = "3. " + getResources().getText(R.string.noti_step_three) + "   ";
        spannableBuilder.append(stepthree).append(System.lineSeparator());

// Set italic style only for "step three" text
        int boldStartThree = spannableBuilder.length() - stepthree.length()
                - System.lineSeparator().length() + 3;
        // Fixed 25-character span; boldStartThree + 25 must stay within the builder's length, or
        // setSpan throws IndexOutOfBoundsException.
        int boldEndThree = boldStartThree+25;
        spannableBuilder.setSpan(
                new StyleSpan(Typeface.ITALIC), // Makes only step three italic
                boldStartThree,
                boldEndThree,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Highlight the drawer name only where the text contains it
        int boldNamePos = spannableBuilder.toString().indexOf("Notification Drawer");
        // indexOf returns -1 when the text, e.g. a translation, lacks the English phrase, and then
        // no span is added. 19 is the length of "Notification Drawer". Only the first match in the
        // whole builder is styled.
        if (boldNamePos >= 0) {
            spannableBuilder.setSpan(
                    new StyleSpan(Typeface.ITALIC),
                    boldNamePos,boldNamePos+19,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }



// Add image span for the switch off icon
        ImageSpan swithOffIconSpan = new ImageSpan(this, R.drawable.switch_off_icon);
        // setSpan does not change the length, so adding the span above does not move this
        // end-relative offset.
        spannableBuilder.setSpan(
                swithOffIconSpan,
                spannableBuilder.length() - 4, // Position before the icon space
                spannableBuilder.length(),
                0
        );
// Set the SpannableStringBuilder to the TextView
        stepsLabel.setText(spannableBuilder);

        // Initialize note TextView
        note = findViewById(R.id.note);

        // getText keeps the resource styling, and SpannableString copies it.
        SpannableString spannableNote=new SpannableString(getResources().getText(R.string.note_descr));
        spannableNote.setSpan(new RelativeSizeSpan(2f),1,1,0);
        // note_descr must be at least 7 characters long, or this span throws
        // IndexOutOfBoundsException.
        spannableNote.setSpan(new ForegroundColorSpan(Color.BLACK),0,7,0);

        note.setText(spannableNote);




        descriptionButton = findViewById(R.id.description_button);
        descriptionButton.setText(getResources().getText(R.string.setting_open));
        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens top-level Settings; if no activity handles ACTION_SETTINGS, the
                // ActivityNotFoundException is not caught.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 100);
            }
        });

    }



    /**
     * Closes the screen for any menu item and reports it handled, so the superclass is never
     * called.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return true;
    }


}
