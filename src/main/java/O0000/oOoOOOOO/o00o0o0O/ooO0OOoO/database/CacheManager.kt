/*
 * Stores typed values in a Room key-value table and offers the same reads and writes three ways:
 * blocking calls on the object, suspend wrappers in Coroutines, and RxJava wrappers in
 * RouteFactory. Both wrapper classes delegate every call back to the object's blocking methods.
 * Those methods all go through the lazily created dao, so the database is built on first access
 * from any of the three paths. Keys can be composed with buildKey or shortened with hashKey before
 * use. Each put writes a fresh entry stamped with the current time, and reads fall back to a
 * default when no entry exists.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database

import android.content.Context
import androidx.room.Room
import app.core.AppHolder
import app.security.text.codec.core.StringCodec
import com.zalneren.database.KvDatabase2
import com.google.gson.Gson
import com.guard.strings.core.StringDecoder
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.toByteString

object CacheManager {

    /**
     * Reduces any string to exactly 8 lowercase hex digits by splitting its 32-bit hashCode
     * big-endian into four bytes and hex-encoding them. For example, "a" hashes to 97, giving
     * bytes 00 00 00 61 and the key "00000061"; a hash of -1 gives "ffffffff".
     */
    @JvmStatic
    fun hashKey(raw: String): String {
        val hashCode = raw.hashCode()
        // toByte keeps only the low 8 bits of each shifted value, so each byte holds one slice of
        // the hash regardless of sign.
        val bytes = byteArrayOf((hashCode ushr 24).toByte(), (hashCode ushr 16).toByte(), (hashCode ushr 8).toByte(), hashCode.toByte())
        return bytes.toByteString().hex()
    }

    /**
     * Joins the parts with colons and drops subKey when it is null or empty. For example, ("user",
     * "id") gives "user:id", and ("user", "id", "x") gives "user:id:x".
     */
    @JvmStatic
    fun buildKey(scope: String, key: String, subKey: String? = null): String =
        if (subKey.isNullOrEmpty()) "$scope:$key" else "$scope:$key:$subKey"

    @JvmField
    val storeName: String = StringDecoder.decode(byteArrayOf(), 232)

    /**
     * Read on every access rather than cached, so the builder gets whatever application AppHolder
     * holds when the database is first built.
     */
    private val context: Context
        get() = AppHolder.instance.application

    /**
     * Runs once, on the first dao access. Multi-instance invalidation lets Room instances on the
     * same file in other processes see writes, and the registered migration is applied to an older
     * schema it covers.
     */
    private val database: KvDatabase2 by lazy {
        Room.databaseBuilder(
            context,
            KvDatabase2::class.java,
            StringCodec.decodeAndDecrypt(byteArrayOf(), 250)
        )
            .enableMultiInstanceInvalidation()
            .addMigrations(KvMigration1To2())
            .build()
    }

    /**
     * Touching this forces the database builder to run, so the first call from any path pays that
     * cost.
     */
    val dao: KvDao by lazy {
        database.kvDao()
    }

    /**
     * Looked up on each use rather than stored in this object.
     */
    private val gson: Gson
        get() = AppHolder.instance.contextProvider.gson

    /**
     * These calls block. Room rejects queries on the main thread unless the builder allows them,
     * and this builder does not.
     */
    fun getEntry(key: String): KvEntry? =
        dao.getByKey(key)

    /**
     * Returns "" both when no entry exists and when the entry has no text.
     */
    fun getString(key: String): String =
        dao.getByKey(key)?.text.orEmpty()

    fun getInt(key: String, defaultValue: Int = 0): Int =
        dao.getByKey(key)?.number ?: defaultValue

    fun getLong(key: String, defaultValue: Long = 0L): Long =
        dao.getByKey(key)?.amount ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        dao.getByKey(key)?.isFlag ?: defaultValue

    /**
     * Builds a new entry carrying only this typed field plus timestamps, with createdAt equal to
     * updatedAt, then upserts and returns it. The returned object holds no values read from an
     * earlier row.
     */
    fun putString(key: String, value: String): KvEntry {
        val now = System.currentTimeMillis()
        return KvEntry(key = key).apply {
            text = value
            createdAt = now
            updatedAt = now
        }.also {
            dao.upsert(it)
        }
    }

    fun putInt(key: String, value: Int): KvEntry {
        val now = System.currentTimeMillis()
        return KvEntry(key = key).apply {
            number = value
            createdAt = now
            updatedAt = now
        }.also {
            dao.upsert(it)
        }
    }

    fun putLong(key: String, value: Long): KvEntry {
        val now = System.currentTimeMillis()
        return KvEntry(key = key).apply {
            amount = value
            createdAt = now
            updatedAt = now
        }.also {
            dao.upsert(it)
        }
    }

    fun putBoolean(key: String, value: Boolean): KvEntry {
        val now = System.currentTimeMillis()
        return KvEntry(key = key).apply {
            isFlag = value
            createdAt = now
            updatedAt = now
        }.also {
            dao.upsert(it)
        }
    }

    /**
     * CharSequence values are stored verbatim so a string is not wrapped in JSON quotes. Anything
     * else goes through Gson; for example, listOf(1, 2) is stored as "[1,2]".
     */
    fun putObject(key: String, value: Any): KvEntry {
        val json = if (value is CharSequence) {
            value.toString()
        } else {
            gson.toJson(value)
        }
        return putString(key, json)
    }

    /**
     * Builds a key-only entry for the DAO and reports true only when it says at least one row was
     * removed.
     */
    fun delete(key: String): Boolean =
        dao.delete(KvEntry(key = key)) > 0

    val coroutines: Coroutines by lazy {
        Coroutines()
    }

    /**
     * Each method runs the blocking call on Dispatchers.IO via withContext and suspends the caller
     * until it returns. Exceptions thrown by the DAO propagate to the caller.
     */
    class Coroutines {
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        private val job: CompletableJob = Job()
        /**
         * Because this context carries job, each withContext block runs with job as its parent
         * job.
         */
        private val context: CoroutineContext = dispatcher + job
        private val scope: CoroutineScope = CoroutineScope(context)

        suspend fun getEntry(key: String): KvEntry? =
            withContext(context) { CacheManager.getEntry(key) }

        suspend fun getString(key: String): String =
            withContext(context) { CacheManager.getString(key) }

        suspend fun getInt(key: String, defaultValue: Int = 0): Int =
            withContext(context) { CacheManager.getInt(key, defaultValue) }

        suspend fun getLong(key: String, defaultValue: Long = 0L): Long =
            withContext(context) { CacheManager.getLong(key, defaultValue) }

        suspend fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
            withContext(context) { CacheManager.getBoolean(key, defaultValue) }

        suspend fun putString(key: String, value: String): KvEntry =
            withContext(context) { CacheManager.putString(key, value) }

        suspend fun putInt(key: String, value: Int): KvEntry =
            withContext(context) { CacheManager.putInt(key, value) }

        suspend fun putLong(key: String, value: Long): KvEntry =
            withContext(context) { CacheManager.putLong(key, value) }

        suspend fun putBoolean(key: String, value: Boolean): KvEntry =
            withContext(context) { CacheManager.putBoolean(key, value) }

        suspend fun putObject(key: String, value: Any): KvEntry =
            withContext(context) { CacheManager.putObject(key, value) }

        suspend fun delete(key: String): Boolean =
            withContext(context) { CacheManager.delete(key) }
    }

    /**
     * Returns the same lazily created instance as async.
     */
    fun rx(): RouteFactory = async

    val async: RouteFactory by lazy {
        RouteFactory()
    }

    /**
     * Every method is deferred: nothing touches the database until subscription, and subscribeOn
     * moves the blocking call onto the io scheduler. DAO exceptions arrive through onError.
     */
    class RouteFactory {
        private val ioScheduler: Scheduler
            get() = Schedulers.io()

        // Completes without a value when no entry exists for the key.
        fun getEntry(key: String): Maybe<KvEntry> =
            Maybe.create<KvEntry> { emitter ->
                val entry = CacheManager.getEntry(key)
                // Maybe fits here because the lookup may yield null, which Single.fromCallable
                // would signal as an error. No signal is sent if the subscriber disposed during
                // the lookup.
                if (!emitter.isDisposed) {
                    if (entry != null) {
                        emitter.onSuccess(entry)
                    } else {
                        emitter.onComplete()
                    }
                }
            }.subscribeOn(ioScheduler)

        /**
         * The underlying getString never returns null, so Single is used and a missing entry emits
         * "".
         */
        fun getString(key: String): Single<String> =
            Single.fromCallable { CacheManager.getString(key) }
                .subscribeOn(ioScheduler)

        fun getInt(key: String, defaultValue: Int = 0): Single<Int> =
            Single.fromCallable { CacheManager.getInt(key, defaultValue) }
                .subscribeOn(ioScheduler)

        fun getLong(key: String, defaultValue: Long = 0L): Single<Long> =
            Single.fromCallable { CacheManager.getLong(key, defaultValue) }
                .subscribeOn(ioScheduler)

        fun getBoolean(key: String, defaultValue: Boolean = false): Single<Boolean> =
            Single.fromCallable { CacheManager.getBoolean(key, defaultValue) }
                .subscribeOn(ioScheduler)

        fun putString(key: String, value: String): Single<KvEntry> =
            Single.fromCallable { CacheManager.putString(key, value) }
                .subscribeOn(ioScheduler)

        fun putInt(key: String, value: Int): Single<KvEntry> =
            Single.fromCallable { CacheManager.putInt(key, value) }
                .subscribeOn(ioScheduler)

        fun putLong(key: String, value: Long): Single<KvEntry> =
            Single.fromCallable { CacheManager.putLong(key, value) }
                .subscribeOn(ioScheduler)

        fun putBoolean(key: String, value: Boolean): Single<KvEntry> =
            Single.fromCallable { CacheManager.putBoolean(key, value) }
                .subscribeOn(ioScheduler)

        fun putObject(key: String, value: Any): Single<KvEntry> =
            Single.fromCallable { CacheManager.putObject(key, value) }
                .subscribeOn(ioScheduler)

        /**
         * Emits false rather than an error when no row was removed.
         */
        fun delete(key: String): Single<Boolean> =
            Single.fromCallable { CacheManager.delete(key) }
                .subscribeOn(ioScheduler)
    }
}
