/*
 * Finds the running process's name by trying, in order, the platform call on API 28 and later, a
 * reflective static call, a file read and a scan of running processes, keeping the first non-empty
 * answer. Each private reader returns an empty string on failure so that the next one is tried.
 * isMainProcess compares the result with the package name, and getProcessSuffix extracts the part
 * after a colon.
 */
package app.crypto.support

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import app.codec.decodeAndDecrypt
import com.text.codec.decode.StringDecoder
import java.io.FileInputStream

/**
 * 进程相关
 */
object ProcessUtils {
    private val PROP_NAME = StringDecoder.decode(byteArrayOf(), 147)
    /**
     * Loads the class without initializing it and invokes a declared no-argument method with a
     * null receiver, so that method must be static; a non-String result or any Throwable gives an
     * empty string.
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun readProcessNameReflect(): String {
        try {
            val clazz: Class<*> = Class.forName(
                StringDecoder.decode(byteArrayOf(), 108),
                false,
                Application::class.java.classLoader
            )
            val method = clazz.getDeclaredMethod(decodeAndDecrypt(byteArrayOf(), 15))
            method.isAccessible = true
            val `object` = method.invoke(null)
            if (`object` is String) {
                return `object`
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }


    private fun getProcessNameByPid(): String {
        val pid = Process.myPid()
        val activityManager = ApplicationHolder.instance.context
            .getSystemService(StringDecoder.decode(byteArrayOf(), 38)) as ActivityManager? ?: throw NullPointerException(decodeAndDecrypt(byteArrayOf(), 215))
        val processInfoList = activityManager.runningAppProcesses
        var processName: String? = null
        if (processInfoList != null) {
            // The whole list is scanned, so if several entries share the pid the last one wins.
            for (processInfo in processInfoList) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName
                }
            }
        }
        return if (processName.isNullOrEmpty()) {
            ""
        } else {
            processName
        }
    }

    private fun readProcessNameFromFile(): String {
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(StringDecoder.decode(byteArrayOf(), 251))
            val buffer = ByteArray(256)
            var position = 0
            var current: Int
            // Reads byte by byte until end of stream or a zero byte; a name over 256 bytes
            // overruns the buffer, and the caught exception makes the method return an empty
            // string.
            while (inputStream.read().also { current = it } > 0) {
                buffer[position] = current.toByte()
                position++
            }
            return String(buffer, 0, position, Charsets.UTF_8)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            inputStream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return ""
    }


    fun getProcessSuffix(processName: String):String {
        if (processName.isEmpty()) {
            return ""
        }
        val pos = processName.indexOf(':')
        // A colon at index 0 is ignored, so pkg:push gives push while :push gives an empty string.
        return if (pos > 0) {
            processName.substring(pos + 1)
        } else {
            ""
        }
    }

    fun isMainProcess(context: Context): Boolean {
        return getCurrentProcessName() == context.packageName
    }

    fun getCurrentProcessName(): String {
        // The platform names the process itself from API 28 on.
        if (android.os.Build.VERSION.SDK_INT >= 28 && !Application.getProcessName().isNullOrEmpty()) {
            return Application.getProcessName()
        }
        var processName = readProcessNameReflect()
        if (processName.isNotEmpty()) {
            return processName
        }
        processName = readProcessNameFromFile()
        if (processName.isNotEmpty()) {
            return processName
        }
        return getProcessNameByPid()
    }
}
