package org.lanrano.updatemkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.updatemkavach.appverifier.AppListActivity;
import org.lanrano.updatemkavach.appverifier.DetailActivity;
import org.lanrano.updatemkavach.database.AppDatabase;
import org.lanrano.updatemkavach.receivers.ClearReceiver;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import app.db.AppInfo;
import standin.verifier.VerifierServer;

/** The app verifier against the server stand-in: list, details, launch, offline dialog, ClearReceiver. */
@RunWith(RobolectricTestRunner.class)
public class VerifierTest {
    private static final byte[] CERT = {1, 2, 3, 4};
    private static VerifierServer server;
    private Context context;

    private static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String record(String pkg, String name, long timestamp) throws Exception {
        return "{\"Key\":\"" + pkg + "\",\"Record\":{\"appName\":\"" + name + "\",\"packageId\":\"" + pkg
                + "\",\"Status\":\"Active\",\"fabricVersion\":\"2.1\",\"txid\":\"tx-" + name + "\",\"category\":\"finance\","
                + "\"CertificateDetails\":{\"SHA1\":\"ab12\",\"SHA256\":\"" + sha256(CERT) + "\",\"CertCommonName\":\""
                + name + " Signer\",\"CertSerialNumber\":\"42\",\"CertOrgName\":\"\\\"" + name + " Ltd\\\"\"},"
                + "\"supportContactNo\":\"5551234\",\"supportEmailId\":\"help@example.com\",\"supportWhatsapp\":null,"
                + "\"Timestamp\":\"" + timestamp + "\"}}";
    }

    /** Installs pkg from the Play Store, signed with cert, with an icon and a launcher activity. */
    private void install(String pkg, byte[] cert) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.signatures = new Signature[]{new Signature(cert)};
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(info.signatures);
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        shadowOf(context.getPackageManager()).setInstallSourceInfo(pkg, "com.android.vending", "com.android.vending");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        if (server == null) {
            File data = File.createTempFile("verifier-records", ".json");
            data.deleteOnExit();
            Files.write(data.toPath(), ("[" + record("com.example.bank", "Bank", 1700000000001L) + ","
                    + record("com.example.shop", "Shop", 1700000000002L) + ","
                    + record("com.example.gone", "Gone", 1700000000003L) + "]").getBytes(StandardCharsets.UTF_8));
            server = new VerifierServer(data, 0);
            System.setProperty("verifier.url", "http://127.0.0.1:" + server.getPort() + "/");
        }
        install("com.example.bank", CERT);
        install("com.example.shop", new byte[]{9, 9});
    }

    private MainAppVerifierActivity startVerifier() throws InterruptedException {
        MainAppVerifierActivity activity = Robolectric.buildActivity(MainAppVerifierActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.app_recycler1);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return activity;
    }

    @Test
    public void listsOnlyTheInstalledAppWhoseCertificateMatchesAndOpensItsRecord() throws Exception {
        MainAppVerifierActivity activity = startVerifier();
        RecyclerView list = activity.findViewById(R.id.app_recycler1);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("com.example.bank", ((TextView) row.findViewById(R.id.package_name)).getText().toString());

        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "app-info").allowMainThreadQueries().build();
        Map<String, String> status = new TreeMap<>();
        for (AppInfo app : db.appDao().getAll()) status.put(app.packageName, app.status);
        assertEquals("{com.example.bank=Enable, com.example.gone=Disable, com.example.shop=Disable}", status.toString());
        assertEquals("1700000000003", context.getSharedPreferences("BCTPackages", 0).getString("last_timestamp", null));

        row.findViewById(R.id.info).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), details.getComponent().getClassName());
        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, details).setup().get();
        assertEquals("Bank", ((TextView) screen.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Bank Ltd", ((TextView) screen.findViewById(R.id.org)).getText().toString());
        assertEquals(sha256(CERT), ((TextView) screen.findViewById(R.id.sha256)).getText().toString());
        assertEquals("42", ((TextView) screen.findViewById(R.id.serial)).getText().toString());
        assertEquals("5551234", ((TextView) screen.findViewById(R.id.support_contact)).getText().toString());
        assertEquals("NA", ((TextView) screen.findViewById(R.id.support_whatsapp)).getText().toString());
        assertEquals("Source Verified", ((TextView) screen.findViewById(R.id.status)).getText().toString());

        row.performClick();
        assertEquals("com.example.bank", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theAllCategoryListsTheEnabledAppsOfEveryCategory() throws Exception {
        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "app-info").allowMainThreadQueries().build();
        for (String[] row : new String[][]{{"com.example.bank", "finance"}, {"com.example.shop", "shopping"}}) {
            AppInfo app = new AppInfo();
            app.packageName = app.appName = row[0];
            app.category = row[1];
            app.status = "Enable";
            db.appDao().insert(app);
        }
        db.close();
        AppListActivity screen = Robolectric.buildActivity(AppListActivity.class,
                new Intent(context, AppListActivity.class).putExtra("category", "All")).setup().get();
        RecyclerView list = screen.findViewById(R.id.app_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheEmptyStateAndTheMenuDialogsWhenNoAppMatches() throws Exception {
        shadowOf(context.getPackageManager()).removePackage("com.example.bank");
        MainAppVerifierActivity activity = Robolectric.buildActivity(MainAppVerifierActivity.class).setup().get();
        waitFor(() -> context.getSharedPreferences("BCTPackages", 0).getBoolean("scanned", false));
        TextView empty = activity.findViewById(R.id.empty_text);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No verified apps found", empty.getText().toString());
        activity.findViewById(R.id.empty_text_icon).performClick();
        assertEquals(activity.getString(R.string.paarmaanik_empty_app_txt_msg), message(ShadowDialog.getLatestDialog()));
        shadowOf(activity).clickMenuItem(R.id.about);
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("AuthentiCheck verifies the source"));
        shadowOf(activity).clickMenuItem(R.id.wernning);
        assertEquals(activity.getString(R.string.disclaimer), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void offlineDialogShowsWhileThereIsNoNetwork() throws Exception {
        MainAppVerifierActivity activity = startVerifier();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please check your internet connection.", message(dialog));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearDatabaseBroadcastEmptiesOldApp() throws Exception {
        SupportSQLiteDatabase db = Room.databaseBuilder(context, AppDatabase.class, "app-info").build()
                .getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO OldApp (package_name) VALUES (?)", new Object[]{"com.example.old"});
        BooleanSupplier empty = () -> {
            try (Cursor c = db.query("SELECT COUNT(*) FROM OldApp")) {
                return c.moveToFirst() && c.getInt(0) == 0;
            }
        };
        new ClearReceiver().onReceive(context, new Intent("OtherAction"));
        Thread.sleep(200);
        assertFalse(empty.getAsBoolean());
        // The verifier screen schedules the daily cleanup; its alarm reaches the receiver.
        Robolectric.buildActivity(MainAppVerifierActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm daily = shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        daily.operation.send();
        waitFor(empty);
    }

    @Test
    public void anAppRemovedWhileAwayLeavesTheList() throws Exception {
        org.robolectric.android.controller.ActivityController<MainAppVerifierActivity> screen =
                Robolectric.buildActivity(MainAppVerifierActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.app_recycler1);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        shadowOf(context.getPackageManager()).removePackage("com.example.bank");
        screen.pause().resume();
        TextView empty = screen.get().findViewById(R.id.empty_text);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailsOfAnAppRemovedMeanwhileCloseTheScreen() {
        Intent details = new Intent(context, DetailActivity.class)
                .putExtra("packageName", "com.example.gone").putExtra("status", "Enable");
        assertTrue(Robolectric.buildActivity(DetailActivity.class, details).setup().get().isFinishing());
    }
}
