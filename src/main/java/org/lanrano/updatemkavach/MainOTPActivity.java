package org.lanrano.updatemkavach;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import app.service.AppLockAccessibilityService;

public class MainOTPActivity extends AppCompatActivity {

    SharedPreferences prefs;

    Button startButton;
    ImageView otpImage;

    /**
     * Called when the start button is pressed.
     *
     * @param v
     */
    private void onEnableClicked(View v) {
        showAccessibilityDialog();
    }

    /**
     * Builds HTML instructions for the user. Pressing OK opens the accessibility settings with
     * request code 1234, which onActivityResult handles.
     */
    private void showAccessibilityDialog() {
        String message =  "<p>" + "Downloaded services /more > " + getResources().getString(R.string.Restrict_Share_OTP) + "</p>" +
                "<p>" + "Enable Accessibility /" + getResources().getString(R.string.Restrict_Share_OTP) +"</p>" +
                "<p>"+"Please keep shortcut disabled to avoid unintentional disable of the service."+"</p>" +
                "<p style='color:red;'>"+"<i>"+"In some devices Accessibility service is malfunctioning, " +
                "then you have to disable and enable it again." + "</i>"+"</p>" ;

        prefs = getSharedPreferences("isOTP", Context.MODE_PRIVATE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("To enable this service.")
                .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

                                // Ask the settings screen to highlight this app's service
                                Bundle bundle = new Bundle();
                                String service = getPackageName() + "/" + AppLockAccessibilityService.class.getName();
                                bundle.putString(":settings:fragment_args_key", service);

                                // The component string is passed twice: as a direct extra and
                                // inside the show_fragment_args bundle.
                                intent.putExtra(":settings:fragment_args_key", service);
                                intent.putExtra(":settings:show_fragment_args", bundle);

                                startActivityForResult(intent, 1234);

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showNotificationAccessDialog() {

        AlertDialog.Builder notificationAccessBuilder = new AlertDialog.Builder(this);
                notificationAccessBuilder.setTitle("Enable Notification Access")
                .setMessage("To use this feature app needs Notification access. To enable this find MKavach 2 in the list and enable the service.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);

                                Bundle bundle = new Bundle();
                                String service = getPackageName() + "/" + AppLockAccessibilityService.class.getName();
                                bundle.putString(":settings:fragment_args_key", service);

                                intent.putExtra(":settings:fragment_args_key", service);
                                intent.putExtra(":settings:show_fragment_args", bundle);

                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(intent, 123);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unlike the accessibility dialog, Cancel here closes the whole
                                // activity.
                                finish();
                            }
                        });

        Dialog notificationAccessDialog = notificationAccessBuilder.create();
        // Back and outside touches cannot dismiss this dialog, so the user must pick Ok or Cancel.
        notificationAccessDialog.setCancelable(false);
        notificationAccessDialog.show();
    }

    public boolean isAccessibilityServiceEnabled(Context context) {
        // ENABLED_ACCESSIBILITY_SERVICES holds colon-separated "package/class" entries, so the
        // service is matched in that same flattened form.
        String accessibilityService = getPackageName() + "/" + AppLockAccessibilityService.class.getCanonicalName();

        // Starting at 0 means a missing setting counts as disabled, and the method returns false.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            // Setting missing: treat accessibility as disabled
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // The enabled-services list is only read when the global accessibility switch is 1. Any
        // other value returns false.
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // A null list means no service is enabled, which falls through to false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String enabledService = mStringColonSplitter.next();

                    // Entries are compared case-insensitively, and the first match returns true.
                    if (enabledService.equalsIgnoreCase(accessibilityService)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1234 comes from the accessibility dialog and 123 from the
        // notification-access dialog. Only RESULT_OK is acted on; any other result leaves the
        // screen unchanged.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
                startButton.setEnabled(false);

                // Once accessibility is handled, notification access is asked for next if this
                // package is not an enabled listener.
                if (!NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
                    showNotificationAccessDialog();
                }
            otpImage.setImageResource(R.drawable.otp_drawable_enabled);
        } else if (requestCode == 123 &&resultCode == RESULT_OK) {
            // The button is marked enabled only when the system setting lists the service and
            // AppLockAccessibilityService.isRunning() also holds. Otherwise the user is prompted
            // again.
            if (isAccessibilityServiceEnabled(this) && AppLockAccessibilityService.isRunning()) {
                startButton.setEnabled(false);
                startButton.setText("Service Enabled");
                otpImage.setImageResource(R.drawable.otp_drawable_enabled);
            } else {
                showNotificationAccessDialog();
                otpImage.setImageResource(R.drawable.otp_drawable_disabled);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final ActionBar actionBar;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_otp_module);


        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.mipmap.mkavach);
        getResources().getString(R.string.Restrict_Share_OTP);
        getResources().getString(R.string.Restrict_Share_OTP);

        prefs = getSharedPreferences("isOTP", Context.MODE_PRIVATE);

        // These views must be assigned here because onStart, onResume and onActivityResult use
        // them without null checks.
        startButton = (Button) findViewById(R.id.btnStart);
        otpImage = (ImageView) findViewById(R.id.otp_image);

        // set the OnClick to onEnableClicked
        startButton.setOnClickListener(view -> onEnableClicked(view));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Every menu item, including the Up arrow, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1234:
                if (grantResults.length > 0) {
                    int cameraStoragePermission = grantResults[0];
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This repeats the button update from onStart but leaves the image alone.
        if (isAccessibilityServiceEnabled(this) && AppLockAccessibilityService.isRunning()) {
            startButton.setEnabled(false);
            startButton.setText("Service Enabled");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, so a missing notification access
        // re-shows its dialog each time. The image shows enabled only when both accessibility and
        // notification access are on.
        if (isAccessibilityServiceEnabled(this) && AppLockAccessibilityService.isRunning()) {
            startButton.setEnabled(false);
            startButton.setText("Service Enabled");

            if (NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
                otpImage.setImageResource(R.drawable.otp_drawable_enabled);
            } else {
                showNotificationAccessDialog();
                otpImage.setImageResource(R.drawable.otp_drawable_disabled);
            }
        } else {
            // When accessibility is off, the image stays disabled even if notification access is
            // granted.
            if (!NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
                showNotificationAccessDialog();
            }
            otpImage.setImageResource(R.drawable.otp_drawable_disabled);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
