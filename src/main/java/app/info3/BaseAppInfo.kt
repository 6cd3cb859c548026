/*
 * Fills the app information from the running application and the platform. Names and versions come
 * from the package, device fields from Build, and the installer from the package manager. The
 * application is fetched from AppHolder on every call, so nothing is cached here. Subclasses
 * supply the remaining ids, the loading state behind the ready flag and the remote config answers.
 */
package app.info3

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import app.auth.model.ApiResponse
import app.core.AppHolder
import app.info2.AppInfo
import app.network.model.ConfigStore
import app.network.model.PrivacyConfig
import app.pkginfo.PackageUtils

/**
 * The app information read from the platform: package, version, device and installer. Subclasses give the
 * ids, the session state and the remote config answers.
 */
abstract class BaseAppInfo : AppInfo {

    /**
     * A getter rather than a stored field, so each read asks AppHolder again.
     */
    private val context: Context get() = AppHolder.getApplication()

    /** The remote config answers, latest last. */
    abstract fun getCertificateStatus(): LiveData<ApiResponse<PrivacyConfig>>

    override fun getAppName(): String = PackageUtils.getAppName(context).toString()

    override fun getAppVersion(): String = PackageUtils.getAppVersionName(context)

    override fun getVersionCode(): Int = PackageUtils.getCurrentVersionCode(context).toInt()

    /**
     * The build number is the same value as the version code.
     */
    override fun getBuildNumber(): Int = getVersionCode()

    override fun getPackageName(): String = context.packageName

    /**
     * The app id is the package name, the same value getPackageName returns.
     */
    override fun getAppId(): String = context.packageName

    override fun getEnvironment(): Int = 0

    override fun getPlatform(): String = Build.VERSION.SDK_INT.toString()

    override fun getBuildType(): String = ""

    override fun getChannel(): String = ""

    override fun getBrand(): String = Build.BRAND

    override fun getModel(): String = Build.MODEL

    override fun getManufacturer(): String = Build.MANUFACTURER

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * A null installer answer becomes an empty string, so callers never receive null.
     */
    @Suppress("DEPRECATION")
    override fun getInstallerName(): String = context.packageManager.getInstallerPackageName(context.packageName) ?: ""

    /**
     * Form-encodes the parameter as UTF-8, so for example "a b&c" becomes "a+b%26c".
     */
    override fun encodeParam(param: String): String = java.net.URLEncoder.encode(param, "UTF-8")

    /**
     * The ready flag and the loading state are the same LiveData, so observers of either see the
     * same values.
     */
    override fun getReadyFlag(): LiveData<Boolean> = getLoadingState()

    override fun getRawValue(key: String): String = ConfigStore.getRawValue(key)
}
