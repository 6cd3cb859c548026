/*
 * Reads string settings from the map inside the config response that DataRepository holds,
 * fetching it from DataRepository on every call. getConfigMap is the single lookup; getRawValue,
 * getIntValue and splitCsv build on it, and getFlag and parseIntArray build on those. A null
 * response, a missing key and an empty value all fall back the same way.
 */
package app.network.model

import app.bootstrap.AppBootstrap
import app.data.repo.DataRepository

/**
 * 配置存储访问 - 从当前配置Session中读取原始配置值
 */
object ConfigStore {

    // ==================== 静态缓存 ====================

    @JvmStatic
    var cachedSource: String = AppBootstrap.getStoredValue()

    // ==================== 静态数据获取方法 ====================

    /**
     * 从当前配置Map中获取字符串值
     */
    fun getRawValue(key: String): String {
        // A null map and an absent key both yield the empty string, so callers cannot tell them
        // apart from a stored empty value.
        return getConfigMap()?.get(key) ?: ""
    }

    /**
     * 获取当前配置Map
     */
    @Synchronized
    fun getConfigMap(): Map<String, String>? {
        return getCurrentConfig()?.getConfigMap()
    }

    /**
     * 获取当前配置Session
     */
    fun getCurrentConfig(): PrivacyConfig? {
        val response = DataRepository.getInstance().getConfigResponse()
        return response?.getDataOrNull()
    }

    /**
     * 获取整型值
     */
    fun getIntValue(key: String, default: Int): Int {
        return getConfigMap()?.get(key)?.let { value ->
            if (value.isEmpty()) default else {
                // toInt does not trim, so " 5" or "5.0" ends up in the catch and returns default.
                try { value.toInt() } catch (e: Exception) { default }
            }
        } ?: default
    }

    /**
     * 获取布尔标志
     */
    fun getFlag(key: String, default: Boolean): Boolean {
        return getIntValue(key, if (default) 1 else 0) != 0
    }

    /**
     * 读取值并按逗号分割，各项去除首尾空白
     */
    fun splitCsv(key: String): Array<String> {
        val raw = getRawValue(key)
        if (raw.isEmpty()) return arrayOf()
        val parts = raw.split(',')
        if (parts.isEmpty()) return arrayOf()
        val result = Array(parts.size) { "" }
        for (i in parts.indices) {
            result[i] = parts[i].trim()
        }
        return result
    }

    /**
     * 解析整型数组
     */
    fun parseIntArray(key: String): IntArray {
        val parts = splitCsv(key)
        if (parts.isEmpty()) return IntArray(0)
        val result = IntArray(parts.size)
        for (i in parts.indices) {
            // A part that is not an integer becomes 0: "1, x, 3" gives [1, 0, 3].
            result[i] = parts[i].toIntOrNull() ?: 0
        }
        return result
    }
}
