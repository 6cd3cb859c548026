/*
 * A base widget shows one image and opens the app's main activity when tapped, and subclasses
 * supply only the image resource. buildViews calls createClickIntent. If no main activity class is
 * found, it logs and leaves the image without a click handler.
 */
package app.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.codec.text.crypto.cipher.decodeAndDecrypt
import app.lifecycle2.AppManager
import app.lockscreen.ScreenStateChecker
import app.util.log.Logger2
import app.widget.pin.WidgetPinManager
import com.strings.codec.runtime.StringDecoder
import com.cxt.bdjyyb.R

abstract class ClickableWidgetProvider : WidgetProvider() {

    /**
     * Built once per instance. It serves both as the widget's key name and as the log tag.
     */
    private val TAG = decodeAndDecrypt(byteArrayOf(), 206)

    override fun getKeyName(): String {
        return TAG
    }

    abstract fun getImageResource(): Int

    /**
     * 创建点击跳转 PendingIntent
     */
    override fun createClickIntent(context: Context): PendingIntent? {
        val mainActivityClass = ScreenStateChecker.findMainActivityClass(AppManager.application)

        if (mainActivityClass == null) {
            // 未找到 MainActivity，记录日志并返回 null
            Logger2.log(getKeyName(), StringDecoder.decode(byteArrayOf(), 244))
            return null
        }

        // NEW_TASK is needed because the widget starts the activity outside any activity.
        // CLEAR_TASK makes the app open with a fresh task stack.
        val intent = Intent(context, mainActivityClass).apply {
            // 设置启动标志：在新任务中启动并清空已有任务栈
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // A new request code on each call keeps these PendingIntents apart instead of reusing one.
        return PendingIntent.getActivity(context,
            WidgetPinManager.getInstance().nextRequestCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * 构建 RemoteViews，设置 ImageView 并绑定点击事件
     */
    override fun buildViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName,  R.layout. dyw)
        views.setImageViewResource(R.id.kla, getImageResource())
        val clickIntent = createClickIntent(context)
        // With no intent, the widget still shows its image but does nothing when tapped.
        if (clickIntent != null) {
            views.setOnClickPendingIntent(R.id. kla, clickIntent)
        }
        return views
    }
}
