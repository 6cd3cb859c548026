/*
 * Implements NotificationController for the Heytap push service. configure keeps the context and
 * initializes HeytapPushManager. requestNotificationPermission then uses that context to decide
 * whether to ask PushService for notification permission. configure must run before the permission
 * request, or the request only logs an error.
 */
package app.databinding.mapper2

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import app.binding.notification.PermissionKind
import app.binding.notification.controller.NotificationController
import app.util.log.Logger2
import com.strings.codec.runtime.StringDecoder
import com.heytap.mcssdk.PushService
import com.heytap.msp.push.HeytapPushManager

class HeytapPushChannel : NotificationController {

    companion object {
        private val tag =
            StringDecoder.decode(byteArrayOf(),
                0x8E,
            )
    }

    /**
     * Stays null until configure runs, and is the only context the permission request can use.
     */
    private var appContext: Context? = null

    override fun getService(): PermissionKind {
        return PermissionKind.HEYTAP
    }

    override fun configure(context: Context, enable: Boolean) {
        appContext = context
        Logger2.info(
            app.codec.StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                0xA9,
            ),
            app.codec.StringDecoder.decodeAndDecrypt(
                byteArrayOf(),
                169,
            ),
        )
        // Any exception from initialization is swallowed, so configure returns normally and the
        // context stays stored even if the push manager did not start.
        try {
            HeytapPushManager.init(context, enable)
        } catch (e: Exception) {
            // initialization failures are ignored
        }
    }

    override fun requestNotificationPermission() {
        val ctx = appContext
        // This guard handles a call made before configure.
        if (ctx == null) {
            Logger2.error(
                StringDecoder.decode(
                    byteArrayOf(),
                    246,
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    165,
                ),
            )
            return
        }
        // On API level 32 and above, it only logs and returns without requesting anything.
        if (Build.VERSION.SDK_INT >= 32) {
            Logger2.info(
                StringDecoder.decode(
                    byteArrayOf(),
                    0x8B,
                ),
                app.codec.StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    0x87,
                ),
            )
            return
        }
        // Zero is PackageManager.PERMISSION_GRANTED, so the push service is asked only when the
        // permission is not yet granted.
        if (ContextCompat.checkSelfPermission(
                ctx,
                app.codec.StringDecoder.decodeAndDecrypt(
                    byteArrayOf(),
                    205,
                ),
            ) != 0
        ) {
            PushService.getInstance().requestNotificationPermission()
        }
    }
}
