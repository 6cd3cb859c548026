/*
 * Turns raw string settings into typed values. Each scalar getter reads the string through
 * getRawValue, which goes to ConfigStore.getConfigMap on every call, then parses it with Kotlin's
 * toXxxOrNull functions and falls back to the supplied default when the key is missing, empty or
 * unparseable. getBoolean builds on getInt and treats any nonzero integer as on, so "2" and "-1"
 * are true while "true" gives the default. The named properties and zero-argument getters each fix
 * one key and one default and are recomputed on every access, so they pick up a new config map as
 * soon as the repository returns one. List settings are stored as JSON string arrays and decoded
 * through Gson with StringListTypeToken; getIntList then maps items that are not integers to 0.
 */
package app.network.model

import app.common.AppInfo
import app.crypto.support.GsonHelper
import com.OO.OOO.oo.O

/**
 * 远程配置读取器
 * 从当前配置Map读取配置值，并转换为所需类型
 */
object RemoteConfigReader {

    // ==================== 开关类 ====================

    /**
     * 开关判断：值为非0整数时为true
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean =
        getInt(key, if (default) 1 else 0) != 0

    /**
     * 开关，默认开启
     */
    val isFlagOn: Boolean
        get() = getBoolean(
            O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 120),
            default = true
        )

    /**
     * 开关，默认开启
     */
    fun isAppFlagOn(): Boolean =
        getBoolean(AppInfo.getSwitchKey(), default = true)

    // ==================== 数值类（Long） ====================

    /**
     * 默认15000
     */
    val timeoutMillis: Long
        get() = getLong(
            O.ooO0OOoO(byteArrayOf(), 109),
            default = 15_000L
        )

    /**
     * 默认60
     */
    val refreshIntervalSeconds: Int
        get() = getInt(
            O.ooO0OOoO(byteArrayOf(), 111),
            default = 60
        )

    /**
     * 读取Long，不存在返回默认值
     */
    fun getLong(key: String, default: Long = 0L): Long =
        getRawValue(key).toLongOrNull() ?: default

    /**
     * 读取Int，不存在返回默认值
     */
    fun getInt(key: String, default: Int = 0): Int =
        getRawValue(key).toIntOrNull() ?: default

    // ==================== 数值类（Float/Double） ====================

    /**
     * 读取Float，不存在返回默认值
     */
    fun getFloat(key: String, default: Float = 0f): Float =
        getRawValue(key).toFloatOrNull() ?: default

    /**
     * 读取Double，不存在返回默认值
     */
    fun getDouble(key: String, default: Double = 0.0): Double =
        getRawValue(key).toDoubleOrNull() ?: default

    // ==================== 字符串列表类 ====================

    /**
     * 读取Int列表，无法解析的项为0
     * 不存在返回 null
     */
    fun getIntList(key: String): List<Int>? =
        parseStringList(key)?.map { it.toIntOrNull() ?: 0 }

    /**
     * 字符串列表
     */
    val stringList: List<String>?
        get() = parseStringList(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 118))

    /**
     * 另一组字符串列表
     */
    val extraStringList: List<String>?
        get() = parseStringList(O.ooO0OOoO(byteArrayOf(), 123))

    /**
     * 将值按JSON字符串数组解析，值为空返回 null
     */
    fun parseStringList(key: String): List<String>? {
        val raw = getRawValue(key)
        // An absent key and an empty value both return null rather than an empty list, so callers
        // can tell an unset value from "[]".
        if (raw.isEmpty()) return null
        // The TypeToken subclass keeps the List<String> element type at runtime, which a plain
        // class literal would lose to erasure, so Gson knows the target is a list of strings.
        val type = StringListTypeToken().type
        // Unlike ConfigStore.splitCsv, the value is read as JSON, so it is stored as ["a","b"]
        // rather than a,b.
        return GsonHelper.fromJsonType<List<String>>(raw, type)
    }

    // ==================== 兜底方法 ====================

    /**
     * 读取Long，不存在返回default
     */
    fun getLongValue(default: Long = 0L): Long =
        getLong(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 5), default)

    /**
     * 读取Long，不存在返回default
     */
    fun getLongValueB(default: Long = 0L): Long =
        getLong(O.ooO0OOoO(byteArrayOf(), 210), default)

    /**
     * 读取Long，不存在返回default
     */
    fun getLongOrDefault(default: Long = 0L): Long =
        getLong(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 36), default)

    /**
     * 读取Long，不存在返回default
     */
    fun getLongFallback(default: Long = 0L): Long =
        getLong(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 205), default)

    /**
     * 读取Long，不存在返回default
     */
    fun getLongAlt(default: Long = 0L): Long =
        getLong(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 1), default)

    /**
     * 读取Int，不存在返回default
     */
    fun getIntValue(default: Int = 0): Int =
        getInt(O.ooO0OOoO(byteArrayOf(), 212), default)

    /**
     * 读取Float，不存在返回default（默认0）
     */
    fun getFloatOrZero(default: Float = 0f): Float =
        getFloat(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 86), default)

    /**
     * 读取Float，不存在返回default（默认1）
     */
    fun getFloatOrOne(default: Float = 1f): Float =
        getFloat(O.ooO0OOoO(byteArrayOf(), 178), default)

    /**
     * 读取Boolean，默认false
     */
    fun isExtraFlagOn(): Boolean =
        getBoolean(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 147), default = false)

    // ==================== 内部方法 ====================

    /**
     * 读取字符串值
     */
    fun getRawValue(key: String): String =
        ConfigStore.getConfigMap()?.get(key) ?: ""
}
