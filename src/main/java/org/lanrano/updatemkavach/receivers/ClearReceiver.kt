/*
 * On a "ClearDatabase" broadcast, opens the "app-info" Room database and empties the old-app table
 * on a background IO coroutine. The database is then closed whether or not the clear succeeds.
 */
package org.lanrano.updatemkavach.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.room.Room
import app.db.OldAppDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanrano.updatemkavach.database.AppDatabase

class ClearReceiver : BroadcastReceiver() {
    lateinit var oldAppDao: OldAppDao
    lateinit var db: AppDatabase
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, or a null action, leaves the database untouched.
        if (intent.action.equals("ClearDatabase")) {
            Log.d("ContentValues", "onReceive: ${intent.action}")
            db = Room
                .databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app-info"
                )
                .build()
            oldAppDao = db.oldAppDao()
            // A local copy ensures the close reaches this broadcast's instance even if a later
            // broadcast reassigns db.
            val openedDb = db
            // Room rejects main-thread queries by default, so clearAll runs on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    clearOldApps()
                } finally {
                    openedDb.close()
                }
            }
        }
    }

    private fun clearOldApps() {
        oldAppDao.clearAll()
    }
}
