package app.session.bridge

import com.bellanix.device.DeviceInfo

/** The user's session: started once the app is set up, restarted after consent; holds the device token. */
object SessionBridge {
    /** Callers reach the object as `SessionBridge.getInstance`. */
    val getInstance: SessionBridge get() = this

    private var started = false
    private var token = ""

    @JvmStatic
    fun start() {
        if (started) return
        started = true
        token = DeviceInfo.getDeviceToken()
    }

    @JvmStatic
    fun restart() {
        started = false
        start()
    }

    @JvmStatic
    fun getUserToken(): String = token
}
