/*
 * Starts downloads through Android's system DownloadManager and remembers each download's id in
 * CacheManager, under a key derived from the URL. download looks that key up asynchronously. An
 * empty cached value enqueues a new request into the public Downloads directory and stores the
 * returned id. A non-empty value is parsed back into an id, queried through queryDownloadStatus
 * and passed to showStatusResult. queryStatusAsync uses the same key and query to expose the
 * status as an RxJava Single, and the DownloadManager and context are fetched from AppHolder on
 * every access rather than held.
 */
package app.download.task

import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.CacheManager
import app.codec.Base64DecoderKt
import app.core.AppHolder
import app.databinding.base.PlayerManager
import app.module.web.PageLoader
import app.util.log.Logger2
import com.secure.text.runtime.StringDecoder

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.subscribeBy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 通过系统 DownloadManager 发起和查询下载任务
 */
object DownloadHelper {

    @JvmField
    val primaryLabel: String = StringDecoder.decode(byteArrayOf(), 39)

    /**
     * 获取系统下载管理器的访问器
     */
    private val dispatchers: DownloadManager
        get() = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * 获取应用上下文的访问器
     */
    private val appContext: Context
        get() = AppHolder.getApplication()

    @JvmField
    val secondaryLabel: String = Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 97)

    /**
     * 查询下载状态
     */
    private fun queryStatus(l: Long): PageLoader.LoadResult {
        return queryDownloadStatus(l)
    }

    /**
     * 标准化URL用作缓存键
     */
    private fun normalizeUrl(s: String): String {
        val prefix = Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 149)
        // The key combines a fixed prefix with CacheManager.hashKey of the whole URL string, so
        // download and queryStatusAsync look up the same entry only when given identical URL
        // strings, query part included.
        val key = CacheManager.buildKey(prefix, CacheManager.hashKey(s))
        return key
    }

    /**
     * 异步查询下载状态并转换为Single
     */
    private fun toStatusSource(s: String): SingleSource<PageLoader.LoadResult> {
        // A cached value that is not a number, including the empty value for a URL never
        // downloaded, becomes id 0. fromCallable defers the cursor query until the Single is
        // subscribed.
        val l = s.toLongOrNull() ?: 0L
        return Single.fromCallable { queryStatus(l) }
    }

    /**
     * 启动下载任务的核心方法
     */
    fun download(url: String) {
        val key = normalizeUrl(url)

        // 异步查询缓存状态
        CacheManager.rx()
            .getString(key)
            .subscribeBy(
                onSuccess = { cachedId ->
                    when {
                        // An empty cached string means no id was ever stored for this URL, so a
                        // new download is enqueued.
                        cachedId.isEmpty() -> {
                            // 首次下载：创建下载任务
                            val fileName = extractFileName(url)
                            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            // The public Downloads directory is created if absent, because the
                            // request below writes its file there.
                            if (!downloadDir.exists()) {
                                downloadDir.mkdirs()
                            }
                            val request = DownloadManager.Request(Uri.parse(url))
                                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                                .setTitle(StringDecoder.decode(byteArrayOf(), 132) + key + "]")
                                .setDescription(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 74))
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                            // enqueue returns the system id, which is stored as decimal text.
                            // Later calls with the same URL then take the else branch instead of
                            // enqueueing again.
                            val downloadId = dispatchers.enqueue(request)
                            CacheManager.putString(key, downloadId.toString())
                            getLogger().info(
                                Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 141) + key +
                                    StringDecoder.decode(byteArrayOf(), 205) + url +
                                    StringDecoder.decode(byteArrayOf(), 135) + downloadId
                            )
                            // The Toast is posted to the main dispatcher, whichever thread
                            // delivers the cached value.
                            GlobalScope.launch(Dispatchers.Main) {
                                Toast.makeText(
                                    appContext,
                                    Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 230),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        else -> {
                            // 重复下载：检查现有任务状态
                            val id = cachedId.toLongOrNull() ?: 0L
                            // Cached text that parses to 0 or below, or not at all, is only logged
                            // as a warning, and no new download is enqueued for that URL.
                            if (id > 0L) {
                                val status = queryDownloadStatus(id)
                                getLogger().debug(
                                    StringDecoder.decode(byteArrayOf(), 234) + status +
                                        Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 137) + key +
                                        StringDecoder.decode(byteArrayOf(), 53) + url +
                                        StringDecoder.decode(byteArrayOf(), 140) + cachedId
                                )
                                showStatusResult(id, status)
                            } else {
                                getLogger().warn(
                                    StringDecoder.decode(byteArrayOf(), 171) + key +
                                        StringDecoder.decode(byteArrayOf(), 196) + url +
                                        Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 77) + cachedId
                                )
                            }
                        }
                    }
                }
            )
    }

    /**
     * 从URL中提取文件名
     */
    fun extractFileName(s: String): String {
        if (s.isEmpty()) return ""

        var lastSlashIndex = -1
        var queryIndex = -1

        // 扫描字符串找到关键分隔符
        for (i in s.indices) {
            when (s[i]) {
                '/' -> lastSlashIndex = i
                '?' -> {
                    queryIndex = i
                    break
                }
            }
        }

        // 提取文件名
        return if (queryIndex != -1) {
            // Without any '/', lastSlashIndex stays -1 and the name starts at index 0. A URL
            // ending in "/" gives an empty name.
            s.substring(lastSlashIndex + 1, queryIndex)
        } else {
            s.substring(lastSlashIndex + 1)
        }
    }

    /**
     * 查询系统下载管理器中任务状态
     * 使用use语句确保Cursor资源自动关闭
     */
    fun queryDownloadStatus(id: Long): PageLoader.LoadResult {
        dispatchers.query(DownloadManager.Query().setFilterById(id))
            .use { cursor ->
                if (!cursor.moveToFirst()) {
                    // When the id has no row in the DownloadManager, the result is code 0 with an
                    // empty message.
                    return PageLoader.LoadResult(0, "")
                }

                // 安全获取状态信息
                val code = cursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 106)).takeIf { it != -1 }
                    ?.let { cursor.getInt(it) } ?: 0
                // A missing column or a null string both yield an empty message.
                val msg = cursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 164)).takeIf { it != -1 }
                    ?.let { cursor.getString(it) } ?: ""
                return PageLoader.LoadResult(code, msg )
            }
    }

    /**
     * 获取日志记录器实例
     */
    fun getLogger(): Logger2.LogSink =
        Logger2.create(StringDecoder.decode(byteArrayOf(), 183))

    /**
     * 下载成功（状态 8）时处理下载结果
     */
    fun showStatusResult(id: Long, statusResult: PageLoader.LoadResult) {
        // 8 is the value of DownloadManager.STATUS_SUCCESSFUL. Only then is the status message
        // handed to PlayerManager's init; the id parameter is not read.
        if (statusResult.code == 8) {
            PlayerManager.getInstance().init(appContext, statusResult.message)
        }
    }

    /**
     * 异步查询URL对应的下载状态
     */
    fun queryStatusAsync(url: String): Single<PageLoader.LoadResult> {
        // The cached id text goes through toStatusSource, so an unknown URL queries id 0 and
        // normally ends as code 0 with an empty message.
        return CacheManager.rx().getString(normalizeUrl(url))
            .flatMap { s -> toStatusSource(s) }
    }
}
