package app.info

/** Who the app is and who uses it: the data the session reports with. */
interface AppInfo {
    fun getUserId(): String
    fun getAppId(): String
    fun getChannel(): String
    fun getOaid(): String
    fun getVersion(): String
    fun getAppName(): String
    fun getAppKey(): String
    fun getSecret(): String
    fun getToken(): String
    fun getDeviceId(): String
    fun getRegion(): String
}
