package device.security

import android.os.Build
import java.io.File

/** Device checks the consent flow makes before it prompts: su binary, test-keys build, emulator build, all. */
object EnvironmentChecker {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su")

    fun isNotRootUser(): Boolean = suPaths.none { File(it).exists() }

    fun isSafeFromRoot(): Boolean = Build.TAGS?.contains("test-keys") != true

    fun passesEmulatorCheck(): Boolean =
        !(Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu")

    fun passesSecurityCheck(): Boolean = isSafeFromRoot() && isNotRootUser() && passesEmulatorCheck()
}
