/*
 * Shows which installed apps match records kept in a local Room table, and reloads that list when
 * a package scan finishes, when the screen resumes or when the user taps refresh. Each reload runs
 * loadAppData on the IO dispatcher under loadMutex. It reads every row through the DAO and keeps a
 * row only if its package is installed, it is marked "Enable" and its first signer's SHA-256
 * equals the stored value, then publishes the kept rows in verifiedApps. updateEmptyState then
 * runs on the main thread, where populateList either binds those rows to the RecyclerView or shows
 * the empty message. onCreate builds the database, starts the first scan and sets a daily alarm
 * for ClearReceiver; onStart warns with a non-cancelable alert on devices judged rooted or
 * emulated, and onDestroy closes the database once any running load has released the mutex.
 */
package org.lanrano.updatemkavach

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import app.db.AppDao
import app.db.AppInfo
import app.scan.AppListAdapter
import app.scan.AppsLoadedListener
import app.scan.CountedName
import app.scan.NoInternetReceiver
import app.scan.PackageScanTask
import app.scan2.SecurityChecker

import org.lanrano.updatemkavach.database.AppDatabase
import org.lanrano.updatemkavach.receivers.ClearReceiver

/**
 * Acts as the listener for PackageScanTask, so each finished scan calls onAppsLoaded, which starts
 * the same reload used by onResume and the refresh action.
 */
class MainAppVerifierActivity : AppCompatActivity(),
    AppsLoadedListener {

    /**
     * Category rows rebuilt from mapData at the end of each load, one CountedName per distinct
     * category among the installed, enabled rows.
     */
    private lateinit var catDataList: MutableList<CountedName>
    /**
     * Category to count; cleared at the start of each load so counts never carry over from an
     * earlier one.
     */
    private lateinit var mapData: HashMap<String, CountedName>
    /**
     * Replaced on each load by the list that dao.all returns.
     */
    private lateinit var apps: MutableList<AppInfo>
    lateinit var imgButton: ImageView
    private lateinit var emptyText: MaterialTextView
    lateinit var decText: TextView
    lateinit var banner_layout: LinearLayout
    private var isFirstScan: Boolean = true

    lateinit var item: MenuItem
    lateinit var preferences: SharedPreferences
    lateinit var sharedPref: SharedPreferences
    lateinit var alarmManager: AlarmManager

    /**
     * These three hold the last installed, enabled row seen in loadAppData; the signature
     * comparison in that loop reads pkgName and sha256Value back, so they are assigned just before
     * it runs.
     */
    private var pkgName: String? = null
    private var sha256Value: String? = null
    private var lastCategory: String? = null
    @Volatile private var verifiedApps: List<AppInfo> = emptyList()
    /**
     * Makes loads run one after another, since onResume, onAppsLoaded and the refresh action can
     * each start one at about the same time; it also guards db.close in onDestroy.
     */
    private val loadMutex = Mutex()
    private var recyclerView: RecyclerView? = null
    private lateinit var db: AppDatabase
    private lateinit var dao: AppDao
    private lateinit var networkReceiver: NoInternetReceiver

    /**
     * Registered as a field initialiser because the Activity Result API needs registration before
     * the activity is started; the granted flag is passed to onToggledRealtime.
     */
    private val serviceLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { result: Boolean ->
        onToggledRealtime(result)
    }

    /**
     * Shows the disclaimer text with a single OK button that cancels the dialog.
     */
    private fun showDisclaimerDialog(view: View) {
        val dialogBuilder = MaterialAlertDialogBuilder(this@MainAppVerifierActivity)
        dialogBuilder.setTitle(getString(R.string.app_name))
            .setMessage(getString(R.string.disclaimer))
            .setPositiveButton("OK") { dialog: DialogInterface, id: Int ->
                dialog.cancel()
            }
            .create()
            .show()
    }

    /**
     * Shown from the empty-state icon; with both cancel paths turned off, only the OK button
     * closes it.
     */
    private fun showEmptyAppDialog(view: View) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(getString(R.string.paarmaanik_empty_app_txt_msg))
        alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(false) // Make the dialog non-cancelable
        alertDialog.setCanceledOnTouchOutside(false) // Disable dismissing when tapping outside
        alertDialog.show()
    }

    private fun showInfoDialog(view: View) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(getString(R.string.paarmaanik_info))
        alertDialogBuilder.setPositiveButton("OK") { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(false) // Make the dialog non-cancelable
        alertDialog.setCanceledOnTouchOutside(false) // Disable dismissing when tapping outside
        alertDialog.show()
    }

    /**
     * Returns true when a package of this name is installed. If the name lookup fails, the
     * argument is instead compared with the SHA-1 of each installed package's first signer, so a
     * 40-character lowercase hex value also counts as installed when some package carries that
     * certificate. Any exception in that fallback gives false.
     */
    private fun checkPackageInstalled(packageName: String): Boolean {
        val pm = packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            Log.d(ContentValues.TAG, "App Installed with Package: $packageName")
            true // App is installed
        } catch (e: PackageManager.NameNotFoundException) {
            try {
                // This lists every package, system ones included, and getSha1 then looks each one
                // up again by name.
                val packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES)
                for (info in packages) {
                    val installedName = info.packageName
                    val sha1 = getSha1(installedName)
                    if (sha1 == packageName) {
                        Log.d(ContentValues.TAG, "App Installed with SHA1: $sha1")
                        return true
                    }
                }
            } catch (e1: Exception) {
                // Treated as not installed
            }
            false // App is not installed
        }
    }

    // SHA-1 of the first signing certificate, as lowercase hex
    @Throws(IOException::class)
    private fun getSha1(packageName: String): String? {
        try {
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures: Array<Signature>? = info.signatures
            // Only the first signer is hashed; a missing package or an unavailable SHA-1 algorithm
            // ends in null.
            val signature = signatures?.get(0)
            val md = MessageDigest.getInstance("SHA-1")
            md.update(signature?.toByteArray())
            val digest: ByteArray = md.digest()
            return digest.joinToString("") { "%02x".format(it) }
        } catch (e: PackageManager.NameNotFoundException) {
            // Package not found
        } catch (e: NoSuchAlgorithmException) {
            // SHA-1 algorithm not available
        }
        return null
    }

    /**
     * Starts the same reload as onResume: loadAppData reads the database on the IO dispatcher,
     * then updateEmptyState runs on the main thread once verifiedApps is set.
     */
    override fun onAppsLoaded(apps: List<AppInfo>) {

        // Load app data in the background
        CoroutineScope(Dispatchers.IO).launch {
            loadAppData()
            // Update UI on the main thread
            withContext(Dispatchers.Main) {
                updateEmptyState()
            }
        }

    }

    /**
     * Runs wholly under loadMutex, so a second caller waits until the first has published its
     * result. Example: rows A (Bank, Enable, installed, SHA-256 matches), B (Bank, Enable,
     * installed, SHA-256 differs) and C (Bank, Disable) give mapData Bank=2 and verifiedApps [A],
     * because category counts include every installed enabled row whether its signature matches or
     * not.
     */
    private suspend fun loadAppData() = loadMutex.withLock { coroutineScope {
        // apps and mapData are emptied before the reload, and the verified list is built anew in
        // found, so rows from an earlier call do not inflate the category counts or repeat in the
        // verified list.
        apps.clear()
        mapData.clear()
        val found = mutableListOf<AppInfo>()
        // async followed at once by await simply runs dao.all on the caller's IO thread and waits
        // for it; Room does not allow such a query on the main thread by default.
        async {
            // Perform blocking database operation
            apps = dao.all
        }.await() // Wait for the job to complete
        Log.d(ContentValues.TAG, "updateData1: " + apps.size)
        catDataList.clear()
        for (app in apps.toList()) {
            val packageName = app.packageName
            // A missing package is only logged and then skipped by the check below; no row is
            // removed here.
            val isInstalled = checkPackageInstalled(packageName)
            if (!isInstalled) {
                Log.d(
                    ContentValues.TAG,
                    "updateData: App not installed, deleting " + app.packageName
                )
            }
            Log.d(
                ContentValues.TAG,
                "updateData: app SHA256  " + app.txId + " " + app.category + " " + app.status + " " + app.category
            )
            if (isInstalled && app.status == "Enable") {
                pkgName = app.packageName
                lastCategory = app.category
                sha256Value = app.sha256
                Log.d(
                    ContentValues.TAG,
                    "installed and verified App, listed of all apps are " + app.packageName
                )
                Log.d(
                    ContentValues.TAG,
                    "installed and verified App, listed of all apps are SHA256 " + app.sha256
                )
                // The signature map covers every installed non-system package and is built again
                // for each enabled, installed row.
                val signatureMap = getSignatureMap(this@MainAppVerifierActivity)
                for ((key, value) in signatureMap) {
                    val packageName = key
                    val sha1 = value.first
                    val sha256 = value.second
                    Log.d(
                        ContentValues.TAG,
                        "PackageAAHAHA: $packageName, SHA1: $sha1, SHA256: $sha256"
                    )
                    // A row joins found only when its package name is a key in the map and the
                    // map's SHA-256 equals the stored sha256 exactly, so the stored value must be
                    // the same lowercase hex that getSHA produces.
                    if (packageName == pkgName) {
                        Log.d(
                            ContentValues.TAG,
                            "Device Package list found " +
                                    app.packageName
                        )
                        if (value.second == sha256Value) {
                            Log.d(ContentValues.TAG, "Test ArrayList  " + app.sha256)
                            found.add(app)
                            Log.d(
                                ContentValues.TAG,
                                "Test ArrayList apps present  " + app.packageName
                            )
                        } else {
                            Log.d(
                                ContentValues.TAG,
                                "Test ArrayList SHA256 not found " + value.second
                            )
                            Log.d(ContentValues.TAG, "Test ArrayList server SHA256 " + app.sha256)
                        }
                    } else {
                        Log.d(ContentValues.TAG, "Test ArrayList pkg not found " + packageName)
                    }
                }
                // Counting runs for each installed, enabled row whatever the signature result: the
                // first row of a category inserts a count of 1, and each later row adds 1.
                if (mapData.containsKey(app.category)) {
                    Log.d(ContentValues.TAG, "updateData2: " + app.category)
                    val countedName = mapData[app.category]
                    if (countedName != null) {
                        countedName.count += 1
                        mapData[app.category] = countedName
                    }
                    Log.d(ContentValues.TAG, "updateData: data count " + countedName?.count)
                } else {
                    mapData[app.category] = CountedName(app.category, 1)
                }
            }
        }
        // HashMap iteration order is not defined, so the order of catDataList can differ from the
        // order of the rows.
        for ((_, value) in mapData) {
            catDataList.add(value)
            Log.d(ContentValues.TAG, "updateData: final verified app count25 = $catDataList")
        }
        // Publishing the new list in one assignment means readers see either the previous full
        // result or this one, never a partial list.
        verifiedApps = found
    } }


    /**
     * populateList sets the visibility of emptyText first, and this method branches on it. An
     * empty verifiedApps makes emptyText visible, so the list is hidden and the banner and
     * description are gone; otherwise the list and banner are shown. It touches views, so it must
     * run on the main thread.
     */
    private fun updateEmptyState() {
        populateList(this)
        if (emptyText.visibility == View.VISIBLE) {
            recyclerView?.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
            imgButton.visibility = View.VISIBLE
            emptyText.text = getString(R.string.empty_txt_show_msg)
            decText.visibility = View.GONE
            banner_layout.visibility = View.GONE
        } else {
            recyclerView?.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
            imgButton.visibility = View.GONE
            banner_layout.visibility = View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Order matters here: the layout is set before any findViewById, and catDataList, mapData,
     * apps, dao and the views are ready before the scan starts, because its callback runs
     * loadAppData and then populateList.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_app_verifier)
        networkReceiver = NoInternetReceiver(this)

        setTitle(getString(R.string.app_paarmaanik_name))
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.mkavach1)
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(android.R.id.content)
        ) { v: View?, insets: WindowInsetsCompat? ->
            applyWindowInsets(this@MainAppVerifierActivity, v, insets)
        }
        //Initially nothing present
        catDataList = ArrayList()
        mapData = HashMap()
        apps = ArrayList()

        // The database file is named "app-info"; this same instance is closed in onDestroy.
        db = Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java, "app-info"
        )
            .build()
        dao = db.appDao()
        sharedPref = getSharedPreferences("org.lanrano.updatemkavach", MODE_PRIVATE)
        preferences = getSharedPreferences("BCTPackages", MODE_PRIVATE)
        alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        recyclerView = findViewById(R.id.app_recycler1)
        emptyText = findViewById(R.id.empty_text)
        decText = findViewById(R.id.banner_text_description)
        banner_layout = findViewById(R.id.banner_layout)
        PackageScanTask(this).also { bgScan ->
            bgScan.resultListener = this
            bgScan.execute()
        }

        // Next day at 08:00
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
        // Calendar is lenient by default, so adding 1 to the day of year on the last day of a year
        // rolls over to 1 January of the next year; seconds and milliseconds keep their current
        // values.
        calendar.set(Calendar.DAY_OF_YEAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + 1)
        calendar.set(Calendar.HOUR_OF_DAY, 8)
        calendar.set(Calendar.MINUTE, 0)
        val clearIntent = Intent(this, ClearReceiver::class.java).setAction("ClearDatabase")
        // Fires RTC_WAKEUP once a day from that time. A PendingIntent with request code 0 and the
        // same action matches an earlier one, so each onCreate replaces the existing alarm instead
        // of adding another.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY,
            PendingIntent.getBroadcast(this, 0, clearIntent, PendingIntent.FLAG_IMMUTABLE)
        )

        val fab: FloatingActionButton = findViewById(R.id.fab)
        imgButton = findViewById(R.id.empty_text_icon)
        imgButton.setOnClickListener { v: View -> showEmptyAppDialog(v) }
        fab.setOnClickListener { view: View -> showDisclaimerDialog(view) }
        val info_icon: ImageView = findViewById(R.id.info_icon)
        info_icon.setOnClickListener { view: View -> showInfoDialog(view) }
    }


    /**
     * Maps each non-system package name to the lowercase hex SHA-1 and SHA-256 of its first
     * signer. From API 28 it reads the current APK signers from signingInfo, and on earlier
     * versions the deprecated signatures array. Packages with no signer, or whose lookup throws,
     * are left out.
     */
    fun getSignatureMap(context: Context): Map<String, Pair<String, String>> {
        val packageManager = context.packageManager
        val installedPackages = packageManager.getInstalledApplications(0)

        val signatureMap = mutableMapOf<String, Pair<String, String>>()

        for (app in installedPackages) {
            if ((app.flags and ApplicationInfo.FLAG_SYSTEM) != 0) continue // Skip system apps

            try {
                val packageName = app.packageName
                val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                }

                var signatures: Array<Signature>? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val signingInfo = packageInfo.signingInfo
                    signatures = signingInfo?.getApkContentsSigners()
                } else {
                    @Suppress("DEPRECATION")
                    signatures = packageInfo.signatures
                }

                if (signatures == null || signatures.size == 0) continue

                // Only the first signer is used, so an app with several signers is matched on that
                // one alone.
                val signature = signatures[0]
                val sha1 = getSHA(signature) {
                    MessageDigest.getInstance("SHA-1").digest(it)
                }
                val sha256 = getSHA(signature) {
                    MessageDigest.getInstance("SHA-256").digest(it)
                }
                signatureMap[packageName] = Pair(sha1, sha256)

            } catch (e: Exception) {
                // Skip packages that cannot be read
            }
        }


        return signatureMap
    }

    /**
     * Hashes the certificate's encoded bytes with the given function and formats each byte as two
     * lowercase hex digits; %02x treats a negative Byte as unsigned, so 0xAB gives "ab". SHA-1
     * yields 40 characters and SHA-256 yields 64.
     */
    private fun getSHA(signature: Signature, hashMethod: (ByteArray) -> ByteArray): String {
        val signatureByte = signature.toByteArray()
        return hashMethod(signatureByte).joinToString("") { "%02x".format(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menuInflater.inflate(R.menu.tool_bar_menu, menu)
        return true
    }

    /**
     * Runs on every start. If either detector flags the device, a non-cancelable alert is shown
     * whose OK button only cancels the dialog; in every case a scan is then posted one second
     * later.
     */
    public override fun onStart() {
        super.onStart()
        val checker = SecurityChecker()
        if (checker.isRootDetected() || isEmulatorOrRooted) {
            stopLockTask()
            val alertDialogIt = MaterialAlertDialogBuilder(this@MainAppVerifierActivity).setTitle(
                "Alert!"
            )
                .setMessage("This device is rooted/customized/emulator. This app cannot be used on rooted devices.")
                .setPositiveButton("OK") { dialog: DialogInterface, id: Int -> this.onCancelClick(dialog, id) }.create()
            alertDialogIt.setCancelable(false)
            alertDialogIt.show()
        }

        // Handler() with no argument binds to the looper of the current thread, which here is the
        // main thread.
        Handler().postDelayed({ scheduleScan() }, 1000)
    }

    /**
     * Registering the receiver here pairs with unregisterReceiver in onPause, so it stays
     * registered only while the activity is in the foreground.
     */
    public override fun onResume() {
        super.onResume()
        CoroutineScope(Dispatchers.IO).launch {
            loadAppData()
            // Update UI on the main thread
            withContext(Dispatchers.Main) {
                updateEmptyState()
            }
        }
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

    }

    public override fun onPause() {
        super.onPause()
        unregisterReceiver(networkReceiver)
    }

    /**
     * Closing inside loadMutex waits for any load in progress, so the database is not closed in
     * the middle of a query.
     */
    public override fun onDestroy() {
        super.onDestroy()
        CoroutineScope(Dispatchers.IO).launch {
            loadMutex.withLock { db.close() }
        }
    }

    /**
     * True when Build values look like an emulator: brand and device both start with "generic",
     * the fingerprint starts with "generic" or "unknown", or a listed substring appears in
     * hardware, model, manufacturer or product. Matching is case-sensitive and by substring, so
     * any product name containing "sdk" returns true.
     */
    private val isEmulatorOrRooted: Boolean
        get() {
            // Check for emulators
            if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                return true
            }

            val buildTags: String = Build.FINGERPRINT
            if (buildTags.startsWith("generic") || buildTags.startsWith("unknown")) {
                return true
            }
            val hardware: String = Build.HARDWARE
            val modelName: String = Build.MODEL
            val manufacturer: String = Build.MANUFACTURER
            val product: String = Build.PRODUCT

            return (hardware.contains("goldfish") ||
                    hardware.contains("ranchu") ||
                    modelName.contains("google_sdk") ||
                    modelName.contains("Emulator") ||
                    modelName.contains("Android SDK built for x86") ||
                    manufacturer.contains("Genymotion") ||
                    product.contains("sdk_google") ||
                    product.contains("google_sdk") ||
                    product.contains("sdk") ||
                    product.contains("sdk_x86") ||
                    product.contains("sdk_gphone64_arm64") ||
                    product.contains("vbox86p") ||
                    product.contains("emulator") ||
                    product.contains("simulator"))
        }


    /**
     * Shows the empty state when verifiedApps is empty; otherwise it creates a fresh
     * AppListAdapter over that list, with a new LinearLayoutManager, on each call. On the
     * non-empty path it leaves the banner alone, and updateEmptyState shows it.
     */
    private fun populateList(context1: Context) {
        Log.d(ContentValues.TAG, "updateUI: Current data size: ${apps.size}")

        val pm = context1.packageManager

        pm.getInstalledApplications(PackageManager.GET_META_DATA)
        if (verifiedApps.isEmpty()) {
            emptyText.visibility = View.VISIBLE
            imgButton.visibility = View.VISIBLE
            emptyText.text = getString(R.string.empty_txt_show_msg)
            decText.visibility = View.GONE
            banner_layout.visibility = View.GONE
        } else {
            val adapter = AppListAdapter(context1, verifiedApps)
            recyclerView?.setLayoutManager(LinearLayoutManager(context1))
            recyclerView?.setHasFixedSize(true)
            recyclerView?.setAdapter(adapter)
            emptyText.visibility = View.GONE
            imgButton.visibility = View.GONE
        }
    }

    /**
     * Returns true for the three handled items and passes any other item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val dialogBuilder = MaterialAlertDialogBuilder(this)
        when (item.itemId) {
            R.id.about -> {
                dialogBuilder.setTitle("About AuthentiCheck")
                    .setMessage(
                        ("AuthentiCheck verifies the source of the Applications" +
                                " originated based on Application's signature information")
                    )
                    .setPositiveButton("OK") { dialog: DialogInterface, id: Int ->
                        this.onCancelAbout(
                            dialog,
                            id
                        )
                    }
                val alertDialog1 = dialogBuilder.create()
                alertDialog1.show()
            }
            // Refresh starts a scan, whose onAppsLoaded reloads again later, and also reloads now;
            // loadMutex makes the two loads run one after the other.
            R.id.refresh -> {
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(preferences.getLong("last_scanned", 0L))
                //Create the Scan Background Task
                PackageScanTask(this).also { bgScan ->
                    bgScan.resultListener = this
                    bgScan.execute()
                }
                // The load runs in the background and the views are updated on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    loadAppData()
                    withContext(Dispatchers.Main) {
                        updateEmptyState()
                    }
                }

                return true
            }
            R.id.wernning -> {
                dialogBuilder.setTitle(R.string.app_name)
                    .setMessage(R.string.disclaimer)
                    .setPositiveButton("OK") { dialog: DialogInterface, id: Int ->
                        this.onCancelWarning(
                            dialog,
                            id
                        )
                    }
                val alertDialog2 = dialogBuilder.create()
                alertDialog2.show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Starts a PackageScanTask with this activity as listener, so its completion reaches
     * onAppsLoaded.
     */
    private fun scheduleScan() {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(preferences.getLong("last_scanned", 0L))

        PackageScanTask(this).also { bgScan ->
            bgScan.resultListener = this
            bgScan.execute()
        }
    }

    /**
     * When the permission is granted, it stores is_real_time_service_enabled and checks item, so
     * item must be assigned before a granted result arrives; a denial only shows a toast and
     * writes nothing.
     */
    private fun onToggledRealtime(result: Boolean) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(
            this
        )
        if (result) {
            saveBooleanPref("is_real_time_service_enabled", true)
            alertDialogBuilder.setTitle("Real Time Analyzer")
                .setMessage("Realtime analyzer checks for the applications installed in real time")
                .setPositiveButton("OK") { dialog: DialogInterface, id: Int ->
                    this.onCancelRealtime(
                        dialog,
                        id
                    )
                }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
            Log.d(ContentValues.TAG, "onCreate: service starting: ")
            item.isChecked = true
        } else {
            Toast.makeText(
                this@MainAppVerifierActivity,
                "Some Functionalities may not work properly",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * apply writes in the background, so this returns before the value reaches disk.
     */
    private fun saveBooleanPref(preference_name: String, value: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(preference_name, value).apply()
    }

    private fun onCancelClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
    }

    private fun onCancelAbout(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
    }

    private fun onCancelRealtime(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
    }

    private fun onCancelWarning(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
    }

    companion object {
        /**
         * Pads the content view for the system bars and returns CONSUMED so child views receive no
         * further insets; insets must be non-null. Example on API 35 or later: a 63 px status bar
         * and a 56 dp action bar at density 2.75 (154 px) give a top padding of 217. Below API 35
         * only the bottom bar inset is applied.
         */
        fun applyWindowInsets(
            MainActivity: MainAppVerifierActivity,
            view: View?,
            insets: WindowInsetsCompat?
        ): WindowInsetsCompat {
            val barInsets: Insets = insets!!.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            val value = TypedValue()
            var toolbarHeight = 0
            // If actionBarSize cannot be resolved, toolbarHeight stays 0 and only the bar inset is
            // added.
            if (MainActivity.getTheme().resolveAttribute(
                    android.R.attr.actionBarSize,
                    value,
                    true
                )
            ) {
                toolbarHeight = TypedValue.complexToDimensionPixelSize(
                    value.data,
                    MainActivity.getResources().displayMetrics
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Pad the top by the system bar inset plus the action bar height
                view?.setPadding(0, barInsets.top + toolbarHeight, 0, barInsets.bottom)
            } else {
                // Only pad the bottom on other Android versions
                view?.setPadding(0, 0, 0, barInsets.bottom)
            }
            return WindowInsetsCompat.CONSUMED
        }


    }
}
