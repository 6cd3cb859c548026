/*
 * Room database with one CityEntity table reached through CityDao, opened as a lazily built
 * process-wide singleton. getInstance builds it from FragmentLoader's application context, seeds
 * it from RawCityOpener's stream when the file is first created, and allows main-thread queries. A
 * version change drops and recreates the data instead of migrating it.
 */
package com.zalneren.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.city.repository.CityDao
import app.city.repository.RawCityOpener
import app.city.model.CityEntity
import app.fragment.FragmentLoader
import com.text.codec.core.StringDecoder

@Database(
    entities = [CityEntity::class],
    version = 1,
    exportSchema = false
)
abstract class CityDatabase : RoomDatabase() {
    abstract fun getDao(): CityDao

    companion object {
        private val DB_NAME = StringDecoder.decode(byteArrayOf(), 41)

        private var instance: CityDatabase? = null

        @Synchronized
        fun getInstance(): CityDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    FragmentLoader.getApplication(),
                    CityDatabase::class.java,
                    StringDecoder.decode(byteArrayOf(), 240)
                )
                    .allowMainThreadQueries()
                    // Seeds the database from a prepackaged stream
                    .createFromInputStream(RawCityOpener.instance)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            // Cannot be null here, because the branch above assigned it inside the same lock.
            return instance!!
        }
    }
}
