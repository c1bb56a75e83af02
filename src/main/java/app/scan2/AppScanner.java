/*
 * Analyses one installed package and returns an AppDetails2 describing it and its risk. scan reads
 * the chosen mode from shared preferences, and then fillAppDetails gathers the label, icon,
 * permissions, installer, manifest flags, certificate fields and intent actions into the shared
 * details object. In manual mode, each check reads those values, adds its points through addRisk
 * and returns a FeatureScore; computeRiskLevel then labels the total HIGH or LOW. In ML mode,
 * runModel turns the gathered lists into a 0/1 vector for a TensorFlow Lite model. Every check
 * reads details, so gathering must finish first, and scanning twice adds to the same score.
 */
package app.scan2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tensorflow.lite.Interpreter;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.util.DetectionRules;

/**
 * Core static-analysis engine for a single package.
 * <p>
 * Responsibilities:
 * - Collect permissions, intent actions, accessibility services, and certificates.
 * - Run either a manual rules-based evaluation or an ML inference path
 * (based on preference "toggle_model").
 * - Produce an {@link AppDetails2} summary.
 */

public class AppScanner {

    /**
     * Context used for preferences, assets and reaching the target package. Each use calls get()
     * and casts the result, so the context must still be alive while scan runs.
     */
    private WeakReference contextRef;
    private SharedPreferences prefs;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    /**
     * The one result object that every collector writes to and every check reads from.
     */
    private AppDetails2 details;

    public AppScanner(Context context, PackageManager pManager, PackageInfo pInfo) {
        contextRef = new WeakReference(context);
        packageManager = pManager;
        packageInfo = pInfo;
        details = new AppDetails2();
    }

    /**
     * Manual pipeline: evaluates each risk feature, accumulating the risk score,
     * and stores the per-feature results.
     */
    private void collectRiskItems() {
        // Each check returns its FeatureScore and also adds its points to details as a side
        // effect, so the total is complete once this list is built. The list order fixes the order
        // of the stored items.
        ArrayList<FeatureScore> riskItems = new ArrayList<FeatureScore>();
        riskItems.add(checkDangerousPermissions());
        riskItems.add(checkInstaller());
        riskItems.add(checkDeviceAdmin());
        riskItems.add(checkAccessibilityServices());
        riskItems.add(checkCountryOfOrigin());
        riskItems.add(checkManifestAttributes());
        riskItems.add(checkHiddenApp());

        details.setRiskItems(riskItems);
    }

    /**************************************** *************************************************************************
     * Check whether the app declares an accessibility service
     */
    private FeatureScore checkAccessibilityServices() {
        // findAccessibilityServices yields at most one entry, so any entry gives the full 3 of 3.
        if (details.getAccessibilityServices().size() > 0) {
            details.addRisk(3);
            return new FeatureScore("Accessibility Services Intents", 3, 3);
        } else {
            return new FeatureScore("Accessibility Services Intents", 0, 3);
        }
    }

    /**************************************** *************************************************************************
     * Check where manufactured
     */
    private FeatureScore checkCountryOfOrigin() {
        // The country is the C= value from the signing certificate subject. The match ignores
        // case, so "cn" counts too.
        if (details.getCertInfo().getCountry().equalsIgnoreCase("CN") || details.getCertInfo().getCountry().equalsIgnoreCase("HK")) {
            // One point, which is also this feature's maximum.
            details.addRisk(1);
            return new FeatureScore("Country of Origin", 1, 1);
        } else {
            return new FeatureScore("Country of Origin", 0, 1);
        }

    }

    /**************************************** *************************************************************************
     * Check for specific permissions to find if it is dangerous
     */
    private FeatureScore checkDangerousPermissions() {
        // Bands of dangerous-permission counts: 0 to 4 scores 0, 5 to 8 scores 3, 9 to 12 scores
        // 4, 13 to 20 scores 5, and 21 or more scores 6, all out of 6. For example, 10 dangerous
        // permissions fall in the 9 to 12 band and add 4.
        int permSize = details.getDangerousPermissions().size();

        if (permSize >= 5 && permSize <= 8) {
            details.addRisk(3);
            return new FeatureScore("Dangerous Permissions", 3, 6);
        } else if (permSize > 8 && permSize <= 12) {
            details.addRisk(4);
            return new FeatureScore("Dangerous Permissions", 4, 6);
        } else if (permSize > 12 && permSize <= 20) {
            details.addRisk(5);
            return new FeatureScore("Dangerous Permissions", 5, 6);
        } else if (permSize > 20) {
            details.addRisk(6);
            return new FeatureScore("Dangerous Permissions", 6, 6);
        } else {
            return new FeatureScore("Dangerous Permissions", 0, 6);
        }
    }

    /**************************************** *************************************************************************
     * DeviceAdmin check only for adware intents
     */

    private FeatureScore checkDeviceAdmin() {
        // A single matched suspicious intent action is enough for the full 6 of 6.
        if (details.getAdwareServices().size() > 0) {
            details.addRisk(6);
            return new FeatureScore("Device Admin Intents", 6, 6);
        } else {
            return new FeatureScore("Device Admin Intents", 0, 6);
        }
    }

    /**************************************** *************************************************************************
     * Check to see if app came directly from the Play Store
     */
    private FeatureScore checkInstaller() {
        // Both branches give 0 out of 0, so the installer label never changes the total. The label
        // is never null here, because setInstaller turns a null installer into "System" or "ADB".
        if (!details.getInstaller().equals("Play Store")) {
            details.addRisk(0);
            return new FeatureScore("Unknown Installer", 0, 0);
        } else {
            return new FeatureScore("Unknown Installer", 0, 0);
        }
    }

    /**************************************** *************************************************************************
     * If app does not show up on a users launcher (hiding the real activity of the app)
     */
    private FeatureScore checkHiddenApp() {
        // The hidden flag comes from isHidden during fillAppDetails.
        if (details.isHidden()) {
            details.addRisk(6);
            return new FeatureScore("Hidden App", 6, 6);
        } else {
            return new FeatureScore("Hidden App", 0, 6);
        }
    }

    /**************************************** *************************************************************************
     * check multiple flags that indicate insecure uses
     */
    private FeatureScore checkManifestAttributes() {
        // Each of the four flags adds 0.25, up to a maximum of 1. For example, debug and enabled
        // both set gives 0.5 both in details and in the returned item.
        float attributeRisk = 0;

        if (details.getManifestFlags().isDebug()) {
            details.addRisk(0.25f);
            attributeRisk += 0.25f;
        }
        if (details.getManifestFlags().isOptOut()) {
            details.addRisk(0.25f);
            attributeRisk += 0.25f;
        }
        if (details.getManifestFlags().isLogging()) {
            details.addRisk(0.25f);
            attributeRisk += 0.25f;
        }
        if (details.getManifestFlags().isEnabled()) {
            details.addRisk(0.25f);
            attributeRisk += 0.25f;
        }
        return new FeatureScore("Manifest Attributes", attributeRisk, 1);
    }


    /**************************************** *************************************************************************
     * Label the app HIGH or LOW risk from its risk score
     */

    private void computeRiskLevel() {
        // Threshold of 3 on the summed score. Nine dangerous permissions alone (4) give HIGH,
        // while country CN (1) plus all four manifest flags (1) total 2 and give LOW.
        if (details.getRiskScore() >= 3) {
            details.setRiskLevel("HIGH");
        } else {
            details.setRiskLevel("LOW");
        }
    }

    /**************************************** *************************************************************************
     * Find any accessibility services an app may have
     */
    private ArrayList findAccessibilityServices() {
        ArrayList accServices = new ArrayList();
        // Only this single action name is looked for, so the list ends up holding zero or one
        // element.
        if (details.getIntentActions().contains("android.accessibilityservice.AccessibilityService")) {
            accServices.add("android.accessibilityservice.AccessibilityService");
        }
        return accServices;
    }

    /******************************************* *****************************************************************
     * List all permissions the app requests
     */
    private ArrayList listRequestedPermissions() {
        String[] permArray;
        // The field is null when the package requests no permissions, which is turned into an
        // empty list. Otherwise the array is copied into a mutable ArrayList.
        permArray = packageInfo.requestedPermissions;
        if (permArray != null) {
            return new ArrayList(Arrays.asList(permArray));
        } else {
            return new ArrayList();
        }
    }

    /**************************************** *************************************************************************
     * Get certificate information about an app
     */
    private AdNetworkDetails buildCertInfo() {
        AdNetworkDetails certInfo = new AdNetworkDetails();

        String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        String appPackage = packageInfo.packageName;
        certInfo.setAppLabel(appName);
        certInfo.setPackageName(appPackage);

        // Expects packageInfo.signatures to be filled in. Each parseable signature overwrites the
        // same fields, so the last one wins, and a signature that fails to parse is logged and
        // skipped.
        for (Signature signature : packageInfo.signatures) {
            byte[] signatureBytes = signature.toByteArray();
            ByteArrayInputStream certStream = new ByteArrayInputStream(signatureBytes);
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X509");
                X509Certificate cert = (X509Certificate) certFactory.generateCertificate(certStream);
                certInfo.setSignatureHash(DetectionRules.hashSignature(signature.toByteArray()));
                certInfo.setSubjectDn(String.valueOf(cert.getSubjectDN()));
                certInfo.setIssuerDn(String.valueOf(cert.getIssuerDN()));
                certInfo.setSerialNumber(String.valueOf(cert.getSerialNumber()));
                certInfo.setSignatureAlgorithm(cert.getSigAlgName());
                ArrayList certDetails = new ArrayList();
                // Splits the subject DN on commas, trimming spaces around them. For "CN=Foo,
                // O=Bar, C=US" this sets the common name to Foo, the organization to Bar and the
                // country to US.
                List<String> dnDetails = Arrays.asList(String.valueOf(cert.getSubjectDN()).split("\\s*,\\s*"));
                for (String sub : dnDetails) {
                    // The CN= prefix is removed first, so the later C= test cannot match a
                    // common-name part.
                    if (sub.contains("CN=")) {
                        sub = sub.replace("CN=", "");
                        certInfo.setCommonName(sub.replace("CN=", ""));
                    }
                    if (sub.contains("OU=")) certInfo.setOrganizationalUnit(sub.replace("OU=", ""));
                    if (sub.contains("O=")) certInfo.setOrganization(sub.replace("O=", ""));
                    if (sub.contains("L=")) certInfo.setLocality(sub.replace("L=", ""));
                    if (sub.contains("ST=")) certInfo.setState(sub.replace("ST=", ""));
                    if (sub.contains("C=")) certInfo.setCountry(sub.replace("C=", ""));
                }

            } catch (CertificateException e) {
                e.printStackTrace();
            }
        }
        return certInfo;
    }

    /**************************************** *************************************************************************
     * Create an AppDetails object from Android system classes
     */
    private void fillAppDetails() {
        // Order matters. setPackageInfo must come before setInstaller and isHidden, which read the
        // stored PackageInfo. setIntentActions must come before findAdwareServices and
        // findAccessibilityServices, which filter the stored actions.
        details.setAppName(getAppLabel());
        details.setPackageName(getPackageName());
        details.setIcon(loadIcon());
        details.setPackageInfo(packageInfo);
        details.setRequestedPermissions(listRequestedPermissions());
        details.setDangerousPermissions(findDangerousPermissions());
        details.setInstaller(getInstallerPackage());
        details.setManifestFlags(readManifestFlags());
        details.setCertInfo(buildCertInfo());
        details.setIntentActions(readIntentActions());
        details.setAdwareServices(findAdwareServices());
        details.setAccessibilityServices(findAccessibilityServices());
        details.setHidden(isHidden());
    }

    /**************************************** *************************************************************************
     * Find any dangerous permission that an app might have
     */
    private ArrayList findDangerousPermissions() {
        String[] permissions = packageInfo.requestedPermissions;
        ArrayList dangerous = new ArrayList();
        if (permissions != null) {
            for (String permission : permissions) {
                // Keeps only the requested permissions that appear in
                // DetectionRules.dangerousPermissions, preserving request order. A permission
                // requested twice would be counted twice.
                if (DetectionRules.dangerousPermissions.contains(permission)) {
                    dangerous.add(permission);
                }
            }
        }
        return dangerous;
    }

    /**************************************** *************************************************************************
     * Find any intents that contain adware
     */
    private ArrayList findAdwareServices() {
        ArrayList adware = new ArrayList();
        // Reads the actions stored by readIntentActions and keeps those listed in
        // DetectionRules.suspiciousIntents.
        for (String action : (ArrayList<String>) details.getIntentActions()) {
            if (DetectionRules.suspiciousIntents.contains(action)) {
                adware.add(action);
            }
        }
        return adware;
    }

    /**************************************** *************************************************************************
     *  Load the application icon
     */
    private Drawable loadIcon() {
        Drawable drawable = null;
        try {
            // Returns null when the package cannot be found; the failure is only logged.
            drawable = packageManager.getApplicationIcon(packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**************************************** *************************************************************************
     * Read the AndroidManifest to gather all action names in order to find adware services
     */
    private ArrayList readIntentActions() {
        ArrayList actions = new ArrayList();
        // get the context of the package so we can pull assets from the other package
        try {
            // create a Context for the other app
            Context targetContext = ((Context) contextRef.get()).createPackageContext(packageInfo.packageName, 0); // returns Context
            Context otherContext = targetContext.createPackageContext(targetContext.getPackageName(), 0); // returns Context
            AssetManager assetManager = otherContext.getAssets();
            // addAssetPath is a hidden AssetManager method, reached by reflection. It loads the
            // target APK and returns a cookie, and openXmlResourceParser with that cookie reads
            // the compiled manifest of that APK rather than this app's own.
            Method mAddAssetPathMethod = assetManager.getClass().getMethod("addAssetPath", String.class);
            // get the 'manifest' from the other app: apk path
            ApplicationInfo applicationInfo = targetContext.getPackageManager().getApplicationInfo(targetContext.getPackageName(), 0);
            String path = applicationInfo.sourceDir; // this is the path to the APK file
            // addAssetPath returns the cookie of the added APK
            int cookie = (int) mAddAssetPathMethod.invoke(assetManager, path);
            // this is the 'manifest'
            XmlResourceParser parser = assetManager.openXmlResourceParser(cookie, "AndroidManifest.xml");
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Collects the name attribute of every action element anywhere in the manifest,
                // skipping values already collected.
                if (eventType == XmlPullParser.START_TAG && "action".equals(parser.getName())) {
                    for (byte i = 0; i < parser.getAttributeCount(); i++) {
                        if (parser.getAttributeName(i).equals("name") &&
                                !actions.contains(parser.getAttributeValue(i))) {
                            actions.add(parser.getAttributeValue(i));
                        }
                    }
                }
                eventType = parser.next();
            }
            parser.close();

        } catch (XmlPullParserException e) {
            // Every failure is only logged, and the actions found before it are still returned.
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return actions;
    }

    /**************************************** *************************************************************************
     * Return the package name of the installer
     */

    private String getInstallerPackage() {
        String installerPackage = null;
        // Check the installer
        String myPackage = packageInfo.packageName;
        // The platform returns null when no installer is recorded for the package; setInstaller
        // then maps that to "System" or "ADB".
        installerPackage = packageManager.getInstallerPackageName(myPackage);
        return installerPackage;
    }

    /**************************************** *************************************************************************
     * Look for a series of very specific flags in the AndroidManifest
     */
    private AdPreferences readManifestFlags() {
        AdPreferences flags = new AdPreferences();

        try {
            // create a Context for the other app
            Context targetContext = ((Context) contextRef.get()).createPackageContext(packageInfo.packageName, 0); // returns Context
            Context otherContext = targetContext.createPackageContext(targetContext.getPackageName(), 0); // returns Context
            AssetManager assetManager = otherContext.getAssets();
            Method mAddAssetPathMethod = assetManager.getClass().getMethod("addAssetPath", String.class);
            // get the 'manifest' from the other app: apk path
            ApplicationInfo applicationInfo = targetContext.getPackageManager().getApplicationInfo(targetContext.getPackageName(), 0);
            String path = applicationInfo.sourceDir; // this is the path to the APK file
            // addAssetPath returns the cookie of the added APK
            int cookie = (int) mAddAssetPathMethod.invoke(assetManager, path);
            // this is the 'manifest'
            XmlResourceParser parser = assetManager.openXmlResourceParser(cookie, "AndroidManifest.xml");
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                // Only attributes on the application element are read. debuggable maps to debug,
                // testOnly to optOut, allowBackup to enabled, and usesCleartextTraffic to logging.
                // An absent attribute leaves the AdPreferences default.
                if ((eventType == XmlPullParser.START_TAG) &&
                        ("application".equals(parser.getName()))) {
                    for (byte i = 0; i < parser.getAttributeCount(); i++) {
                        if (parser.getAttributeName(i).equals("debuggable")) {
                            flags.setDebug(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        }
                        if (parser.getAttributeName(i).equals("testOnly")) {
                            flags.setOptOut(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        }
                        if (parser.getAttributeName(i).equals("allowBackup")) {
                            flags.setEnabled(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        }
                        if (parser.getAttributeName(i).equals("usesCleartextTraffic")) {
                            flags.setLogging(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        }
                    }
                }
                eventType = parser.next();
            }
            parser.close();

        } catch (PackageManager.NameNotFoundException e) {
            // Each failure is logged, and the flags read so far are returned.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return flags;
    }

    /**************************************** *************************************************************************
     * Read the selected_features.json asset
     */
    private String readSelectedFeatures() {
        String json = null;
        try {
            Context mContext = (Context) contextRef.get(); // returns Context
            AssetManager mAssetManager = mContext.getAssets();
            InputStream mFeaturesStream = mAssetManager.open("selected_features.json");
            // Treats available() as the whole asset size and reads it in one call. The method
            // returns null if the asset cannot be opened or read.
            int size = mFeaturesStream.available();
            byte[] buffer = new byte[size];
            mFeaturesStream.read(buffer);
            mFeaturesStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException i) {
            i.printStackTrace();
        }
        return json;
    }

    /**************************************** *************************************************************************
     * Get package name
     */
    private String getPackageName() {
        return packageInfo.packageName;
    }

    /**************************************** *************************************************************************
     * Get app label to be displayed on launcher
     */
    private String getAppLabel() {
        return packageInfo.applicationInfo.loadLabel(packageManager).toString();
    }

    /**************************************** *************************************************************************
     * Load model from APK assets
     */
    private MappedByteBuffer loadModelFile() {
        try {
            AssetFileDescriptor fileDescriptor = ((Context) contextRef.get()).getAssets().openFd("ml_model.tflite");
            FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // Maps the model's region of the APK read-only, from its start offset for its declared
            // length; openFd needs the asset to be stored uncompressed. The mapping stays usable
            // after the stream and descriptor are closed. On IOException the method returns null.
            MappedByteBuffer modelBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            inputStream.close();
            fileDescriptor.close();
            return modelBuffer;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**************************************** *************************************************************************
     * Run Inference using ML Model
     */
    private void runModel() {
        Interpreter interpreter = null;

        try {
            // A failure to build the interpreter is only logged, leaving interpreter null.
            interpreter = new Interpreter(loadModelFile(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray permissions = null;
        JSONArray intents = null;
        JSONArray adware_services = null;
        try {
            JSONObject jsonObject = new JSONObject(readSelectedFeatures());
            permissions = jsonObject.getJSONArray("permissions");
            intents = jsonObject.getJSONArray("intents");
            adware_services = jsonObject.getJSONArray("adware_services");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The vector holds one slot per feature, in the order permissions, then intents, then
        // adware services, each set to 1 if present and 0 otherwise. Slots past the last feature
        // stay 0.
        float[] inputFeatures = new float[1000];
        float[][] outputFeatures = new float[1][1];
        int permSize = permissions.length();
        for (int i = 0; i < permSize; i++) {
            if (details.getRequestedPermissions().contains(permissions.optString(i))) {
                inputFeatures[i] = 1;
            } else {
                inputFeatures[i] = 0;
            }
        }
        // Intent slots start right after the permission slots. With 200 permissions, intent i goes
        // to slot 200 + i.
        int intentSize = intents.length();
        for (int i = 0; i < intentSize; i++) {
            if (details.getIntentActions().contains(intents.optString(i))) {
                inputFeatures[i + permSize] = 1;
            } else {
                inputFeatures[i + permSize] = 0;
            }
        }
        int adwareSize = adware_services.length();
        // Adware slots follow both earlier blocks. With 200 permissions and 300 intents, entry i
        // goes to slot 500 + i.
        for (int i = 0; i < adwareSize; i++) {
            if (details.getAdwareServices().contains(adware_services.optString(i))) {
                inputFeatures[i + permSize + intentSize] = 1;
            } else {
                inputFeatures[i + permSize + intentSize] = 0;
            }
        }
        interpreter.run(inputFeatures, outputFeatures);
        interpreter.close();
        // The single output is rounded to an integer. An output of 0.5 or more gives 1, which adds
        // 1 to the score and sets HIGH; anything lower gives 0 and LOW.
        int result = Math.round(outputFeatures[0][0]);
        details.addRisk(result);
        if (result == 1) {
            details.setRiskLevel("HIGH");
        } else {
            details.setRiskLevel("LOW");
        }
    }

    /**************************************** *************************************************************************
     * Check to see if icon is hidden
     */
    public boolean isHidden() {
        String packageName = details.getPackageInfo().packageName;
        // A package that declares its own Application class is never treated as hidden.
        if (details.getPackageInfo().applicationInfo.className != null)
            return false;
        // Otherwise the package counts as hidden when it has no launcher entry to start it.
        return packageManager.getLaunchIntentForPackage(packageName) == null;
    }

    /**************************************** *************************************************************************
     * Run all functions
     */
    public AppDetails2 scan() {
        String toggle_model;
        // The mode comes from the "toggle_model" preference and defaults to "model_Manual".
        prefs = ((Context) contextRef.get()).getSharedPreferences("org.lanrano.updatemkavach.stats", Context.MODE_PRIVATE);
        toggle_model = this.prefs.getString("toggle_model", "model_Manual");
        // Must run before either scoring path, since both read the gathered values from details.
        fillAppDetails();
        switch (toggle_model) {
            // default falls through into the manual case, so any value other than "model_ML" runs
            // the rules-based scoring.
            default:
            case "model_Manual":
                collectRiskItems(); // Check all conditions and update risk score
                computeRiskLevel(); // Compute Risk level from risk score
                break;
            case "model_ML":
                runModel();
                break;
        }
        return details;
    }
}
