package app.display.safearea

import android.content.Context
import com.strings.codec.runtime.StringDecoder

/**
 * 시스템 기능 지원 여부로 노치 기종 판별
 */
class FeatureCutoutInsets : BaseSafeAreaInsets() {
    override fun isSupported(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(
            StringDecoder.decode(byteArrayOf(), 28)
        )
    }
}
