/*
 * Opens three screens, each by passing the context and two decoded strings to
 * navigateWithStringExtra. The methods differ only in which strings they pass and which decoder
 * produces each one. No state is kept.
 */
package app.consent.flow

import android.content.Context
import app.codec.decodeAndDecrypt
import com.shared.text.codec.StringDecoder

object ScreenNavigator {

    // 通过 Router 以解码后的目标与参数进行页面跳转
    fun openLoginScreen(context: Context) {
        // Both strings are decoded again on every call, and nothing is cached between navigations.
        navigateWithStringExtra(
            context,
            StringDecoder.decode(
                byteArrayOf(),
                22
            ),
            StringDecoder.decode(
                byteArrayOf(),
                23
            )
        )
    }

    fun openAccountScreen(context: Context) {
        // Unlike openLoginScreen, the first string here comes from decodeAndDecrypt.
        navigateWithStringExtra(
            context,
            decodeAndDecrypt(
                byteArrayOf(),
                97
            ),
            StringDecoder.decode(
                byteArrayOf(),
                5
            )
        )
    }

    fun openHomeScreen(context: Context) {
        // Both strings here come from decodeAndDecrypt.
        navigateWithStringExtra(
            context,
            decodeAndDecrypt(
                byteArrayOf(),
                117
            ),
            decodeAndDecrypt(
                byteArrayOf(),
                179
            )
        )
    }
}
