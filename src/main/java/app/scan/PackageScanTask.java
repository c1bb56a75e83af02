package app.scan;

import static android.content.ContentValues.TAG;

import app.storage.DatabaseFactory;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

import app.dialog.LoadingDialogBuilder;

import app.json.ElementKind;
import app.json.GsonSettings;
import app.json.InvokeException;
import app.json.InvokeRequest;
import app.json.RecordElement;
import app.json.RecordList;

import app.db.AppDao;
import app.db.AppInfo;
import app.db.OldAppDao;


import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.database.AppDatabase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the remote record list, stores each entry with a signature-derived state, and returns the
 * stored apps that are still installed.
 */
public class PackageScanTask extends AsyncTask {

    Context context;
    public AppsLoadedListener resultListener = null;
    PackageManager packageManager;
    List installedApps;

    Dialog loadingDialog;

    SharedPreferences prefs;

    SharedPreferences.Editor prefsEditor;

    AppDatabase database;

    OldAppDao cacheEntries;

    AppDao appDao;

    public PackageScanTask(Context context) {
        this.context = context;
    }
    /**
     * True when the package manager resolves the name. SDK 33 and later need the PackageInfoFlags
     * overload; older releases take int flags.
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
     * True if any signing certificate's SHA-256 matches expectedSha256. Colons are dropped and
     * case is ignored, so "AB:CD:.." compares as "abcd..". Any null input gives false.
     */
    private static boolean signatureMatches(PackageInfo info, String expectedSha256) {
        if (info == null || info.signatures == null || expectedSha256 == null) {
            return false;
        }
        String expected = expectedSha256.replace(":", "").trim();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Signature sig : info.signatures) {
                // digest() resets the MessageDigest, so one instance can hash every signature in
                // turn.
                byte[] digest = md.digest(sig.toByteArray());
                StringBuilder hex = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    // Formatter widens a Byte by 2^8, so -1 gives "ff" and 10 gives "0a". A
                    // 32-byte digest gives 64 characters.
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
        // The dialog can't be cancelled, so only finishScan removes it.
        loadingDialog.setCancelable(false);

        loadingDialog.show();

         database = DatabaseFactory.create(context.getApplicationContext(), AppDatabase.class, "app-info")
                .build();

        appDao = database.getOldAppDao();

        cacheEntries = database.getAppDao();

    }

    protected List loadApps(Void... unused) {
        List result = new ArrayList();

        packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
        var req = new InvokeRequest();
        try {
            RecordList element = new RecordList();
            // The one argument is the Timestamp saved from the final record of an earlier
            // response. The fixed default is sent until one is saved.
            element.add(prefs.getString("last_timestamp", "1698822887663"));
            Log.d(TAG, "doInBackground: "+ prefs.getString("last_timestamp", null));
            req.putString("fcn", "queryAllTx");
            req.putObject("args", element);

            req.putString("ccname", "smobile");
            req.putString("channel", "moriginchannel");
            req.putString("cfgpath","moriginchannel_connection_for_nodesdk.json");
            req.putString("co","query");
            req.putString("user","appuser@org.example");
            req.putBoolean("local",true);
            req.putString("mspId","member-org");
            req.putString("vesrion","2.5.4");


            Log.d(TAG, "doInBackground: 24"+ req);

        } catch (InvokeException e) {
            e.printStackTrace();
        }
        // enqueue returns at once. The callback runs later on the main thread, which is why it can
        // show a Toast.
        Call<RecordList> call = ApiClient.getInstance("https://appverify.example")
                .getService()
                .queryTransactions(req
                );
        call.enqueue(new Callback<RecordList>() {
            @Override
            public void onFailure(Call<RecordList> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t);
                Log.d(TAG, "onFailure: " + prefs.getString("ip", null));
            }
            @Override
            public void onResponse(Call<RecordList> call, Response<RecordList> response) {
                Log.d(TAG, "onResponse36: " + response.body());
                GsonSettings gsonSettings = new GsonSettings();

                String data1 = gsonSettings.toJson(response.body());
                Log.d(TAG, "onResponse: " + "data1" + "onResponse: data2" + data1);

                // A non-success response only logs and shows a Toast. Nothing is stored and
                // last_timestamp stays as it was.
                if (!response.isSuccessful()) {
                    Toast.makeText(context, "error " + response.body(), Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onResponse: " + "not authorized " + response);
                } else {
                    RecordList list = gsonSettings.fromJson(data1, RecordList.class);
                    if(list!=null){
                        if(list.size()>0){
                            // The last element's Record.Timestamp becomes the next query argument.
                            // An empty list leaves both prefs untouched.
                            String timestamp = list.get(list.size()-1).getObject().get("Record").getObject().get("Timestamp").getAsString();
                            prefsEditor.putString("last_timestamp",timestamp);
                            prefsEditor.putBoolean("is_scanned", true);
                            prefsEditor.apply();
                        }
                    // Each element holds "Key" and a "Record" object. Record fields that are JSON
                    // null become "NA".
                    for (RecordElement unit : list) {
                        InvokeRequest unitApp = unit.getObject();

                        Log.d(TAG, "onResponse: unit app " + unitApp);


                        String bundleID = unitApp.get("Key").getAsString();
                        Log.d(TAG, "onResponse: package name " + bundleID);
                        unitApp = unitApp.get("Record").getObject();
                        String appName = (unitApp.get("appName")!= ElementKind.NULL)?unitApp.get("appName").getAsString():"NA";
                        String packageId = (unitApp.get("packageId")!= ElementKind.NULL)?unitApp.get("packageId").getAsString():"NA";
                        String status = (unitApp.get("Status")!= ElementKind.NULL)?unitApp.get("Status").getAsString():"NA";
                        Log.d(TAG, "onResponse: status " + status);
                        String fabricVersion = (unitApp.get("fabricVersion")!= ElementKind.NULL)?unitApp.get("fabricVersion").getAsString():"NA";
                        String txid = (unitApp.get("txid")!= ElementKind.NULL)?unitApp.get("txid").getAsString():"NA";
                        String category = (unitApp.get("category")!= ElementKind.NULL)?unitApp.get("category").getAsString():"NA";

                        InvokeRequest certDetails = unitApp.get("CertificateDetails").getObject();
                        String cert_sha1 = (certDetails.get("SHA1")!= ElementKind.NULL)?certDetails.get("SHA1").getAsString():"NA";
                        String cert_sha256 =(certDetails.get("SHA256")!= ElementKind.NULL)?certDetails.get("SHA256").getAsString():"NA";
                        String cert_cname = (certDetails.get("CertCommonName")!= ElementKind.NULL)?certDetails.get("CertCommonName").getAsString():"NA";
                        // A missing CertSerialNumber gives "1", and a JSON null gives "NA".
                        String cert_serialNumber = (certDetails.get("CertSerialNumber")!= null)?(certDetails.get("CertSerialNumber") != ElementKind.NULL)?certDetails.get("CertSerialNumber").getAsString():"NA":"1";
                        String cert_org_name = (certDetails.get("CertOrgName")!= ElementKind.NULL)?certDetails.get("CertOrgName").getAsString():"NA";
                        // These three fields test for an absent key, not JSON null. Contact and
                        // WhatsApp use toString, not getAsString.
                        String supportMobile = (unitApp.get("supportContactNo")!=null)?unitApp.get("supportContactNo").toString():"NA";
                        String supportEmail = (unitApp.get("supportEmailId")!=null)?unitApp.get("supportEmailId").getAsString():"NA";

                        String supportWhatsapp = (unitApp.get("supportWhatsapp")!=null)?unitApp.get("supportWhatsapp").toString():"NA";
                        Log.d(TAG, "onResponse: dsfhsdj "+supportMobile+", "+supportWhatsapp );

                        // "Enable" only when the package is installed and a signature matches
                        // SHA256. An "NA" hash never equals a 64-character digest, so it gives
                        // "Disable".
                        String state;
                        try {
                            PackageInfo myPackageInfo =  packageManager.getPackageInfo(packageId,PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
                                if (signatureMatches(myPackageInfo, cert_sha256)) {
                                    state = "Enable";
                                }
                                else {
                                    state = "Disable";
                                }
                        }catch(PackageManager.NameNotFoundException e){
                            e.printStackTrace();
                            state = "Disable";
                        }
                        var app = new AppInfo();
                        app.appName = appName;
                        app.packageId = packageId;
                        app.fabricVersion = fabricVersion;
                        app.status = status;
                        app.txid = txid;
                        app.category = category;
                        app.state = state;
                        app.certCommonName = cert_cname;
                        app.certOrgName = cert_org_name;
                        app.certSerialNumber = cert_serialNumber;
                        app.certSha1 = cert_sha1;
                        app.certSha256 = cert_sha256;
                        app.supportContactNo = supportMobile;
                        app.supportEmailId = supportEmail;
                        app.supportWhatsapp = supportWhatsapp;
                        // Each record is inserted on its own single-thread executor, away from the
                        // main thread.
                        var executor = Executors.newSingleThreadExecutor();

                        executor.execute(()-> insertApp(app));

                    }

                }}

            }

        });

        // This read does not wait for the response above. It sees only rows that were already
        // stored.
        var apps = appDao.getAll();

        for(AppInfo app : apps) {
            Log.d(TAG, "doInBackground:369 " + app.appName);
            // Stored rows whose package no longer resolves are left out of the result.
            if(isPackageInstalled(app.packageId))
                result.add(app);
        }
        return result;
    }

    /**
     * Runs on the UI thread. resultListener must be set before execute(), because it is called
     * first.
     */
    protected void finishScan(List apps) {

        resultListener.onAppsLoaded(apps);

        if ( ( loadingDialog != null ) && loadingDialog.isShowing() ) {
            try
            {
                loadingDialog.dismiss();
            }
            catch (final IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // These are written after every run, whatever the network outcome. "is_scanned" is set
        // only on a non-empty response.
        prefsEditor.putBoolean("scanned", true);
        prefsEditor.putLong("last_scanned", Calendar.getInstance().getTimeInMillis());
        prefsEditor.apply();

        super.onPostExecute(apps);

    }

    private void insertApp(AppInfo app) {
        appDao.insert(app);
    }

    /**
     * Raw AsyncTask override that forwards to loadApps.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return loadApps((Void[])objects);
    }

    /**
     * Raw override; the result is always the List built by loadApps.
     */
    @Override
    protected void onPostExecute(Object o) {
        finishScan((List)o);
    }


}
