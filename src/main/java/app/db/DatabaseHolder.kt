/*
 * Builds one Room database on first use, seeded from a bundled stream, and keeps it beside a live
 * almanac summary that observers share.
 */
package app.db

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.cache.source.AssetSource
import app.codec.decodeAndDecrypt
import app.fragment.FragmentLoader
import app.model3.AlmanacSummary
import com.zalneren.database.TodayHistoryDatabase

object DatabaseHolder {
    /**
     * A getter, so the name is decoded again on each read rather than stored once.
     */
    private val DB_NAME: String
        get() = decodeAndDecrypt(byteArrayOf(),7)

    // Reuses the shared instance if one exists, otherwise builds it from the bundled asset
    val database: Lazy<TodayHistoryDatabase> = lazy {
        val context = FragmentLoader.getApplication()
        // The built database is written back to instance so later lookups reuse it, and a version
        // change with no migration drops and recreates the tables.
        TodayHistoryDatabase.instance ?: Room.databaseBuilder(
            context.applicationContext,
            TodayHistoryDatabase::class.java,
            DB_NAME
        )
            .allowMainThreadQueries()
            .createFromInputStream(AssetSource.loadedNames)
            .fallbackToDestructiveMigration()
            .build().also { TodayHistoryDatabase.instance = it }
    }

    /**
     * Starts empty, so observers get nothing until some caller posts a summary.
     */
    val appLiveData = MutableLiveData<AlmanacSummary>()
}
