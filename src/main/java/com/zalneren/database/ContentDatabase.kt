/*
 * Room declaration for the CityInfo table, read through CityInfoDao. The companion's instance is
 * exposed to Java as a static field and starts as null, so readers must handle null until
 * something assigns it.
 */
package com.zalneren.database

import androidx.room.Database
import androidx.room.RoomDatabase

import app.city.dao.CityInfoDao
import app.data.entity.CityInfo
import com.text.codec.core.StringDecoder

@Database(entities = [CityInfo::class], version = 1, exportSchema = false)
abstract class ContentDatabase: RoomDatabase() {
    abstract fun getDao(): CityInfoDao

    companion object {
        private val DB_NAME = StringDecoder.decode(byteArrayOf(), 179)
        @JvmField
        var instance: ContentDatabase? = null
    }
}
