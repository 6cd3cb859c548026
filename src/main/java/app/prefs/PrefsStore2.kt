/*
 * Persists primitive values, strings, byte arrays and Gson-converted objects in one private
 * SharedPreferences file, implementing KvStore. Reads go straight to the lazily opened
 * preferences, while every write goes through a single shared editor and is applied at once.
 * Doubles and byte arrays are kept as strings, and objects as JSON strings, so the matching getter
 * must be used to turn them back.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import app.crypto.support.ApplicationHolder
import app.crypto.support.GsonHelper
import app.crypto.support.TokenStore
import app.log.core.log
import app.strings.builder.codec.BuilderStringDecryptor
import app.strings.decode.codec.impl.StringDecryptor
import com.stringcodec.runtime.decoder.StringDecoder
import java.io.Serializable

class PrefsStore2 : KvStore {

    /**
     * Opened on first use from ApplicationHolder's application, so that holder needs its
     * application set before any get or put here.
     */
    private val preferences: SharedPreferences by lazy {
        ApplicationHolder.instance.application
            .getSharedPreferences(StringDecryptor.decrypt(byteArrayOf(), 101), Context.MODE_PRIVATE)
    }

    /**
     * One editor is reused for every write, and each put calls apply() right away, so no change is
     * left pending between calls.
     */
    private val editor: SharedPreferences.Editor by lazy {
        preferences.edit()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        // Falls back to defaultValue if the stored string comes back null, which keeps the return
        // type non-null.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * Reads the JSON string saved by putSerializable and has GsonHelper turn it back into an
     * instance of c.
     */
    override fun <T : Serializable?> getSerializable(key: String, c: Class<T>): T? {
        val string = getString(key)
        return GsonHelper.instance.fromJson2(string, c)
    }

    override fun clear() {
        editor.clear().apply()
    }

    override fun putParcelable(key: String, parcelable: Parcelable) {
        val json = GsonHelper.instance.toJson2(parcelable)
        // When toJson2 gives null, nothing is written, so any earlier value under key stays, and a
        // message with the object's text is logged through TokenStore instead.
        if (json != null) {
            putString(key, json)
        } else {
            val tag = StringDecoder.decode(byteArrayOf(), 49)
            val builder = StringBuilder()
                .append(StringDecryptor.decrypt(byteArrayOf(), 216))
                .append(parcelable)
            TokenStore.instance.log(tag, BuilderStringDecryptor.appendAndBuild(byteArrayOf(), 240, builder))
        }
    }

    override fun <T : Parcelable?> getParcelable(key: String, c: Class<T>): T? {
        val string = getString(key)
        return GsonHelper.instance.fromJson2(string, c)
    }

    override fun putDouble(key: String, defaultValue: Double) {
        // SharedPreferences has no double type, so it is stored as a string
        putString(key, defaultValue.toString())
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        val string = getString(key, "")
        // A missing or empty string yields defaultValue. Text such as "2.5" parses to 2.5, while
        // text that cannot be parsed, like "x", also yields defaultValue.
        return if (string.isNotEmpty()) {
            string.toDoubleOrNull() ?: defaultValue
        } else {
            defaultValue
        }
    }

    override fun putInt(key: String, defaultValue: Int) {

        editor.putInt(key, defaultValue).apply()
    }

    override fun putString(key: String, value: String) {
        editor.putString(key, value).apply()
    }

    override fun putBoolean(key: String, defaultValue: Boolean) {
        editor.putBoolean(key, defaultValue).apply()
    }

    override fun putFloat(key: String, defaultValue: Float) {
        editor.putFloat(key, defaultValue).apply()
    }

    override fun putBytes(key: String, bytes: ByteArray) {
        // ISO-8859-1 maps each byte value 0..255 to exactly one char, so the bytes survive the
        // trip through a string unchanged.
        putString(key, String(bytes, Charsets.ISO_8859_1))
    }

    override fun getBytes(key: String): ByteArray? {
        val string = getString(key, "")
        // An empty string, whether missing or stored, gives null, so an empty array saved by
        // putBytes reads back as null.
        return if (string.isNotEmpty()) {
            string.toByteArray(Charsets.ISO_8859_1)
        } else {
            null
        }
    }

    override fun putSerializable(key: String, serializable: Serializable) {
        val json = GsonHelper.instance.toJson2(serializable)
        // Follows the same path as putParcelable: the JSON is stored on success, and otherwise the
        // old value is kept and a message is logged.
        if (json != null) {
            putString(key, json)
        } else {
            val tag = StringDecoder.decode(byteArrayOf(), 239)
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 58)).append(serializable)
            TokenStore.instance.log(tag, BuilderStringDecryptor.appendAndFinish(byteArrayOf(), 76, builder))
        }
    }

    override fun remove(key: String) {
        // Removal goes through the shared editor and is applied immediately, like the puts.
        editor.remove(key).apply()
    }

    override fun putLong(key: String, defaultValue: Long) {
        editor.putLong(key, defaultValue).apply()
    }

    companion object NoInstance {
        private val DEFAULT_NAME = StringDecryptor.decrypt(byteArrayOf(), 120)
        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), 40)
    }

}
