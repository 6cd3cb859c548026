/*
 * Answers session and ad questions from ConfigStore and AppBootstrap and keeps no state, so each
 * call reads fresh values. shouldSkipAd combines two of the other checks.
 */
package app.consent.flow

import app.bootstrap.AppBootstrap
import app.codec.decodeAndDecrypt
import app.network.model.ConfigStore
import com.shared.text.codec.StringDecoder

object SessionStatus {

    /**
     * 会话状态判断。
     * 从 ConfigStore 读取数据并在本地执行条件判断。
     */

    // 读取配置项并与预期值比较
    fun isLoggedIn(): Boolean {
        val status = ConfigStore.getRawValue(
            StringDecoder.decode(
                byteArrayOf(),
                155
            )
        )
        // The match is exact string equality, so any other stored value, including an empty one,
        // gives false.
        return status == StringDecoder.decode(
            byteArrayOf(),
            207
        )
    }

    // 当前配置为空或无效时返回 true
    fun isTokenExpired(): Boolean {
        val userInfo = ConfigStore.getCurrentConfig()
        // The null check runs first, so isValid is never called on a missing config.
        return userInfo == null || !userInfo.isValid()
    }

    // 配置值为空或等于缺省值时返回 true
    fun isValueBlank(): Boolean {
        val token = ConfigStore.getRawValue(
            StringDecoder.decode(
                byteArrayOf(),
                168
            )
        )
        val emptyValue = decodeAndDecrypt(byteArrayOf(), 164)
        // An empty value counts as blank in the same way as the decoded default value.
        return token.isEmpty() || token == emptyValue
    }

    // 由 AppBootstrap 判定
    fun isAdEnabled(): Boolean {
        return AppBootstrap.isFirstRun()
    }

    // isAdEnabled 或 isTokenExpired 任一成立即返回 true
    fun shouldSkipAd(): Boolean {
        // Short-circuits: when isAdEnabled is true, ConfigStore is not read at all.
        return isAdEnabled() || isTokenExpired()
    }
}
