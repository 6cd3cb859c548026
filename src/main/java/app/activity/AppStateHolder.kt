/*
 * Holds app-wide state in one lazily built instance: an enabled flag mirrored into Logger2,
 * LiveData flags for ready and started, and the current AppInfo. startSession stores the AppInfo,
 * ensures a cached sync entry, sets up routes and only then marks ready.
 */
package app.activity

import androidx.lifecycle.MutableLiveData
import app.info.stub.EmptyAppInfo
import app.sync.SyncManager
import app.info.AppInfo
import app.log.core.Logger2
import app.log.core.Logger3
import app.crypto.support.TokenStore
import app.codec.Base64DecoderKt
import com.shared.strings.codec.StringDecoder

class AppStateHolder private constructor() {

    companion object {
        /**
         * Built on first access; getInstance and instance both return this same object.
         */
        private val instanceLazy: Lazy<AppStateHolder> = lazy { AppStateHolder() }

        @JvmStatic
        fun getInstance(): AppStateHolder = instanceLazy.value

        /** Kotlin callers reach it as `AppStateHolder.instance`. */
        val instance: AppStateHolder
            @JvmName("instanceValue") get() = instanceLazy.value

        @JvmField
        val label: String = Base64DecoderKt.decode(byteArrayOf(), 190)
    }

    var enabled: Boolean = false
        set(value) {
            field = value
            Logger2.getInstance().enabled = value
        }

    val readyLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val startedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    // Başlangıçta boş AppInfo; genelde startSession ile set edilir
    var dataSource: AppInfo = EmptyAppInfo()

    /* ========== Public API ========== */

    val isReady: Boolean
        get() = readyLiveData.value ?: false

    fun startSession(dataSource: AppInfo) {
        // Returns at once once ready is true, so a second call keeps the first AppInfo.
        if (isReady) return

        Logger3.log(TokenStore, StringDecoder.decode(byteArrayOf(), 160), Base64DecoderKt.decode(byteArrayOf(), 174))

        this.dataSource = dataSource

        SyncManager.getInstance().ensureCachedEntry()

        RouteFactory.setup()

        readyLiveData.value = true

        Logger3.log(TokenStore, StringDecoder.decode(byteArrayOf(), 142), StringDecoder.decode(byteArrayOf(), 58))
    }
}
