/*
 * Provides a single shared KvStore. The companion builds one PrefsStore lazily, and that object
 * implements KvStore by sending every call through getValue() to an inner store that createValue
 * builds as a PrefsStore2. get() and default both return the same instance. The only behavior
 * added to plain delegation is that getBytes never returns null.
 */
package app.prefs

import android.os.Parcelable
import app.info.stub.LazyHolder
import com.app.text.codec.StringDecoder
import java.io.Serializable

// Forwards every call to the store that the base class creates on first use.
class PrefsStore : LazyHolder<KvStore>(), KvStore {
    companion object {
        /**
         * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls to get()
         * still create exactly one PrefsStore.
         */
        private val instanceLazy: Lazy<PrefsStore> = lazy { PrefsStore() }

        @JvmField
        val storeName: String = StringDecoder.decode(byteArrayOf(), 203)

        /** Kotlin callers reach it as `PrefsStore.default`. */
        val default: PrefsStore
            @JvmName("defaultValue") get() = resolve()

        @JvmStatic
        fun get(): PrefsStore {
            return resolve()
        }

        private fun resolve(): PrefsStore {
            return instanceLazy.value
        }
    }

    /**
     * The base class calls this to build the inner store. Every read and write below therefore
     * ends up in a PrefsStore2.
     */
    override fun createValue(): KvStore {
        return PrefsStore2()
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getValue().getBoolean(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return getValue().getFloat(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return getValue().getInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return getValue().getLong(key, defValue)
    }

    override fun getString(key: String, defValue: String): String {
        return getValue().getString(key, defValue)
    }

    override fun putParcelable(key: String, value: Parcelable) {
        getValue().putParcelable(key, value)
    }

    override fun getDouble(key: String, defValue: Double): Double {
        return getValue().getDouble(key, defValue)
    }

    override fun putBytes(key: String, value: ByteArray) {
        getValue().putBytes(key, value)
    }

    /**
     * A null result from the inner store becomes a new empty array, so a missing key reads as zero
     * bytes. Callers such as AdReport.getBytes never see null.
     */
    override fun getBytes(key: String): ByteArray {
        return getValue().getBytes(key) ?: ByteArray(0)
    }

    override fun putFloat(key: String, value: Float) {
        getValue().putFloat(key, value)
    }

    override fun putDouble(key: String, value: Double) {
        getValue().putDouble(key, value)
    }

    override fun putInt(key: String, value: Int) {
        getValue().putInt(key, value)
    }

    override fun putSerializable(key: String, value: Serializable) {
        getValue().putSerializable(key, value)
    }

    override fun putLong(key: String, value: Long) {
        getValue().putLong(key, value)
    }

    override fun <T : Parcelable?> getParcelable(key: String, type: Class<T>): T? {
        return getValue().getParcelable(key, type)
    }

    override fun clear() {
        getValue().clear()
    }

    override fun putString(key: String, value: String) {
        getValue().putString(key, value)
    }

    override fun <T : Serializable?> getSerializable(key: String, type: Class<T>): T? {
        return getValue().getSerializable(key, type)
    }

    override fun putBoolean(key: String, value: Boolean) {
        getValue().putBoolean(key, value)
    }

    override fun remove(key: String) {
        getValue().remove(key)
    }
}
