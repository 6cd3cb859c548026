/*
 * Stores boolean flags and long timestamps in one private SharedPreferences file, one key per
 * value. getInstance builds the single instance from the application on its first call. Reads
 * return false or 0 when a key was never written. Writes go through apply, so later reads in the
 * process see the new value at once while the disk write is queued. lazyInstance, getLazyInstance
 * and readCounter all return that same instance.
 */
package app.settings2

import android.content.Context
import android.content.SharedPreferences
import app.core.AppHolder

/** The settings switches' stored state: on/off flags and the times a timed switch was turned on (0 when off). */
class TsUtils private constructor(private val prefs: SharedPreferences) {

    fun readFlagOne(): Boolean = prefs.getBoolean(FLAG_ONE, false)

    fun writeFlagOne(value: Boolean) = prefs.edit().putBoolean(FLAG_ONE, value).apply()

    fun readFlagFour(): Boolean = prefs.getBoolean(FLAG_FOUR, false)

    fun writeFlagFour(value: Boolean) = prefs.edit().putBoolean(FLAG_FOUR, value).apply()

    fun readTimestampOne(): Long = prefs.getLong(TIMESTAMP_ONE, 0L)

    fun writeTimestampOne(value: Long) = prefs.edit().putLong(TIMESTAMP_ONE, value).apply()

    fun readTimestampThree(): Long = prefs.getLong(TIMESTAMP_THREE, 0L)

    fun writeTimestampThree(value: Long) = prefs.edit().putLong(TIMESTAMP_THREE, value).apply()

    fun readFlagTwo(): Boolean = prefs.getBoolean(FLAG_TWO, false)

    fun writeFlagTwo(value: Boolean) = prefs.edit().putBoolean(FLAG_TWO, value).apply()

    fun readFlagThree(): Boolean = prefs.getBoolean(FLAG_THREE, false)

    fun writeFlagThree(value: Boolean) = prefs.edit().putBoolean(FLAG_THREE, value).apply()

    fun writeTimestampFour(value: Long) = prefs.edit().putLong(TIMESTAMP_FOUR, value).apply()

    fun writeTimestampFive(value: Long) = prefs.edit().putLong(TIMESTAMP_FIVE, value).apply()

    companion object {
        private const val NAME = "ts_utils"
        private const val FLAG_ONE = "flag_one"
        private const val FLAG_FOUR = "flag_four"
        private const val TIMESTAMP_ONE = "timestamp_one"
        private const val TIMESTAMP_THREE = "timestamp_three"
        private const val FLAG_TWO = "flag_two"
        private const val FLAG_THREE = "flag_three"
        private const val TIMESTAMP_FOUR = "timestamp_four"
        private const val TIMESTAMP_FIVE = "timestamp_five"

        @Volatile
        private var instance: TsUtils? = null

        @JvmStatic
        fun getInstance(): TsUtils = instance ?: synchronized(this) {
            instance ?: TsUtils(AppHolder.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE))
                .also { instance = it }
        }

        /** The same store, under the names the consent and settings pages reach it by (as [Settings2]). */
        val lazyInstance: TsUtils
            // The renamed getter avoids a clash with getLazyInstance below, which would otherwise
            // have the same JVM name and signature.
            @JvmName("lazyInstanceValue") get() = getInstance()

        @JvmStatic
        fun getLazyInstance(): TsUtils = getInstance()

        @JvmStatic
        fun readCounter(): TsUtils = getInstance()
    }
}
