/*
 * Gathers static facts about one installed package into an AppDetails3 record and, on API 26 and
 * up, scores it with a bundled TensorFlow Lite model plus lookup tables. collectAppInfo fills the
 * record from PackageManager data, the signing certificates, the APK's binary manifest and a
 * streamed hash of the APK file. runClassifier then turns the stored permission and action lists
 * into a 0/1 feature vector and sets a risk label and score. The helpers share packageInfo and
 * packageManager, and several read what earlier setters put into appInfo, so the call order of the
 * fill steps matters.
 */
package app.scan2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.scan3.AppListProvider;
import app.util.DetectionRules;
import util.DebugLog;

/**
 * One instance serves one package, and appInfo is created once in the constructor, so calling
 * analyze or getVerdict again overwrites fields of the same record rather than building a new one.
 */
public class AppInspector {
    /**
     * Held weakly so the inspector does not keep the caller's context alive; methods that call
     * contextRef.get() assume the caller still holds that context.
     */
    private WeakReference<Context> contextRef;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    /**
     * The single result record; each setter call in this class writes into it, and runClassifier
     * reads the permissions, actions, package name and certificate info stored by collectAppInfo
     * or populateAppInfo.
     */
    private AppDetails3 appInfo;

    public AppInspector(Context context, PackageManager pm, PackageInfo pkgInfo) {
        this.contextRef = new WeakReference <>(context);
        this.packageManager = pm;
        this.packageInfo = pkgInfo;
        this.appInfo = new AppDetails3();
    }

    private Drawable getAppIcon() {
        try {
            // The icon is loaded by package name, so it fails only when the package is no longer
            // installed, and then the stack trace is printed and null returned.
            return packageManager.getApplicationIcon(packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces uppercase hex, two characters per byte: byte 0x0A gives (10 & 0xFF) + 0x100 = 266,
     * "10a" in base 16, trimmed to "0a" and upper-cased at the end to "0A"; the & 0xFF turns a
     * negative byte such as -1 into 255 first. An empty array gives "".
     */
    private String convertToHex(byte[] data) {
        String hexString = "";
        for (int i = 0; i < data.length; i++) {
            // Adding 0x100 and dropping the first digit keeps a leading zero, so every byte gives two hex chars.
            String fragment = Integer.toString((data[i] & 0xFF) + 0x100, 16).substring(1);
            hexString += fragment;
        }
        return hexString.toUpperCase();
    }
    /**
     * Reads the intent actions list, so getActions() must already have been stored by
     * setIntentActions.
     */
    private ArrayList getAccessibilityServices() {
       ArrayList<String> found= new ArrayList<String>();
        String className="android.accessibilityservice.AccessibilityService";
                // Only tests whether the accessibility service class name itself appears among the
                // manifest action strings, so the result has zero or one entry.
                if(appInfo.getIntentActions().contains(className)) {
                found.add(className);
            }
        return found;
    }

    /**
     * Builds a fresh AdSdkDetector on each call with the shared PackageManager and returns
     * whatever list it produces for this package.
     */
    private ArrayList getAdwareServices() {
        AdSdkDetector adCheck = new AdSdkDetector(packageManager);
      return adCheck.scanActivities(packageInfo.packageName);
    }

    /**
     * requestedPermissions is null when the PackageInfo was fetched without GET_PERMISSIONS or the
     * app requests none; both cases give an empty list, so callers never see null.
     */
    private ArrayList getRequestedPermissions() {
        String[] perms = packageInfo.requestedPermissions;
        if (perms != null) {
            return new ArrayList<>(Arrays.asList(perms));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Keeps, in manifest order, only the requested permissions that
     * DetectionRules.dangerousPermissions contains; a null permission array gives an empty list.
     */
    private ArrayList getWatchedPermissions() {
        String[] perms = packageInfo.requestedPermissions;
        ArrayList<String> found= new ArrayList<String>();

        if (perms != null) {
            for(String s:perms) {
                if(DetectionRules.dangerousPermissions.contains(s)) {
                    found.add(s);
                }
            }
        }
        return found;
    }

    /**
     * Fills one AdNetworkDetails with the label, package name and, for each signing certificate,
     * its hashes and X.509 subject fields. With several signatures the loop writes the same fields
     * again, so the last certificate's values are the ones kept. pi.signatures must be non-null,
     * which PackageManager provides when the PackageInfo was fetched with GET_SIGNATURES.
     */
    private AdNetworkDetails getCertInfo() {
        PackageInfo pi = packageInfo;
        AdNetworkDetails details=new AdNetworkDetails();
        // loadLabel falls back to the package name when the app declares no label, so this string
        // is never empty for an installed app.
        String applicationName= packageInfo.applicationInfo.loadLabel(packageManager).toString();
        String packageName=packageInfo.packageName;
        details.setAppLabel(applicationName);
        details.setPackageName(packageName);
        for (Signature signature : pi.signatures) {
            byte[] signatureBytes = signature.toByteArray();
            InputStream input = new ByteArrayInputStream(signatureBytes);
            try {
                CertificateFactory cf = null;
                cf = CertificateFactory.getInstance("X509");

                X509Certificate c = (X509Certificate) cf.generateCertificate(input);
                // These digests are taken over the encoded certificate bytes, not the APK file;
                // because the parse on the line above runs first, a malformed certificate throws
                // CertificateException and skips every setter for that signature.
                details.setSignatureHash(DetectionRules.hashSignature(signature.toByteArray()));
                details.setSha256(DebugLog.hashBytes(signature.toByteArray(), "SHA256"));
                details.setSha1(DebugLog.hashBytes(signature.toByteArray(), "SHA1"));
                details.setMd5(DebugLog.hashBytes(signature.toByteArray(), "MD5"));
                details.setSubjectDn(c.getSubjectDN()+"");
                details.setIssuerDn(c.getIssuerDN()+"");
                details.setSerialNumber(c.getSerialNumber()+"");
                details.setSignatureAlgorithm(c.getSigAlgName());

                List<String> myList2=new ArrayList<String>();
              // Splits the subject DN on commas with optional surrounding spaces, so "CN=Foo,
              // O=Bar, C=US" yields "CN=Foo", "O=Bar" and "C=US", and each part is then matched by
              // substring and stripped of its key.
              ArrayList<String> dnParts = new ArrayList<String>(Arrays.asList(String.valueOf(c.getSubjectDN()).split("\\s*,\\s*")));
              for(String s:dnParts) {
                  if(s.contains("CN=")) {
                      s = s.replace("CN=", "");
                      details.setCommonName(s.replace("CN=", ""));
                  }
                  if(s.contains("OU=")) {
                      details.setOrganizationalUnit(s.replace("OU=", ""));
                  }
                  if(s.contains("O=")) {
                      details.setOrganization(s.replace("O=", ""));
                  }
                  if(s.contains("L=")) {
                      details.setLocality(s.replace("L=", ""));
                  }
                  if(s.contains("ST=")) {
                      details.setState(s.replace("ST=", ""));
                  }
                  if(s.contains("C=")) {
                      details.setCountry(s.replace("C=", ""));
                  }
              }

            } catch (CertificateException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return details;
    }

    /**
     * Matches manifest action names against DetectionRules.suspiciousIntents. Run it after
     * setIntentActions(getActions()), or it sees the old list.
     */
    private ArrayList getKnownIntents() {
        ArrayList<String> found= new ArrayList<String>();
        // The cast holds because getActions only ever adds the string values of attributes to its
        // list.
        for(String s:(ArrayList<String>) this.appInfo.getIntentActions()) {
            if(DetectionRules.suspiciousIntents.contains(s)) {
                found.add(s);
            }
        }
        return found;
    }

    private String getInstallerPackage() {
        String packageName = packageInfo.packageName;
        // Returns null when the system recorded no installer for the package; that null is passed
        // on unchanged to resolveInstaller.
        return packageManager.getInstallerPackageName(packageName);
    }

    /**
     * Collects the android:name value of every action element in the target APK's compiled
     * AndroidManifest.xml, without duplicates and in document order. It builds a Context for the
     * package, then calls AssetManager.addAssetPath by reflection with the APK's sourceDir; the
     * returned cookie tells openXmlResourceParser which loaded APK's manifest to read. On any
     * caught exception the trace is printed and the list gathered so far is returned, which is
     * empty when parsing never started.
     */
    private ArrayList getActions() {
        String packageName = packageInfo.packageName;
        int cookie;
        ArrayList perms=new ArrayList();

        try {
            Context context = contextRef.get().createPackageContext(packageName, 0);

            AssetManager am = context.createPackageContext(context.getPackageName(), 0).getAssets();
            Method addAssetPath = am.getClass().getMethod("addAssetPath", String.class);
            cookie = (Integer)addAssetPath.invoke(am, context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir);
            XmlResourceParser parser = am.openXmlResourceParser(cookie, "AndroidManifest.xml");

            int eventType = parser.next();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "action".equals(parser.getName())) {
                    for (byte i = 0; i < parser.getAttributeCount(); ++i) {
                        // Binary manifests report attribute names without the android: prefix, so
                        // "name" here matches android:name.
                        if (parser.getAttributeName(i).equals("name")) {
                            if(!perms.contains(parser.getAttributeValue(i))){
                                perms.add(parser.getAttributeValue(i));
                            }
                        };
                    }
                }
                eventType = parser.next();
            }

            parser.close();

        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        }
        return perms;
    }

    /**
     * Reads the application start tag of the target APK's manifest through the same reflection
     * route as getActions. Each matched attribute is parsed with Boolean.parseBoolean, which
     * yields true only for the string "true" in any case; an absent attribute leaves that
     * AdPreferences field at its default. The mapping is fixed: debuggable to setOptOut, testOnly
     * to setLogging, allowBackup to setEnabled, usesCleartextTraffic to setDebug.
     */
    private AdPreferences getManifestFlags(){
        String packageName = packageInfo.packageName;
        AdPreferences pref=new AdPreferences();
        try {
            Context context = contextRef.get().createPackageContext(packageName, 0);

            AssetManager am = context.createPackageContext(context.getPackageName(), 0).getAssets();
            Method addAssetPath = am.getClass().getMethod("addAssetPath", String.class);
            int cookie = (Integer)addAssetPath.invoke(am, context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir);
            XmlResourceParser parser = am.openXmlResourceParser(cookie, "AndroidManifest.xml");

            //This loop will iterate through the elements of the manifest
            int eventType = parser.next();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && "application".equals(parser.getName())) {
                    for (byte i = 0; i < parser.getAttributeCount(); ++i) {
                        if(parser.getAttributeName(i).equals("debuggable")) {
                            pref.setOptOut(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        };
                        if(parser.getAttributeName(i).equals("testOnly")) {
                            pref.setLogging(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        };
                        if(parser.getAttributeName(i).equals("allowBackup")) {
                            pref.setEnabled(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        };
                        if(parser.getAttributeName(i).equals("usesCleartextTraffic")) {
                            pref.setDebug(Boolean.parseBoolean(parser.getAttributeValue(i)));
                        };
                    }
                }

                eventType = parser.next();
            }
            parser.close();
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }

        return pref;
    }

    private String getPackageName() {
        return packageInfo.packageName;
    }

    private String getAppLabel() {
        return packageInfo.applicationInfo
                .loadLabel(packageManager).toString();
    }

    /**
     * A lighter fill than collectAppInfo that stores only permissions, intent actions, package
     * name and certificate info, which are the fields runClassifier uses for its features and
     * table lookups.
     */
    private void populateAppInfo() {
        appInfo.setPermissions(getRequestedPermissions());
        appInfo.setIntentActions(getActions());
        appInfo.setPackageName(getPackageName());
        appInfo.setCertInfo(getCertInfo());
    }

    /**
     * Returns the same publicSourceDir path that computeDigests opens, so the stored path and the
     * hashed file agree.
     */
    private String getSourceDir() {
        return packageInfo.applicationInfo.publicSourceDir;
    }

    /**
     * Memory-maps an asset of the running app, not the inspected one, read-only from the
     * descriptor's start offset for its declared length, which is how an asset stored uncompressed
     * inside the APK is addressed. The mapping stays usable after the stream and descriptor are
     * closed in the finally blocks. Returns null on IOException, which openFd raises for a
     * compressed asset.
     */
    private MappedByteBuffer mapAssetFile(String filename) {
        try {
            AssetFileDescriptor fileDescriptor = contextRef.get().getAssets().openFd(filename);
            try {
                FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
                try {
                    FileChannel fileChannel = inputStream.getChannel();
                    long startOffset = fileDescriptor.getStartOffset();
                    long declaredLength = fileDescriptor.getDeclaredLength();
                    return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
                } finally {
                    inputStream.close();
                }
            } finally {
                fileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a 600-slot vector: slot i is 1 when the i-th name in the "permissions" array of
     * selected_features.json is among the stored permissions, and slot totalPermissions + j is 1
     * for a match on the j-th "intents" name; unused tail slots stay 0. With 3 permissions and 2
     * intents, a match on the second intent sets slot 4. The model's single output is rounded to 0
     * or 1, then adjusted by the DetectionRules tables and AppListProvider matches before
     * addScore.
     */
    private void runClassifier() {
        org.tensorflow.lite.Interpreter interpreter = null;
        try {
            MappedByteBuffer modelFile = mapAssetFile("ml_model.tflite");
            interpreter = new org.tensorflow.lite.Interpreter(modelFile, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = null;
        JSONArray permissionsJSONArray = null;
        JSONArray intentsJSONArray = null;
        try {
            String jsonFeatures = readAsset("selected_features.json"); // store JSON string in this variable
            jsonObject = new JSONObject(jsonFeatures);
            permissionsJSONArray = jsonObject.getJSONArray("permissions");
            intentsJSONArray = jsonObject.getJSONArray("intents");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The two JSON arrays together must name at most 600 features so every index stays inside
        // this array.
        float[] inputFeatures = new float[600];
        float[][] outputProbabilities = new float[1][1];

        int totalPermissions = permissionsJSONArray.length();
        int totalIntents = intentsJSONArray.length();

        for(int i = 0; i < totalPermissions; i++) {
            if(this.appInfo.getPermissions().contains(permissionsJSONArray.optString(i))) {
                inputFeatures[i] = 1f;
            } else {
                inputFeatures[i] = 0f;
            }
        }
        for(int i =0; i < totalIntents; i++) {
            if(this.appInfo.getIntentActions().contains(intentsJSONArray.optString(i))) {
                inputFeatures[i + totalPermissions] = 1f;
            } else {
                inputFeatures[i + totalPermissions] = 0f;
            }
        }

        try {
            // run writes its result into outputProbabilities in place, and the finally block
            // closes the interpreter even if run throws, releasing its native resources.
            interpreter.run(inputFeatures, outputProbabilities);
        } finally {
            interpreter.close();
        }


        // Math.round on a float yields an int at the 0.5 boundary: 0.49 gives 0 and 0.5 gives 1.
        int out = Math.round(outputProbabilities[0][0]);

        // The membership tests below compare appInfo.getPackageName() with the package name of
        // every app whose APK hash AppListProvider matched.
        List < AppDetails3 > ads =(List<AppDetails3>) AppListProvider.findMatchingApps(contextRef.get());

        // Package names of the matched apps, deduplicated into a set so each contains check below
        // is a hash lookup.
        Set<String> packs=new HashSet<>();
        for(AppDetails3 a:ads) {
            packs.add(a.getPackageName());
        }
        for(String s:packs) {
           Log.d("ADDED_PKG_IN_LIST",s);
        }
        Log.d("ADDED_PKG_IN_LIST",ads.size()+"");
        // A model result of 1 drops to 0 with label LOW when the encrypted package name is a key
        // of knownSignatures; if AppListProvider also matched the package, the label becomes
        // MALICIOUS_HIGH while out stays 0. Without that key the label is HIGH and out stays 1.
        if(out==1) {

            // Table keys are stored in encrypted form, so the package name is encrypted with the
            // same key string before every lookup.
            if (DetectionRules.knownSignatures.containsKey(AesEncryptor.encrypt(this.appInfo.getPackageName(),"ENCRYPTION_KEY_PLACEHOLDER"))) {
                out=Math.round(0);
                appInfo.setRiskLevel("LOW");

                Log.d("MYAPPS","aa1");
                   if (packs.contains(appInfo.getPackageName())) {
                       Log.d("MYAPPSHHADDDD","aa2");
                       appInfo.setRiskLevel("MALICIOUS_HIGH");
                    } else {
                       Log.d("Matched NOT FOUND",this.appInfo.getPackageName()) ;
                       Log.d("Matched NOT FOUND",this.appInfo.getSha256()) ;
                       Log.d("Matched NOT FOUND",appInfo.getCertInfo().getIssuerDn()) ;
                   }
            } else {
                appInfo.setRiskLevel("HIGH");
                Log.d("MYAPPS","aa3");
            }
        } else {
           // A hash match needs both the key and an equal stored value, compared against the
           // encrypted certificate issuer DN. A match raises the score to 1.
           if(DetectionRules.knownHashes.containsKey(AesEncryptor.encrypt(this.appInfo.getPackageName(),"ENCRYPTION_KEY_PLACEHOLDER")) && DetectionRules.knownHashes.get(AesEncryptor.encrypt(this.appInfo.getPackageName(),"ENCRYPTION_KEY_PLACEHOLDER")).equals(AesEncryptor.encrypt(appInfo.getCertInfo().getIssuerDn(),"ENCRYPTION_KEY_PLACEHOLDER"))) {
                out=Math.round(1);
                appInfo.setRiskLevel("HIGH");
               Log.d("MYAPPS","aa4");
                // Inside a hash match, an AppListProvider match upgrades the HIGH label just set
                // to MALICIOUS_HIGH; out stays 1 either way.
                if (packs.contains(appInfo.getPackageName())){
                    Log.d("MYAPPSHHADDDD","aa3"+ads.contains(appInfo.getPackageName()));
                    appInfo.setRiskLevel("MALICIOUS_HIGH");
               } else {
                   Log.d("Matched NOT FOUND",this.appInfo.getPackageName()) ;
                   Log.d("Matched NOT FOUND",this.appInfo.getSha256()) ;
                   Log.d("Matched NOT FOUND",appInfo.getCertInfo().getIssuerDn()) ;
               }

            } else if(packs.contains(appInfo.getPackageName()) ) {
                // Without a hash match the label is MALICIOUS_HIGH if the digest is in packs,
                // else LOW.
                Log.d("MYAPPSHHADDDD","aa3"+ads.contains(appInfo.getPackageName()));
                appInfo.setRiskLevel("MALICIOUS_HIGH");
            } else {
                appInfo.setRiskLevel("LOW");
                Log.d("MYAPPS","aa6");
            }
        }
        // Receives the final 0 or 1 after every override, so a MALICIOUS_HIGH label can come with
        // a score of 0 when the knownSignatures branch ran.
        appInfo.addScore(out);
        Log.d("MYAPPS","aa8"+out);

    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; on
     * IOException it prints the trace and returns null.
     */
    private String readAsset(String fname) {
        try {
            InputStream is = contextRef.get().getAssets().open(fname);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The order matters. setPackageInfo must come before isHidden, and getActions must come before
     * getKnownIntents and getAccessibilityServices, which read its list. computeDigests goes last
     * and sets the APK digests.
     */
    public AppDetails3 collectAppInfo() {
        appInfo.setAppName(getAppLabel());
        appInfo.setPackageName(getPackageName());
        appInfo.setIcon(getAppIcon());
        appInfo.setPackageInfo(packageInfo);
        appInfo.setPermissions(getRequestedPermissions());
        appInfo.setDangerousPermissions(getWatchedPermissions());
        appInfo.resolveInstaller(getInstallerPackage());
        appInfo.setAdwareServices(getAdwareServices());
        appInfo.setManifestFlags(getManifestFlags());
        // getCertInfo and getActions read only packageInfo and the context, not appInfo, so their
        // relative order here does not change the stored values.
        appInfo.setCertInfo(getCertInfo());
        appInfo.setIntentActions(getActions());
        appInfo.setSuspiciousIntents(getKnownIntents());
        appInfo.setAccessibilityServices(getAccessibilityServices());
        appInfo.setHidden(isHidden());
        appInfo.setApkPath(getSourceDir());
        computeDigests();
        return appInfo;
    }

    /**
     * Streams the APK once through three digests in 1 KB chunks, so the file is never fully in
     * memory. It stores MD5 hex through setMd5, SHA-1 hex through setSha1 and SHA-256 hex
     * through setSha256. On any exception these fields keep their earlier values.
     */
    public void computeDigests() {
        String apkDir = packageInfo.applicationInfo.publicSourceDir;

        InputStream apkis = null;
        try {
            // publicSourceDir points at the base APK only, so split APKs are not part of these
            // digests.
            apkis = new java.io.FileInputStream(apkDir);

            byte[] buf = new byte[1024];
            int len;

            MessageDigest md5Er = MessageDigest.getInstance("MD5");
            MessageDigest shaEr = MessageDigest.getInstance("SHA1");
            MessageDigest sha256Er = MessageDigest.getInstance("SHA256");

            len = 0;
            // read returns -1 at end of file, which ends the loop, and the len > 0 test skips a
            // zero-length read without updating the digests.
            while (len != -1) {
                len = apkis.read(buf);
                if (len > 0) {
                    md5Er.update(buf, 0, len);
                    shaEr.update(buf, 0, len);
                    sha256Er.update(buf, 0, len);
                }
            }

            // Each digest is finalized once after the whole file has passed through all three, and
            // convertToHex makes the stored forms uppercase.
            byte[] md5Hash = md5Er.digest();
            byte[] shaHash = shaEr.digest();
            byte[] sha256Hash = sha256Er.digest();

            appInfo.setMd5(convertToHex(md5Hash));
            appInfo.setSha1(convertToHex(shaHash));
            appInfo.setSha256(convertToHex(sha256Hash));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (apkis != null) {
                    apkis.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An app whose ApplicationInfo names an Application class is reported as not hidden at once;
     * otherwise it counts as hidden only when PackageManager finds no launcher intent for the
     * package.
     */
    public boolean isHidden() {
        String packageName=appInfo.getPackageInfo().packageName;
        boolean hidden=false;
        // check if the application has an icon in the app drawer or an activity
        if(appInfo.getPackageInfo().applicationInfo.className!=null) {
            return false;
        } Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
          if(launchIntent == null) {
              // this app does not have an icon
              hidden=true;
          }
        return hidden;
    }


    /**
     * Runs collectAppInfo on every API level but runClassifier only on API 26 and up, so on older
     * devices the returned record gets no risk label or score from this method.
     */
    public AppDetails3 analyze() {
        this.collectAppInfo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.runClassifier();
            }
        return this.appInfo;
    }

    /**
     * Returns the label runClassifier stored: LOW, HIGH or MALICIOUS_HIGH. Below API 26 it returns
     * whatever setRiskLevel held before.
     */
    public String getVerdict() {
        // populateAppInfo is used instead of collectAppInfo, so icon, flags, installer and APK
        // digests are not refreshed by this call.
        this.populateAppInfo();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.runClassifier();
        }
        return appInfo.getRiskLevel();
    }
}
