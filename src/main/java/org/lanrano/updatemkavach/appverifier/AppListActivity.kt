/*
 * Lists the apps of one category that are stored in a local Room database, are installed on the
 * device and are marked "Enable". It also hands an "uninstall" intent on to the system delete
 * screen. The category comes from the launching intent. onResume and onAppsLoaded both run
 * loadFilteredApps, which fetches every stored row and then filters it by category, and then pass
 * the result to updateUi. updateUi drops rows that are not installed or not enabled and sets a new
 * adapter. The database is opened in onCreate and closed in onDestroy, after the coroutine scope
 * has been cancelled.
 */
package org.lanrano.updatemkavach.appverifier

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.db.AppDao
import app.db.AppInfo
import app.scan.AppListAdapter
import app.scan.AppsLoadedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.*
import org.lanrano.updatemkavach.R
import org.lanrano.updatemkavach.database.AppDatabase
import org.json.JSONArray

class AppListActivity : AppCompatActivity() , AppsLoadedListener {

    private var recyclerView: RecyclerView? = null


    companion object {
        /**
         * These companion lists belong to the class rather than to an instance, so they outlive
         * each activity. onAppsLoaded only ever appends to loadedApps and never clears it.
         */
        var loadedApps: MutableList<AppInfo?> = ArrayList()
        var categoryJson = JSONArray()
        var labelJson = JSONArray()
        var cachedNames: MutableList<String?> = ArrayList()

        var selectedApps: MutableList<String?> = ArrayList()
    }

    /**
     * Only onCreate sets this, from the intent extra, so it stays fixed for the life of the
     * activity.
     */
    var category: String = "finance"
        private set
    private lateinit var apps: List<AppInfo>
    private lateinit var db: AppDatabase
    private lateinit var dao: AppDao
    /**
     * This scope is tied to the main thread and cancelled in onDestroy, which also cancels any
     * load that onResume started.
     */
    private val scope = MainScope()

    override fun onSupportNavigateUp(): Boolean {
       finish()
        return true
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_app_list)

        setTitle(R.string.app_verifier)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.mipmap.mkavach)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        apps = mutableListOf()

        // Check intent for category extra
        if (intent.hasExtra("category")) {
            val category = intent.getStringExtra("category")
            // A missing or empty extra keeps the default "finance"; "All" turns the category
            // filter in loadFilteredApps off.
            if (category != null && category.isNotEmpty()) {
                this.category = category
            }
        }

        recyclerView = findViewById(R.id.app_recycler)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // onCreate runs before onStart and onResume, so the lateinit db and dao are set before
        // loadFilteredApps first reads them.
        db = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "app-info").build()
        dao = db.appDao()

        val fab:FloatingActionButton = findViewById(R.id.fab);
        fab.setOnClickListener { view ->
            showDisclaimerDialog(view)
        }


    }

    private fun showDisclaimerDialog(view: View){
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.disclaimer)).setPositiveButton("OK") { dialog, _ ->
            // Dismiss the dialog when the OK button is clicked
            dialog.cancel()
        }
        // Create and show the dialog
        val alertDialog = builder.create()
        alertDialog.show()
    }




    /**
     * Each call builds a new adapter from scratch instead of updating the old one. A null list
     * gives an empty screen. The status check is case-sensitive, so a row with status "enable" is
     * dropped.
     */
    private fun updateUi(data: List<AppInfo>?) {
        Log.d(ContentValues.TAG, "updateUI: Current data size: " + data?.size)

        // Keep only apps that are installed on the device and marked as enabled
        val filteredData: MutableList<AppInfo?> = mutableListOf()
        // The installed list is fetched once per call and then scanned for each row, rather than
        // asking the package manager about each app.
        val currentApps: List<String> = getInstalledPackageNames()
        if (data != null) {
            for (app in data) {
                if (app.packageName in currentApps && app.status.equals("Enable")) {
                    filteredData.add(app)
                }
            }
        }

        val adapter = AppListAdapter(
            this,
            filteredData
        )
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setAdapter(adapter)

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        })
    }


    private fun getInstalledPackageNames(): List<String> {
        val packageManager = packageManager
        // Flags of 0 ask for basic ApplicationInfo only; just the package names are kept.
        return packageManager.getInstalledApplications(0).map { it.packageName }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Replaces apps with the stored rows whose category exactly equals this.category (all rows for
     * "All"). The filter runs only after await, so it always sees the freshly fetched list.
     */
    private suspend fun loadFilteredApps() {
        // coroutineScope does not return until the async child finishes, so callers see the
        // filtered apps when this function returns.
        coroutineScope {
            val job = async {
                apps = dao.getAll()
                Log.d(ContentValues.TAG, "Fetched apps from DB: ${apps.size}")
                apps.forEach { app ->
                    Log.d(ContentValues.TAG, "App: ${app.appName}, Category: ${app.category}")
                }
            }
            job.await()
            // Keep only apps of the selected category
            apps = apps.filter { category == "All" || it.category == category }.toList()
        }
    }


    protected override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled before the database is closed, so coroutines from this scope are
        // told to stop before the database is released.
        scope.cancel()
        db.close()
    }


    override fun onAppsLoaded(apps: List<AppInfo>?) {
        // Add loaded apps to the global loadedApps list
        if (apps != null) {
            // A null argument adds nothing, but the database is still queried and the list still
            // redrawn.
            loadedApps.addAll(apps)
        }

        // Load filtered apps in a coroutine
        runBlocking {
            // runBlocking holds the calling thread until the IO-dispatched query and filter
            // finish, so updateUi below reads the new apps.
            withContext(Dispatchers.IO) { // Use Dispatchers.IO for database calls
                loadFilteredApps()
            }
        }

        // Update UI with filtered apps
        updateUi(this.apps)
    }


    override fun onResume() {
        super.onResume()
        // This runs every time the activity comes back to the front, for example after the delete
        // screen closes. Because updateUi checks the installed packages again, an app that has
        // just been removed drops out of the list.
        scope.launch(Dispatchers.IO) {
            loadFilteredApps()
            withContext(Dispatchers.Main) {
                updateUi(apps) // Update UI on the main thread after fetching data
            }
        }

    }


    /**
     * The delete screen's result is only logged; the list is refreshed by onResume, not here.
     */
    private fun onUninstallResult(result: ActivityResult) {
    Log.d(ContentValues.TAG, "result code : " +result)
        if (result.resultCode == Activity.RESULT_OK) {
            // the returned data is read but not used further
            result.data
        }
    }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onUninstallResult(result)
    }


    override fun onStart() {
        super.onStart();

        // An intent with no action skips all of this.
        if (intent.action!=null) {
            Log.d(ContentValues.TAG, "onStart: action 1 "+intent.action)
            if (intent.action == "uninstall") {
                Log.d(ContentValues.TAG, "onStart: action 2 "+intent.action)
                val deleteIntent: Intent = Intent(Intent.ACTION_DELETE)
                // The delete intent takes its target from the intent's data URI, not from the
                // package_name extra.
                deleteIntent.data = intent.data
                // The action is cleared so that a later onStart on the same intent, such as on
                // return from the delete screen, does not launch the delete screen again.
                intent.action = null
                try {
                    val packageName: String? = intent.getStringExtra("package_name")
                    // This check guards only the lookup below. When package_name is missing, the
                    // lookup is skipped but the delete screen is still launched.
                    if (packageName!=null)
                    // From Android 13 (TIRAMISU) the flags are passed as an ApplicationInfoFlags
                    // object; older versions take an int.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The lookup's result is discarded; it serves to throw
                        // NameNotFoundException for a package that is not installed, which jumps
                        // to the catch and skips the launch.
                        packageManager.getApplicationInfo(
                            packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                        )
                    } else {
                        packageManager.getApplicationInfo(
                            packageName, PackageManager.GET_META_DATA
                        )
                    }
                    Log.d(ContentValues.TAG, "onStart: action 3 "+intent.action)

                    resultLauncher.launch(
                        deleteIntent
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    Log.d(ContentValues.TAG, "onStart: action 4 "+intent.action)
                }
            }
        }
    }


}
