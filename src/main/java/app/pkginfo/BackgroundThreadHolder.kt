/*
 * Keeps one background HandlerThread, created and started on first access, then shared by every
 * caller.
 */
package app.pkginfo

import android.os.HandlerThread
import app.codec.decodeAndDecrypt

/**
 * 后台线程持有者。
 * 使用 lazy 确保线程在第一次被访问时才创建并启动。
 */
object BackgroundThreadHolder {

    private val thread: HandlerThread by lazy {
        HandlerThread(decodeAndDecrypt(byteArrayOf(), 82)).also { it.start() }
    }

    /**
     * The first call triggers creation and start; later calls return that same thread.
     */
    fun getHandlerThread(): HandlerThread = thread
}
