/*
 * Fetches app records from a remote query, stores them in a Room database and reports which stored
 * apps are installed on the device. onPreExecute, on the UI thread, opens the preferences, shows a
 * loading dialog the user cannot dismiss and builds the database. doInBackground runs loadApps,
 * which sends the last saved timestamp and turns each returned record into an AppInfo. A record is
 * marked "Enable" only when its package is installed and a signing certificate's SHA-256 matches
 * the record's value. loadApps then reads back every stored row, keeps the installed ones and
 * closes the database; onPostExecute passes that list to resultListener and records when the scan
 * ran.
 */
package app.scan;

import static android.content.ContentValues.TAG;

import androidx.room.Room;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dialog.LoadingDialogBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.db.AppDao;
import app.db.AppInfo;
import app.db.OldAppDao;


import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.database.AppDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageScanTask extends AsyncTask {

    Context context;
    /**
     * Must be set before the task finishes, because finishScan calls it without a null check.
     */
    public AppsLoadedListener resultListener = null;
    PackageManager packageManager;
    List installedApps;

    Dialog loadingDialog;

    /**
     * The "BCTPackages" file; its "last_timestamp" entry is the cursor sent with each query and
     * moved forward after each non-empty reply.
     */
    SharedPreferences prefs;

    SharedPreferences.Editor prefsEditor;

    /**
     * Opened in onPreExecute and closed at the end of loadApps, so it is only usable inside that
     * window.
     */
    AppDatabase database;

    OldAppDao cacheEntries;

    AppDao appDao;

    public PackageScanTask(Context context) {
        this.context = context;
    }
    /**
     * The lookup throws NameNotFoundException for a package that is not installed, so returning
     * normally means it is present. API 33 and later take the PackageInfoFlags overload instead of
     * the int flags.
     */
    private Boolean isPackageInstalled(String packageName)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            if (Build.VERSION.SDK_INT >= 33)
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA));
            else
                pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);

        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
        return true;
    }

    /**
     * Colons are removed so a value like "AB:CD:…" compares equal to the plain hex digest, and the
     * comparison ignores case. One matching signature is enough. A record whose SHA256 was null
     * arrives here as "NA", which never equals a 64-character hex digest, so it returns false.
     */
    private static boolean signatureMatches(PackageInfo info, String expectedSha256) {
        if (info == null || info.signatures == null || expectedSha256 == null) {
            return false;
        }
        String expected = expectedSha256.replace(":", "").trim();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Signature sig : info.signatures) {
                // digest() resets the MessageDigest, so the same instance is reused safely for
                // every signature in the loop.
                byte[] digest = md.digest(sig.toByteArray());
                StringBuilder hex = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    // Each byte becomes two lowercase hex characters, so a 32-byte SHA-256 digest
                    // gives 64 characters.
                    hex.append(String.format("%02x", b));
                }
                if (hex.toString().equalsIgnoreCase(expected)) {
                    return true;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        packageManager = context.getPackageManager();
        installedApps = new ArrayList<>();

        prefs = context.getSharedPreferences("BCTPackages", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(context);
        loadingDialogBuilder.setBackground(context.getResources().getDrawable(R.drawable.dialog_back));
        loadingDialogBuilder.setLayout(R.layout.layout_loading_dialog);

        loadingDialog = loadingDialogBuilder.create();
        // Not cancelable, so the dialog stays up until finishScan dismisses it.
        loadingDialog.setCancelable(false);

        loadingDialog.show();

         // Building the database here only sets it up; the DAO queries run later on the background
         // thread.
         database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app-info")
                .build();

        appDao = database.appDao();

        cacheEntries = database.oldAppDao();

    }

    protected List loadApps(Void... unused) {
        List result = new ArrayList();

        packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
        var req = new JsonObject();
        try {
            JsonArray element = new JsonArray();
            // The query's single argument is the saved cursor, or the fixed default before any
            // scan has stored one.
            element.add(prefs.getString("last_timestamp", "1698822887663"));
            Log.d(TAG, "doInBackground: "+ prefs.getString("last_timestamp", null));
            req.addProperty("fcn", "queryAllTx");
            req.add("args", element);

            req.addProperty("ccname", "smobile");
            req.addProperty("channel", "moriginchannel");
            req.addProperty("cfgpath","moriginchannel_connection_for_nodesdk.json");
            req.addProperty("co","query");
            req.addProperty("user","appuser@org.example");
            req.addProperty("local",true);
            req.addProperty("mspId","member-org");
            req.addProperty("vesrion","2.5.4");


            Log.d(TAG, "doInBackground: 24"+ req);

        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        // execute waits for the reply, so the callback below stores the records before the read
        // further down.
        Call<JsonArray> call = ApiClient.getInstance("https://appverify.example")
                .getService()
                .queryTransactions(req
                );
        // Runs synchronously on the background thread through the explicit calls below, not
        // through an enqueued request.
        Callback<JsonArray> callback = new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t);
                Log.d(TAG, "onFailure: " + prefs.getString("ip", null));
            }
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d(TAG, "onResponse36: " + response.body());
                Gson gsonSettings = new Gson();

                String data1 = gsonSettings.toJson(response.body());
                Log.d(TAG, "onResponse: " + "data1" + "onResponse: data2" + data1);

                if (!response.isSuccessful()) {
                    // This code runs off the main thread, so the toast is posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "error " + response.body(), Toast.LENGTH_SHORT).show());
                    Log.d(TAG, "onResponse: " + "not authorized " + response);
                } else {
                    JsonArray list = gsonSettings.fromJson(data1, JsonArray.class);
                    if(list!=null){
                        if(list.size()>0){
                            // The last record's Record.Timestamp becomes the next query's
                            // argument. It is only written when the reply is non-empty, so an
                            // empty reply keeps the old cursor.
                            String timestamp = list.get(list.size()-1).getAsJsonObject().get("Record").getAsJsonObject().get("Timestamp").getAsString();
                            prefsEditor.putString("last_timestamp",timestamp);
                            prefsEditor.putBoolean("is_scanned", true);
                            prefsEditor.apply();
                        }
                    for (JsonElement unit : list) {
                        JsonObject unitApp = unit.getAsJsonObject();

                        Log.d(TAG, "onResponse: unit app " + unitApp);


                        String bundleID = unitApp.get("Key").getAsString();
                        Log.d(TAG, "onResponse: package name " + bundleID);
                        unitApp = unitApp.get("Record").getAsJsonObject();
                        // These checks treat only an explicit JSON null as missing ("NA"), so each
                        // key must be present in the record.
                        String appName = (unitApp.get("appName")!= JsonNull.INSTANCE)?unitApp.get("appName").getAsString():"NA";
                        String packageId = (unitApp.get("packageId")!= JsonNull.INSTANCE)?unitApp.get("packageId").getAsString():"NA";
                        String status = (unitApp.get("Status")!= JsonNull.INSTANCE)?unitApp.get("Status").getAsString():"NA";
                        Log.d(TAG, "onResponse: status " + status);
                        String fabricVersion = (unitApp.get("fabricVersion")!= JsonNull.INSTANCE)?unitApp.get("fabricVersion").getAsString():"NA";
                        String txid = (unitApp.get("txid")!= JsonNull.INSTANCE)?unitApp.get("txid").getAsString():"NA";
                        String category = (unitApp.get("category")!= JsonNull.INSTANCE)?unitApp.get("category").getAsString():"NA";

                        JsonObject certDetails = unitApp.get("CertificateDetails").getAsJsonObject();
                        String cert_sha1 = (certDetails.get("SHA1")!= JsonNull.INSTANCE)?certDetails.get("SHA1").getAsString():"NA";
                        String cert_sha256 =(certDetails.get("SHA256")!= JsonNull.INSTANCE)?certDetails.get("SHA256").getAsString():"NA";
                        String cert_cname = (certDetails.get("CertCommonName")!= JsonNull.INSTANCE)?certDetails.get("CertCommonName").getAsString():"NA";
                        // Three outcomes: key absent gives "1", JSON null gives "NA", otherwise
                        // the value itself.
                        String cert_serialNumber = (certDetails.get("CertSerialNumber")!= null)?(certDetails.get("CertSerialNumber") != JsonNull.INSTANCE)?certDetails.get("CertSerialNumber").getAsString():"NA":"1";
                        String cert_org_name = (certDetails.get("CertOrgName")!= JsonNull.INSTANCE)?certDetails.get("CertOrgName").getAsString():"NA";
                        // Only absence is checked; toString keeps the quotes of a string value and
                        // turns a JSON null into the text "null".
                        String supportMobile = (unitApp.get("supportContactNo")!=null)?unitApp.get("supportContactNo").toString():"NA";
                        // Only absence is checked here, so a present value must be a JSON
                        // primitive for getAsString.
                        String supportEmail = (unitApp.get("supportEmailId")!=null)?unitApp.get("supportEmailId").getAsString():"NA";

                        String supportWhatsapp = (unitApp.get("supportWhatsapp")!=null)?unitApp.get("supportWhatsapp").toString():"NA";
                        Log.d(TAG, "onResponse: dsfhsdj "+supportMobile+", "+supportWhatsapp );

                        String state;
                        try {
                            // Looks up the record's packageId, not its "Key", and keeps only the
                            // device's own signature check for the stored status; the server's
                            // Status is only logged.
                            PackageInfo myPackageInfo =  packageManager.getPackageInfo(packageId,PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
                                if (signatureMatches(myPackageInfo, cert_sha256)) {
                                    state = "Enable";
                                }
                                else {
                                    state = "Disable";
                                }
                        }catch(PackageManager.NameNotFoundException e){
                            e.printStackTrace();
                            // A package that is not installed is stored as "Disable", the same as
                            // a signature mismatch.
                            state = "Disable";
                        }
                        var app = new AppInfo();
                        app.appName = appName;
                        app.packageName = packageId;
                        // The stored version is the record's fabricVersion field.
                        app.version = fabricVersion;
                        app.txId = txid;
                        app.category = category;
                        app.status = state;
                        app.commonName = cert_cname;
                        app.organisation = cert_org_name;
                        app.serialNumber = cert_serialNumber;
                        app.sha1 = cert_sha1;
                        app.sha256 = cert_sha256;
                        app.supportContact = supportMobile;
                        app.supportEmail = supportEmail;
                        app.supportWhatsapp = supportWhatsapp;
                        // Each record is inserted here, on the task's background thread.
                        insertApp(app);

                    }

                }}

            }

        };
        try {
            // An IOException goes to onFailure, which only logs, so the method still goes on to
            // return previously stored apps.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }

        // The reply's records are stored by now, so this read sees them.
        var apps = appDao.getAll();

        // getAll returns rows from earlier scans too, so the result lists every stored app whose
        // package is still installed.
        for(AppInfo app : apps) {
            Log.d(TAG, "doInBackground:369 " + app.appName);
            if(isPackageInstalled(app.packageName))
                result.add(app);
        }
        // Closed before returning; finishScan does not touch the database.
        database.close();
        return result;
    }

    /**
     * Runs on the UI thread after loadApps. The listener gets the list before the dialog is
     * dismissed.
     */
    protected void finishScan(List apps) {

        resultListener.onAppsLoaded(apps);

        if ( ( loadingDialog != null ) && loadingDialog.isShowing() ) {
            try
            {
                // dismiss throws IllegalArgumentException when the dialog's window is no longer
                // attached, for example after its activity is gone; that is logged and the
                // preferences below are still written.
                loadingDialog.dismiss();
            }
            catch (final IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        prefsEditor.putBoolean("scanned", true);
        // "last_scanned" is stored as epoch milliseconds.
        prefsEditor.putLong("last_scanned", Calendar.getInstance().getTimeInMillis());
        prefsEditor.apply();

        super.onPostExecute(apps);

    }

    /**
     * Room DAO calls must run off the main thread; this one is only reached from loadApps on the
     * background thread.
     */
    private void insertApp(AppInfo app) {
        appDao.insert(app);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadApps();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The result is always the List built by loadApps.
        finishScan((List)o);
    }


}
