/*
 * Shows a list of theft-prevention cards that each open their own screen, and shows a warning
 * dialog each time onCreate runs. onCreate inflates the layout, attaches an inset listener that
 * pads the root view for system bars, binds the four cards, shows the dialog and then wires each
 * card's click to start a separate activity.
 */
package org.lanrano.updatemkavach.theftTips;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.lanrano.updatemkavach.R;

public class Theft_prevention_tips extends AppCompatActivity {
    /**
     * Bound in onCreate after setContentView; they stay null before that, so no click wiring can
     * run earlier.
     */
    CardView ifPowerOff, swipeNotificationView, simRemoveThen, theftPro;

    /**
     * Title and message come from string resources; setCancelable(true) lets the back button or an
     * outside tap close the dialog as well as OK, whose handler only dismisses it.
     */
    private void showTheftAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert_box))
                .setMessage(getResources().getString(R.string.alert_box_dec_theft))
                .setCancelable(true)
                .setIcon(R.drawable.warning_sign)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        AlertDialog alertDialogDeleteAll = builder.create();
        alertDialogDeleteAll.show();
    }

    /**
     * Pads the root view for system bars. From API 35 the top padding is insetsBars.top plus
     * the action bar height, for example 63 + 168 = 231 px, so content sits below both; older
     * versions get only bottom padding.
     */
    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets insetsBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Get action bar height
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = 0;
        // resolveAttribute returns false when the theme has no actionBarSize, leaving
        // actionBarHeight at 0 so top padding is just the bar inset; otherwise the dimension is
        // converted to pixels, for example 56 dp at density 3 gives 168 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        // Apply padding to account for the top inset and action bar (on Android 15+)
        if (Build.VERSION.SDK_INT >= 35) {
            view.setPadding(0, insetsBars.top + actionBarHeight, 0, insetsBars.bottom);
        } else {
            view.setPadding(0, 0, 0, insetsBars.bottom); // Apply only bottom padding for older versions
        }
        // Return consumed insets
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, since they search this inflated layout;
        // without it they would return null and setOnClickListener would throw.
        setContentView(R.layout.theft_prevention_layout);
        // Find the root view for inset handling
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The listener is only registered here; applyWindowInsets runs later whenever insets are
        // dispatched, and the null check skips inset padding if the content container is missing.
        if (rootView != null) {
            // Apply window insets listener
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> applyWindowInsets(view, insets));
        }
        ifPowerOff = (CardView) findViewById(R.id.if_power_off);
        swipeNotificationView = findViewById(R.id.if_swipe_notification_view);
        simRemoveThen = findViewById(R.id.if_sim_remove_then);
        theftPro = findViewById(R.id.theft_pro);


        // show() does not block, so the click listeners below are still attached while the dialog
        // is visible.
        showTheftAlert();

        // Each card starts its activity with no extras and does not finish this one, so back
        // returns here.
        ifPowerOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Theft_prevention_tips.this, RequirePasswordSetActivity.class);
                startActivity(i);

            }

        });

        swipeNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Theft_prevention_tips.this, SwipeNotificationViewActivity.class);
                startActivity(i);

            }

        });


        simRemoveThen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Theft_prevention_tips.this, SimRemoveThenActivity.class);
                startActivity(i);

            }

        });
        // Same pattern as the other cards, opening the theft protection screen.
        theftPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Theft_prevention_tips.this, TheftProtectionActivity.class);
                startActivity(i);
            }
        });

    }

}
