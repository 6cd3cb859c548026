/*
 * Collects device and install facts: the ROM version from the brand strategy, the build time, the
 * first supported ABI and the app's first install time. It is a lazily created singleton with no
 * state.
 */
package app.device.info

import android.content.Context
import android.os.Build
import brand.strategy.BrandStrategy

/** The device and install facts the start-up report sends. */
class DeviceInfo private constructor() {

    fun getRomVersion(): String = BrandStrategy.forCurrentBrand().version

    fun getBuildDate(): Long = Build.TIME

    /**
     * Gives an empty string when the device lists no ABIs.
     */
    fun getPrimaryAbi(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    /**
     * Gives 0 when the package lookup throws.
     */
    fun getFirstInstallTime(context: Context): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: Exception) {
        0L
    }

    companion object {
        @JvmStatic
        val instance: DeviceInfo by lazy { DeviceInfo() }
    }
}
