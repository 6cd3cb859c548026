/*
 * Registers a DRouter Bootstrap service whose init starts an activity through UiUtils, with the
 * target computed at call time by decodeAndDecrypt.
 */
package app.city.launcher

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.util.UiUtils
import app.city.launcher.api.Bootstrap
import app.codec.decodeAndDecrypt
import com.didi.drouter.annotation.Service

@Service(cache = 2, function = [Bootstrap::class])
class CityLauncher : Bootstrap {

    init {
        MutableLiveData<Any>()
    }

    override fun init(context: Context) {
        UiUtils.startActivity(context, decodeAndDecrypt(byteArrayOf(), 139))
    }
}
