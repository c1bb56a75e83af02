package org.lanrano.updatemkavach.addetector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.app.AppData;

/**
 * Scans installed apps off the UI thread. onPreExecute and onPostExecute run on the UI thread,
 * while doInBackground runs on a worker thread.
 */
public class AdModuleScanTask extends AsyncTask<Void, Object, Boolean> {
    private final String logTag = "Module_Scanner";
    private final Context context;
    private ProgressDialog progressDialog;
    /**
     * Filled on the worker thread and handed to the listener only after doInBackground returns.
     */
    Map detectedAds = new HashMap();


    private final PackageManager packageManager;

    // Last scan results and package-prefix to ad network name mappings
    public static Map lastResults = new HashMap();
    /**
     * Keys are matched as substrings anywhere in component names, not as prefixes, so overlapping
     * keys can all hit. A component named com.google.ads.mediation.adcolony.X yields both AdMob
     * and AdColony. com.mopub.mobileads.Y yields MoPub twice, and the duplicate is removed later.
     */
    public static Map adNetworkNames = new HashMap();

    static {
        adNetworkNames.put("com.google.ads", "AdMob");
        adNetworkNames.put("com.google.android.gms.ads", "AdMobService");
        adNetworkNames.put("com.google.ads.mediation.adcolony", "AdColony");
        adNetworkNames.put("com.noqoush.adfalcon.android.sdk", "AdFalcon");
        adNetworkNames.put("com.applovin", "AppLovin");
        adNetworkNames.put("com.google.ads.mediation.chartboost", "Chartboost");
        adNetworkNames.put("com.facebook.ads", "Facebook Ads");
        adNetworkNames.put("com.ironsource.adapters", "IronSource");
        adNetworkNames.put("com.leadBolt", "LeadBolt");
        adNetworkNames.put("jp.maio.sdk.android.MaioAds", "maio");
        adNetworkNames.put("com.mopub.mobileads", "MoPub");
        adNetworkNames.put("com.my.target", "MyTarget");
        adNetworkNames.put("net.nend.android", "nend");
        adNetworkNames.put("com.tapjoy", "TapJoy");
        adNetworkNames.put("com.google.ads.mediation.unity", "Unity Ads");
        adNetworkNames.put("com.vungle.publisher", "Vungle");
        adNetworkNames.put("net.zucks.listener", "Zucks");
        adNetworkNames.put("net.daum.adam.publisher", "Adam");
        adNetworkNames.put("com.mocoplex.adlib", "Adlib");
        adNetworkNames.put("com.airpush", "AirPush");
        adNetworkNames.put("com.amazon.device.ads", "Amazon");
        adNetworkNames.put("com.appboy", "Appboy");
        adNetworkNames.put("com.appflood", "AppFlood");
        adNetworkNames.put("com.hf.appliftsdk", "AppLift");
        adNetworkNames.put("com.incross.dawin", "Dawin");
        adNetworkNames.put("com.millennialmedia", "MillennialMedia");
        adNetworkNames.put("kr.com.mojise.sdk", "Mojise");
        adNetworkNames.put("com.adnotify", "Moolah");
        adNetworkNames.put("com.senddroid", "SendDroid");
        adNetworkNames.put("com.jm.co.shallwead.sdk", "ShallWeAd");
        adNetworkNames.put("com.skplanet.tad", "TAd");
        adNetworkNames.put("com.flurry", "Flurry");
        adNetworkNames.put("com.taboola", "Taboola");
        adNetworkNames.put("com.fyber.console", "Digital Turbine");
        adNetworkNames.put("com.mobclix", "MobClix");
        adNetworkNames.put("com.chartboost", "ChartBoost");
        adNetworkNames.put("com.adwhirl", "AdWhirl");
        adNetworkNames.put("com.mopub", "MoPub");
        adNetworkNames.put("com.sponsorpay", "SponsorPay");
        adNetworkNames.put("com.mobfox", "MobFox");
        adNetworkNames.put("com.appbrain", "AppBrain");
        adNetworkNames.put("com.admarvel", "AdMarvel");
        adNetworkNames.put("com.adfonic", "Adfonic");
        adNetworkNames.put("com.getjar", "GetJar");
        adNetworkNames.put("com.zestadz", "ZestAdz");
        adNetworkNames.put("com.smaato", "Smaato");
        adNetworkNames.put("net.youmi", "YouMi");
        adNetworkNames.put("com.adcolony", "AdColony");
        adNetworkNames.put("com.revmob", "RevMob");
        adNetworkNames.put("mediba.ad", "Mediba");
        adNetworkNames.put("com.wiyun", "WiYun");
        adNetworkNames.put("com.mt.airad", "AirAd");
        adNetworkNames.put("com.admoda", "AdModa");
        adNetworkNames.put("com.inmobi.androidsdk", "InMobi");
        adNetworkNames.put("com.adsmogo", "AdsMogo");
        adNetworkNames.put("com.adflexapp.adflex", "AdFlex");
        adNetworkNames.put("com.adwo.adsdk", "AdWo");
        adNetworkNames.put("cn.domob", "DoMob");
        adNetworkNames.put("com.kuguo", "Koguo");
        adNetworkNames.put("com.wooboo", "WooBoo");
        adNetworkNames.put("net.batmobi", "Batmobi");
        adNetworkNames.put("tech.mobclick", "Mobclick");
        adNetworkNames.put("media.appad", "AppAd");
        adNetworkNames.put("com.appsgeyser", "AppsGeyser");
    }


    private boolean cancelled;
    private ScanListener listener;

    public AdModuleScanTask(Activity context) {
        packageManager = AppData.getInstance().getPackageManager();
        this.context = context;


    }

    /**
     * collectAdNetworks matches the names of the given components against the known ad network package prefixes
     * and records the sorted, distinct network names found for the package inside detectedAds
     *
     * @itemInfo: the activities, services or receivers of the package
     * @entry: a package prefix and its ad network name
     * @foundNetworks: the ad network names found for the package
     */
    private void collectAdNetworks(PackageInfo packageInfo, PackageItemInfo[] itemInfos) {

        // Hits from the package's earlier component kinds are kept and merged with these.
        List foundNetworks = new ArrayList();
        if (detectedAds.containsKey(packageInfo.applicationInfo.packageName)) {
            foundNetworks.addAll((List) detectedAds.get(packageInfo.applicationInfo.packageName));
        }
        for (PackageItemInfo itemInfo : itemInfos) {
            for (Map.Entry<String, String> entry : ((Map<String, String>) adNetworkNames).entrySet()) {
                // The match is case-sensitive and can occur anywhere in the fully qualified
                // component name.
                if (itemInfo.name.contains(entry.getKey())) {
                    Log.d(logTag, "iteminfo " + itemInfo.name);
                    foundNetworks.add((String) entry.getValue());
                }
            }
        }
        // Removes repeated network names and sorts them, so each stored list is distinct and
        // alphabetical.
        Set<String> set = new HashSet<String>();
        set.addAll(foundNetworks);
        foundNetworks.clear();
        foundNetworks.addAll(set);
        Collections.sort(foundNetworks);
        // Only packages with at least one hit get an entry, keyed by package name.
        if (foundNetworks.size() > 0) {
            String appName = packageInfo.applicationInfo.packageName;
            Log.d(logTag, "here" + appName);
            Log.d(logTag, "here " + foundNetworks);
            detectedAds.put(packageInfo.applicationInfo.packageName, foundNetworks);

        }
    }

    /**
     * @param packageInfo scanPackage() is invoked inside scanInstalledPackages() method which aims to fetch
     *                    the activities, services and receivers from the packageInfo and adds it to a
     *                    respective key and its network names found as its value inside the detectedAds map to be displayed
     *                    on the UI
     */
    private void scanPackage(PackageInfo packageInfo) {
        // These arrays are null when the package declares no components of that kind.
        ActivityInfo activityInfos[] = packageInfo.activities;
        ServiceInfo serviceInfos[] = packageInfo.services;
        ActivityInfo receiverInfos[] = packageInfo.receivers;
        if (activityInfos != null && activityInfos.length > 0) {
            collectAdNetworks(packageInfo, activityInfos);
        }
        if (serviceInfos != null && serviceInfos.length > 0) {
            collectAdNetworks(packageInfo, serviceInfos);
        }
        if (receiverInfos != null && receiverInfos.length > 0) {
            collectAdNetworks(packageInfo, receiverInfos);
        }
    }


    /**
     * scanInstalledPackages() walks through all the installed packages of the device and publishes the progress
     * for each of them. Packages that are not system apps and ask for the INTERNET permission are passed to
     * scanPackage() to look for ad network modules.
     * Returns false when the scan was cancelled, true otherwise.
     */

    protected Boolean scanInstalledPackages(Void... params) {
        Log.d(logTag, "InBackground");
        boolean finished = true;
        // Flags 0 return no component data, so each package is queried again below with component
        // flags.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        int size = packages.size();
        for (int count = 0; count < size; ++count) {
            cancelled = isCancelled();
            if (cancelled) {
                finished = false;
                break;
            }

            try {
                // A package removed during the scan makes this call throw; the catch below then
                // skips that package.
                PackageInfo packageInfo = packageManager.getPackageInfo(packages.get(count).packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
                // Report progress
                publishProgress(packageInfo.packageName, Integer.valueOf(count + 1), Integer.valueOf(size));

                boolean isSystem = false;
                // Check if it's a system app
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
                        (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    isSystem = true;
                }
                // Ignore system apps
                if (isSystem) continue;
                // Ignore all apps that do not ask for INTERNET permissions
                boolean isInternet = packageManager.checkPermission("android.permission.INTERNET", packageInfo.packageName) == PackageManager.PERMISSION_GRANTED;
                if (!isInternet) continue;
                // Scan package components
                scanPackage(packageInfo);
            } catch (Exception ex) {
            }
        }
        // Delays the result by half a second after the loop, whether or not the scan finished.
        try {
            Thread.sleep(500);
        } catch (Exception ex) {
        }
        return finished;
    }

    public void finishScan(Boolean success) {
        // For an unfinished scan, neither the listener nor the progress dialog cancel runs.
        if (!success)
            return;

        if (null == listener)
            return;

        Log.d(logTag, "PostExecute");
        // lastResults and the listener receive the same map object, so changes the listener makes
        // are visible through lastResults.
        lastResults = detectedAds;
        listener.onScanFinished(detectedAds);
        try {
            // Runs after the listener has built the list. Any failure to close the dialog is only
            // printed.
            progressDialog.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setScanListener(ScanListener listener) {
        Log.d(logTag, "SetListener");
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... _void) {
        // Runs on the worker thread, so nothing called from here may touch views.
        return scanInstalledPackages(_void);
    }

    @Override
    public void onPostExecute(Boolean result) {
        finishScan(result);
    }


    /**
     * Called before scan
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The listener must be set before execute() to receive this call.
        if (null != listener) {
            listener.onScanStarted();
        }
        // Showing a dialog needs an Activity window, which is why the constructor takes an
        // Activity.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.plz_wait));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Callback interface to retrieve scan results
     */
    public interface ScanListener {
        /**
         * Called before running the scan task
         */
        void onScanStarted();

        /**
         * Called after the scan task has finished
         *
         */
        void onScanFinished(Map detectedAdList);
    }


}
