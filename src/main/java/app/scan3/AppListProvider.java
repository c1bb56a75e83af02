/*
 * Finds installed apps whose APK file matches a SHA-256 hash listed for that package in the
 * bundled hashes.json asset. findMatchingApps parses the asset into a map from package name to a
 * set of hashes. It then checks each installed non-system package present in that map, hashes its
 * base APK with computeFileHash, and keeps the app when the hash is in the set. Each hit becomes
 * an AppDetails3 with label, icon, hash and a fixed risk level; the class itself holds no state.
 */
package app.scan3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.scan2.AppDetails3;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppListProvider {
    /**
     * Streams the file through a MessageDigest of the named algorithm in 8192-byte chunks and
     * returns the digest as lowercase hex, so SHA-256 yields 64 characters. An unknown algorithm
     * name gives NoSuchAlgorithmException; open or read errors give IOException.
     */
    private static String computeFileHash(String filePath, String algorithm) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        FileInputStream fis = new FileInputStream(filePath);
        byte[] buffer = new byte[8192];
        int bytesRead;
        // read returns -1 at end of file and, with a non-empty buffer, never 0, so this test ends
        // the loop only at end of file.
        while ((bytesRead = fis.read(buffer)) > 0) {
            digest.update(buffer, 0, bytesRead);
        }
        fis.close();

        byte[] hashBytes = digest.digest();
        StringBuilder hashHex = new StringBuilder();
        for (byte b : hashBytes) {
            // %02x pads each byte to two digits, so 0x0a prints as 0a. Negative bytes print as
            // their unsigned value, so -1 becomes ff.
            hashHex.append(String.format("%02x", b));
        }
        String fileHash = hashHex.toString();
        Log.d("HASH_LOG1", " " + filePath + ": " + fileHash);
        return fileHash;
    }

    // Returns the installed non-system apps whose APK hash is listed in assets/hashes.json
    public static List<AppDetails3> findMatchingApps(Context context) {
        // This list is always returned, never null. A failure reading or parsing the asset ends
        // the search and returns whatever was matched so far.
        List<AppDetails3> matchedApps = new ArrayList<>();
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("hashes.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            // readLine drops line breaks, which JSON does not need between tokens.
            while ((line = reader.readLine()) != null) {
                jsonBuilder.append(line);
            }
            reader.close();

            JSONArray jsonArray = new JSONArray(jsonBuilder.toString());
            Map<String, Set<String>> maliciousAppHashes = new HashMap<>();

            // Each element must be an object with a package_name string and a sha256 array;
            // otherwise getString or getJSONArray throws, which ends the whole search.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String appName = jsonObject.getString("package_name");
                JSONArray hashesArray = jsonObject.getJSONArray("sha256");

                // getOrDefault merges repeated package names: objects for p with [h1] and with
                // [h2] give p mapped to {h1, h2}.
                Set<String> hashes = maliciousAppHashes.getOrDefault(appName, new HashSet<>());
                for (int j = 0; j < hashesArray.length(); j++) {
                    hashes.add(hashesArray.getString(j));
                }
                maliciousAppHashes.put(appName, hashes);
            }

            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> installedApps = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

            for (PackageInfo packageInfo : installedApps) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;

                // Apps carrying FLAG_SYSTEM are skipped.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String packageName = packageInfo.packageName;

                    if (maliciousAppHashes.containsKey(packageName)) {
                        // sourceDir points to the base APK, so only that file is hashed.
                        String sourcePath = appInfo.sourceDir;
                        try {
                            String fileHash = computeFileHash(sourcePath, "SHA-256");
                            // The set lookup is exact, so a listed hash matches only if written in
                            // the same lowercase hex that computeFileHash produces.
                            if (maliciousAppHashes.get(packageName).contains(fileHash)) {
                                String appName = packageManager.getApplicationLabel(appInfo).toString();
                                Drawable appIcon = packageManager.getApplicationIcon(appInfo);
                                AppDetails3 appDetails = new AppDetails3();
                                appDetails.setAppName(appName);
                                appDetails.setPackageName(packageName);
                                appDetails.setSha256(fileHash);
                                appDetails.setIcon(appIcon);
                                appDetails.setRiskLevel("MALICIOUS_HIGH");
                                matchedApps.add(appDetails);
                            }

                        } catch (Exception e) {
                            // A hashing failure skips only this package; the loop continues with
                            // the next installed app.
                            new StringBuilder().append("Error hashing ").append(packageName);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return matchedApps;
    }
}
