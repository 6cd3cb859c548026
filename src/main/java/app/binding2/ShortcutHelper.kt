/*
 * Publishes one dynamic launcher shortcut that opens SplashActivity. Its id, label and intent
 * action come from decoded strings, and its icon comes from a drawable resource.
 */
package app.binding2

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import app.codec.StringCipher
import com.common.strings.codec.StringDecoder
import com.cxt.bdjyyb.R
import com.daldavel.SplashActivity

/**
 * 动态添加快捷方式工具类
 */
object ShortcutHelper {

    @JvmStatic
    fun addDynamicShortcut(context: Context) {
        // Launcher shortcuts exist only from API 25, so the call does nothing on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcut = ShortcutInfoCompat.Builder(
                context,
                StringDecoder.decode(byteArrayOf(), 34)
            )
                .setShortLabel(StringCipher.decodeAndDecrypt(byteArrayOf(), 200))
                .setIcon(IconCompat.createWithResource(context, R.drawable.mos))
                .setIntent(
                    Intent(
                        StringCipher.decodeAndDecrypt(byteArrayOf(), 79),
                        null,
                        context,
                        SplashActivity::class.java
                    )
                )
                .build()
            // The Boolean result, which is false when the call is rate-limited, is discarded.
            ShortcutManagerCompat.addDynamicShortcuts(context, mutableListOf(shortcut))
        }
    }
}
