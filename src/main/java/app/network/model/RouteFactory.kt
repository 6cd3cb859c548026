/*
 * Holds a routing policy that Gson fills from JSON through the annotated keys. A parameter that
 * gets no value falls back to a decoded default string, or 28 for maxPerSdk. Each is...On check
 * compares one flag field with its own decoded reference string using Kotlin equality, so a null
 * field is compared without throwing. toString joins only the privacy, wallpaper, permission,
 * section A and nqdt fields, with decoded labels between them, and ends with a closing
 * parenthesis.
 */
package app.network.model

import app.codec.HiddenCipher
import com.google.gson.annotations.SerializedName as JsonKey
import com.text.codec.decode.StringDecoder

/**
 * 路由策略
 */
data class RouteFactory(
    @JsonKey("showPrivacy")
    var showPrivacy: String? = StringDecoder.decode(byteArrayOf(), 92),      //是否需要展示隐私弹窗
    @JsonKey("showWallpaper")
    var showWallpaper: String? = StringDecoder.decode(byteArrayOf(), 227),
    @JsonKey("showPermission")
    var showPermission: String? = HiddenCipher.decodeAndDecrypt(byteArrayOf(), 162),
    @JsonKey("a")
    var sectionA: String? = HiddenCipher.decodeAndDecrypt(byteArrayOf(), 81),
    @JsonKey("b")
    var sectionB: String? = StringDecoder.decode(byteArrayOf(), 107),
    @JsonKey("permissionCtr")
    var permissionCounter: String = HiddenCipher.decodeAndDecrypt(byteArrayOf(), 89),
    @JsonKey("permissionTimeoutInit")
    var permissionTimeoutInit: String? = null,
    @JsonKey("maxPerSdk")
    var maxPerSdk: Int = 28,
    @JsonKey("showWidget")
    var showWidget: String? = StringDecoder.decode(byteArrayOf(), 63),           //widget开关
    @JsonKey("nqdt")
    var nqdt: String? = StringDecoder.decode(byteArrayOf(), 147)
) {
    /**
     * Each check decodes its reference on every call rather than caching it.
     */
    fun isShowPrivacyOn(): Boolean = showPrivacy == HiddenCipher.decodeAndDecrypt(byteArrayOf(), 251)
    /**
     * The result depends only on showWallpaper; showWidget and nqdt have no matching check.
     */
    fun isShowWallpaperOn(): Boolean = showWallpaper == HiddenCipher.decodeAndDecrypt(byteArrayOf(), 96)
    /**
     * Reads the field mapped from JSON key "a"; the field from key "b" has no check here.
     */
    fun isSectionAOn(): Boolean = sectionA == HiddenCipher.decodeAndDecrypt(byteArrayOf(), 146)
    /**
     * Unlike the three checks above, this one gets its reference from StringDecoder instead of
     * HiddenCipher.
     */
    fun isShowPermissionOn(): Boolean = showPermission == StringDecoder.decode(byteArrayOf(), 70)

    // 仅输出部分字段
    override fun toString(): String =
        StringDecoder.decode(byteArrayOf(), 135) + showPrivacy +
            HiddenCipher.decodeAndDecrypt(byteArrayOf(), 226) + showWallpaper +
            HiddenCipher.decodeAndDecrypt(byteArrayOf(), 210) + showPermission +
            StringDecoder.decode(byteArrayOf(), 181) + sectionA +
            HiddenCipher.decodeAndDecrypt(byteArrayOf(), 132) + nqdt + ')'
}
