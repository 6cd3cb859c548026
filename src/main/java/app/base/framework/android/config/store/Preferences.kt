package app.base.framework.android.config.store

import com.tencent.mmkv.MMKV

/** The app's named preference stores (one MMKV file each). */
object Preferences {

    class Store internal constructor(val kv: MMKV)

    @JvmStatic
    fun open(name: String): Store = Store(MMKV.mmkvWithID(name))
}
