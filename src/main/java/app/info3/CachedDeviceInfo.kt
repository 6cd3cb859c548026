/*
 * Answers the session's app information on each call from AppBootstrap, DeviceInfo and the default
 * locale, keeping no copy of its own.
 */
package app.info3

import app.bootstrap.AppBootstrap
import app.info.AppInfo
import com.bellanix.device.DeviceInfo
import java.util.Locale

/** The session's app information, read from what the app and the device keep. */
class CachedDeviceInfo : AppInfo {
    override fun getUserId(): String = DeviceInfo.getPersistentId()
    override fun getAppId(): String = AppBootstrap.appId
    override fun getChannel(): String = AppBootstrap.channel
    override fun getOaid(): String = AppBootstrap.oaid
    override fun getVersion(): String = AppBootstrap.appVersion
    override fun getAppName(): String = AppBootstrap.appName
    /**
     * The app key returns the same value as the app id.
     */
    override fun getAppKey(): String = AppBootstrap.appId
    /**
     * The secret is always an empty string.
     */
    override fun getSecret(): String = ""
    override fun getToken(): String = DeviceInfo.getDeviceToken()
    override fun getDeviceId(): String = DeviceInfo.getDeviceId2()
    /**
     * The region is the default locale's country code, for example "CN" for zh_CN. It is empty
     * when the locale names no country.
     */
    override fun getRegion(): String = Locale.getDefault().country
}
