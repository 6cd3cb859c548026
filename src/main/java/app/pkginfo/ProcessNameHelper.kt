package app.pkginfo

import android.content.Context
import android.os.Process
import app.textbuilder.BuilderStringDecryptor
import java.io.File
import okio.buffer
import okio.source

/**
 * 进程名称获取工具类
 *
 * 提供获取 Android 系统中当前进程名称的方法。
 */
object ProcessNameHelper {

    /**
     * 截取第一个冒号后的进程名称
     *
     * 例如: "com.example.app:service" -> "service"
     *
     * @param fullProcessName 完整的进程名称
     * @return 冒号后的部分,如果没有冒号则返回空字符串
     */
    fun substringAfterColon(fullProcessName: String): String {
        return fullProcessName.indexOf(':').takeIf { it > 0 }
            ?.let { fullProcessName.substring(it + 1) }
            ?: ""
    }

    /**
     * 判断指定的进程名是否与应用包名不同
     *
     * @param context 应用上下文
     * @param processName 进程名称
     * @return 如果包名与指定进程名不同返回 true,否则返回 false
     */
    fun isOtherProcess(context: Context, processName: String): Boolean {
        return context.packageName != processName
    }

    /**
     * 获取当前进程名称
     *
     * 通过进程 PID 获取对应的进程名称
     *
     * @return 当前进程名称
     */
    fun getCurrentProcessName(): String {
        // The platform names the process itself from API 28 on.
        if (android.os.Build.VERSION.SDK_INT >= 28 && !android.app.Application.getProcessName().isNullOrEmpty()) {
            return android.app.Application.getProcessName()
        }
        val currentPid = Process.myPid()
        return getProcessNameByPid(currentPid)
    }

    /**
     * 根据进程 PID 获取进程名称
     *
     * 读取由 PID 拼出的文件内容作为进程名称。
     *
     * @param pid 进程 ID
     * @return 进程名称,读取失败时返回空字符串
     */
    fun getProcessNameByPid(pid: Int): String {
        val builder = StringBuilder()
        BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 212, builder, pid)
        val filePath = BuilderStringDecryptor.buildDecrypted(byteArrayOf(), 246, builder)
        var processName: String? = null
        try {
            File(filePath).source().use { source ->
                source.buffer().use { processName = it.readUtf8() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 去掉首尾可忽略的控制字符
        processName = processName?.trim { Character.isIdentifierIgnorable(it) }
        return processName ?: ""
    }
}
