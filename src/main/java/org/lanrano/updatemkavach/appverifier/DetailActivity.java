/*
 * Shows the details of one installed app. The app's name, package, publisher, signing data and
 * support contacts arrive as intent extras. onCreate binds every view through the setters, reads
 * the extras, asks PackageManager for the icon, version and installer, and fills the views; an
 * unknown package closes the screen. The status banner and icon border turn green only when the
 * status extra is "Enable" and the installer is com.android.vending, and orange otherwise. The
 * three support buttons pass their labels to static handlers, which open the dialer, a mail app or
 * a WhatsApp chat.
 */
package org.lanrano.updatemkavach.appverifier;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Locale;
import java.util.Objects;

import org.lanrano.updatemkavach.R;

public final class DetailActivity extends AppCompatActivity {
    /**
     * These view references stay null until onCreate assigns them through the setters below. After
     * that, onCreate and the static click handlers reach them only through the getters.
     */
    public MaterialButton supportEmail, supportContact, supportWhatsApp;
    public MaterialTextView appName, version, org, status, category, installer, cName, sha1, sha256, serial;
    public ImageView appIcon;
    public ConstraintLayout statusBack;
    public MaterialCardView iconLayout;

    /**
     * Each setter only stores a view reference, and onCreate calls each one once, right after
     * setContentView.
     */
    public final void setAppIcon(ImageView imageView) {
        appIcon = imageView;
    }

    public final void setAppName(MaterialTextView materialTextView) {
        appName = materialTextView;
    }

    public final void setCName(MaterialTextView materialTextView) {
        cName = materialTextView;
    }

    public final void setIconLayout(MaterialCardView materialCardView) {
        iconLayout = materialCardView;
    }

    public final void setInstaller(MaterialTextView materialTextView) {
        installer = materialTextView;
    }

    public final void setCategory(MaterialTextView materialTextView) {
        category = materialTextView;
    }

    public final void setOrg(MaterialTextView materialTextView) {
        org = materialTextView;
    }

    public final void setSerial(MaterialTextView materialTextView) {
        serial = materialTextView;
    }

    public final void setSha1(MaterialTextView materialTextView) {
        sha1 = materialTextView;
    }

    public final void setSha256(MaterialTextView materialTextView) {
        sha256 = materialTextView;
    }

    public final void setStatus(MaterialTextView materialTextView) {
        status = materialTextView;
    }

    public final void setSupportContact(MaterialButton materialButton) {
        supportContact = materialButton;
    }

    public final void setSupportWhatsApp(MaterialButton materialButton) {
        supportWhatsApp = materialButton;
    }

    public final void setSupportEmail(MaterialButton materialButton) {
        supportEmail = materialButton;
    }

    public final void setVersion(MaterialTextView materialTextView) {
        version = materialTextView;
    }

    /**
     * The up arrow in the action bar just finishes this activity, and returning true marks the
     * event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setTitle(R.string.app_verifier);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.mipmap.mkavach);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Every view must be bound here before the extras block runs, because that block and the
        // click handlers call methods on the getters' results without checking for null.
        setAppName(findViewById(R.id.app_name));
        setVersion(findViewById(R.id.version));
        setOrg(findViewById(R.id.org));
        setStatus(findViewById(R.id.status));
        setCategory(findViewById(R.id.category));
        setAppIcon(findViewById(R.id.app_icon));
        setInstaller(findViewById(R.id.installer_source));
        setCName(findViewById(R.id.cName));
        setSha1(findViewById(R.id.sha1));
        setSha256(findViewById(R.id.sha256));
        setSerial(findViewById(R.id.serial));
        setSupportContact(findViewById(R.id.support_contact));
        setSupportEmail(findViewById(R.id.support_email));
        setSupportWhatsApp(findViewById(R.id.support_whatsapp));
        setStatusBack(findViewById(R.id.status_back));
        setIconLayout(findViewById(R.id.app_icon_layout));
        // An unknown packageName makes the icon or package lookups throw NameNotFoundException,
        // which is logged and closes the screen.
        try {
            // With no extras, the views keep what the layout gives them and no click listeners are
            // attached.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                getAppName().setText(extras.getString("appName"));
                // String.valueOf turns a missing packageName into the text "null", which is then
                // looked up as if it were a package name.
                getAppIcon().setImageDrawable(getPackageManager().getApplicationIcon(String.valueOf(extras.getString("packageName"))));
                PackageInfo info = getPackageManager().getPackageInfo(String.valueOf(extras.getString("packageName")), PackageManager.GET_META_DATA);
                // versionName is wrapped in parentheses, so 2.4.1 shows as (2.4.1).
                getVersion().setText("(" + info.versionName + ")");
                MaterialTextView org = getOrg();
                String orgName = extras.getString("orgName");
                // Quote characters are stripped, so an extra of "\"Org\"" displays as Org; a
                // missing orgName sets the text to null.
                org.setText(orgName != null ? orgName.replace("\"", "") : null);
                Log.d(ContentValues.TAG, "onCreate: org name " + extras.getString("orgName"));
                String installer;
                // API 30 and above use getInstallSourceInfo, while older releases use
                // getInstallerPackageName, which is deprecated from API 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    installer = getPackageManager().getInstallSourceInfo(String.valueOf(extras.getString("packageName"))).getInstallingPackageName();
                } else {
                    installer = getPackageManager().getInstallerPackageName(String.valueOf(extras.getString("packageName")));
                }

                // Green needs both the status extra "Enable" and the installer
                // com.android.vending. An "Enable" app from any other installer, or with a null
                // installer, gets the orange "Source Not Verified". The literal is on the left of
                // equals, so a null installer compares false instead of throwing.
                if ("Enable".equals(String.valueOf(extras.getString("status")))) {
                    if("com.android.vending".equals(installer)){
                    getStatus().setText("Source Verified");
                    getStatusBack().setBackgroundColor(getColor(R.color.green));
                    getIconLayout().setStrokeColor(getColor(R.color.green));}
                    else
                    {
                        getStatus().setText("Source Not Verified");
                        getStatusBack().setBackgroundColor(getColor(R.color.orange));
                        getIconLayout().setStrokeColor(getColor(R.color.orange));
                    }
                } else {
                    getStatus().setText("Source Verified");
                    getStatusBack().setBackgroundColor(getColor(R.color.orange));
                    getIconLayout().setStrokeColor(getColor(R.color.orange));
                }
                // The category is title-cased in the default locale: the first character is
                // uppercased and the rest lowercased, so "gAME" becomes "Game".
                String categoryRaw = extras.getString("category");
                String firstLetter = categoryRaw != null ? categoryRaw.substring(0, 1).toUpperCase(Locale.getDefault()) : null;
                String remainder = categoryRaw != null ? categoryRaw.substring(1).toLowerCase(Locale.getDefault()) : null;
                String capitalizedWord = firstLetter + remainder;
                getCategory().setText(capitalizedWord);
                // A "d" is appended to the status extra, so "Enable" reads "Enabled" and "Disable"
                // reads "Disabled".
                getInstaller().setText(extras.getString("status") + "d");
                getCName().setText(extras.getString("cn"));
                getSha1().setText(extras.getString("sha1"));
                getSha256().setText(extras.getString("sha256"));
                getSerial().setText(extras.getString("Serial"));
                MaterialButton supportContact = getSupportContact();
                String supportContactText = extras.getString("supportContact");
                // Quotes are removed first, then every "null" substring becomes "NA", so
                // "\"null\"" shows as NA. The dial and WhatsApp handlers later treat NA as
                // non-digits and do nothing with it.
                supportContact.setText(supportContactText != null ? supportContactText.replace("\"", "").replace("null", "NA") : null);
                MaterialButton supportEmail = getSupportEmail();
                String supportEmailText = extras.getString("supportEmail");
                supportEmail.setText(supportEmailText != null ? supportEmailText.replace("\"", "").replace("null", "NA") : null);
                MaterialButton supportWhatsApp = getSupportWhatsApp();
                String supportWhatsappText = extras.getString("supportWhatsapp");
                supportWhatsApp.setText(supportWhatsappText != null ? supportWhatsappText.replace("\"", "").replace("null", "NA") : null);
                // Each listener forwards to a static handler that reads the button's current
                // label, so the text set above is what gets dialled, mailed or messaged.
                getSupportContact().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialSupportContact(DetailActivity.this, view);
                    }
                });
                getSupportEmail().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        emailSupport(DetailActivity.this, view);
                    }
                });
                getSupportWhatsApp().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        openWhatsAppSupport(DetailActivity.this, view);
                    }
                });
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package is missing, so there is nothing to show.
            Log.e(ContentValues.TAG, "onCreate: package not found", e);
            finish();
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The tel: URI is built from the button label, but the dialer opens only when that label is
     * all digits. NA, or a number with a plus sign or spaces, is ignored.
     */
    private static final void dialSupportContact(DetailActivity activity, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + activity.getSupportContact().getText()));
        CharSequence text = activity.getSupportContact().getText();
        if (TextUtils.isDigitsOnly(text)) {
             activity.startActivity(intent);
        }
    }

    /**
     * Unlike the other two handlers, this one starts the mail intent without checking the label,
     * so a label of NA gives mailto:NA.
     */
    private static final void emailSupport(DetailActivity activity, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mailto:" + activity.getSupportEmail().getText()));
        activity.startActivity(intent);
    }

    /**
     * The lookup of com.whatsapp acts as an installed check. If the package is absent,
     * NameNotFoundException skips the intent and only the stack trace is printed.
     */
    private static final void openWhatsAppSupport(DetailActivity activity, View view) {
        try {
            // API 33 and above take the PackageInfoFlags overload, and older releases use the
            // int-flag version.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA)
        );
            } else {
                activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            }
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            // The chat link carries the label as the phone parameter and starts only when the
            // label is all digits.
            myIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + activity.getSupportWhatsApp().getText()));
            CharSequence text = activity.getSupportWhatsApp().getText();
            if (TextUtils.isDigitsOnly(text)) {
                activity.startActivity(myIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void setStatusBack(ConstraintLayout constraintLayout) {
        statusBack = constraintLayout;
    }

    /**
     * Each getter returns whatever its setter stored, or null before onCreate has bound the views.
     */
    public final MaterialTextView getOrg() {
        return org;
    }

    public final ImageView getAppIcon() {
        return appIcon;
    }

    public final MaterialTextView getAppName() {
        return appName;
    }

    public final MaterialTextView getCName() {
        return cName;
    }

    public final MaterialCardView getIconLayout() {
        return iconLayout;
    }

    public final MaterialTextView getInstaller() {
        return installer;
    }

    public final MaterialButton getSupportEmail() {
        return supportEmail;
    }

    public final MaterialTextView getStatus() {
        return status;
    }

    public final MaterialTextView getSerial() {
        return serial;
    }

    public final ConstraintLayout getStatusBack() {
        return statusBack;
    }

    public final MaterialTextView getVersion() {
        return version;
    }

    public final MaterialButton getSupportWhatsApp() {
        return supportWhatsApp;
    }

    public final MaterialTextView getCategory() {
        return category;
    }

    public final MaterialTextView getSha256() {
        return sha256;
    }

    public final MaterialTextView getSha1() {
        return sha1;
    }

    public final MaterialButton getSupportContact() {
        return supportContact;
    }
}
