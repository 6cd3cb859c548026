package shortcut

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import app.codec.decodeAndDecrypt
import com.app.receiver.CallbackReceiver
import com.strings.codec.core.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 快捷方式助手类
 *
 * 提供固定、获取、更新快捷方式的方法。
 */
object ShortcutHelper {

    private var application: Application? = null

    /**
     * 回调广播接收器的单例
     *
     * 使用 lazy 确保只在实际需要时才创建实例。
     */
    private val receiver: CallbackReceiver by lazy { CallbackReceiver() }

    /**
     * 广播接收器是否已注册的标志
     */
    private val receiverRegistered = AtomicBoolean(false)

    /**
     * 请求码计数器
     *
     * 使用递增的请求码确保每个 PendingIntent 都是唯一的。
     */
    private var requestCode = 10010

    /**
     * 请求固定快捷方式
     *
     * @param context 上下文
     * @param id 快捷方式 ID
     * @param icon 快捷方式图标
     * @param shortLabel 快捷方式标签
     * @param intent 快捷方式点击时的 Intent
     * @param callback 固定成功后的回调广播
     * @return true 表示请求已发出,false 表示系统版本过低或请求失败
     */
    fun pinShortcut(
        context: Context,
        id: String,
        icon: Icon,
        shortLabel: String,
        intent: Intent,
        callback: PendingIntent
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        val shortcutInfo = ShortcutInfo.Builder(context, id)
            .setShortLabel(shortLabel.ifEmpty { StringDecoder.decode(byteArrayOf(), 177) })
            .setIcon(icon)
            .setIntent(intent)
            .build()

        return requestPin(context, shortcutInfo, callback)
    }

    /**
     * 获取已固定的快捷方式列表
     *
     * @param context 上下文
     * @return 已固定的快捷方式列表,仅包含当前应用的快捷方式
     */
    fun getPinnedShortcuts(context: Context): List<ShortcutInfo> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return emptyList()
        }

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val currentPackage = context.packageName

        return shortcutManager?.pinnedShortcuts
            ?.filter { it.`package` == currentPackage }
            ?: emptyList()
    }

    /**
     * 更新快捷方式
     *
     * 该方法查找匹配 ID 的已固定快捷方式,为每个生成新的快捷方式信息并交给系统更新。
     *
     * @param context 上下文
     * @param id 快捷方式 ID
     * @param shortLabel 快捷方式标签
     * @param icon 快捷方式图标
     * @param intent 快捷方式点击时的 Intent
     * @return true 表示更新成功,false 表示更新失败
     */
    fun updateShortcuts(
        context: Context,
        id: String,
        shortLabel: String,
        icon: Icon,
        intent: Intent
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val pinnedShortcuts = getPinnedShortcuts(context)

        // 过滤出所有匹配 ID 的快捷方式
        val existingShortcuts = pinnedShortcuts.filter { it.id == id }

        // 为每个现有快捷方式创建新的快捷方式信息
        val newShortcutInfos = existingShortcuts.map { oldShortcut ->
            ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setIcon(icon)
                .setIntent(intent)
                .build()
        }

        return shortcutManager?.updateShortcuts(newShortcutInfos) ?: false
    }

    /**
     * 检查是否存在指定 ID 的已固定快捷方式
     *
     * @param context 上下文
     * @param id 快捷方式 ID
     * @return true 表示存在(系统版本低于 O 时始终为 true),false 表示不存在
     */
    fun hasPinnedShortcut(context: Context, id: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }

        val pinnedShortcuts = getPinnedShortcuts(context)
        return pinnedShortcuts.any { it.id == id }
    }

    /**
     * 注册固定快捷方式的广播接收器
     *
     * 已注册过时直接返回,只注册一次。
     *
     * @param application 应用程序实例
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerPinReceiver(application: Application) {
        if (receiverRegistered.get()) {
            return
        }
        receiverRegistered.set(true)

        // 保存 Application 引用
        this.application = application

        // 注册广播接收器
        application.registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction(StringDecoder.decode(byteArrayOf(), 74))
            }
        )
    }

    /**
     * 生成下一个请求码
     *
     * 此方法负责生成递增的请求码,确保 PendingIntent 的唯一性。
     */
    fun nextRequestCode() = requestCode++

    /**
     * 请求系统固定快捷方式
     *
     * @param context 上下文
     * @param shortcutInfo 快捷方式信息
     * @param callback 固定成功后的回调广播
     * @return true 表示请求已发出,false 表示系统版本过低或请求失败
     */
    fun requestPin(
        context: Context,
        shortcutInfo: ShortcutInfo,
        callback: PendingIntent
    ): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        return shortcutManager?.requestPinShortcut(shortcutInfo, callback.intentSender) ?: false
    }

    /**
     * 固定快捷方式并注册回调
     *
     * 这是一个便捷方法,自动生成请求码和 PendingIntent,
     * 简化快捷方式固定的流程。
     *
     * @param context 上下文
     * @param id 快捷方式 ID
     * @param icon 快捷方式图标
     * @param shortLabel 快捷方式标签
     * @param intent 快捷方式点击时的 Intent
     * @return true 表示请求已发出,false 表示请求失败或系统不支持
     */
    fun pinShortcutWithCallback(
        context: Context,
        id: String,
        icon: Icon,
        shortLabel: String,
        intent: Intent
    ): Boolean {
        // 生成请求码
        val requestCode = nextRequestCode()

        // 创建回调广播的 Intent
        val callbackIntent = Intent().apply {
            action = decodeAndDecrypt(byteArrayOf(), 161)
            putExtra(decodeAndDecrypt(byteArrayOf(), 136), id)
        }

        // 创建回调 PendingIntent
        val callback = PendingIntent.getBroadcast(
            context,
            requestCode,
            callbackIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // 请求固定快捷方式
        return pinShortcut(context, id, icon, shortLabel, intent, callback)
    }

    /**
     * 检查系统是否支持快捷方式固定
     *
     * @param context 上下文
     * @return true 表示支持(系统版本低于 O 时也返回 true),false 表示不支持
     */
    fun isPinSupported(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        return shortcutManager?.isRequestPinShortcutSupported ?: false
    }

    /**
     * 替换已存在的快捷方式
     *
     * 此方法首先移除现有的快捷方式,然后请求固定新的快捷方式。
     *
     * @param context 上下文
     * @param shortcutInfo 新的快捷方式信息
     * @param callback 固定成功后的回调广播
     */
    fun replacePinnedShortcut(
        context: Context,
        shortcutInfo: ShortcutInfo,
        callback: PendingIntent
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // 移除现有的长期快捷方式
        context.getSystemService(ShortcutManager::class.java)
            ?.removeLongLivedShortcuts(listOf(shortcutInfo.id))

        // 请求新的快捷方式
        requestPin(context, shortcutInfo, callback)
    }
}
