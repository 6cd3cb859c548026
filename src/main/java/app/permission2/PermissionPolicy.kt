package app.permission2

import android.content.Context

/** Whether start-up is held back on this device: a device the app can't identify (no device id) is denied. */
class PermissionPolicy private constructor() {

    fun isDenied(context: Context, deviceId: String?): Boolean = deviceId.isNullOrBlank()

    companion object {
        @JvmStatic
        val instance: PermissionPolicy by lazy { PermissionPolicy() }
    }
}
