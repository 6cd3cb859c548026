/*
 * Adds level shortcuts and framed printers on top of AdReport.holder.instance(). The shortcuts
 * pass an Android priority and this instance's tag, and fold the caller's tag into the message.
 * The printers call info in order: BEGIN, an indented title, one line per element, then END. A
 * lazily created default instance backs the static helpers.
 */
package app.log.core

import app.codec.decodeAndDecrypt
import app.crypto.support.GsonHelper
import com.app.text.codec.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class Logger3 {
    /** 输出日志时使用的 tag，可通过 setter 修改。 */
    open var tag: String = StringDecoder.decode(byteArrayOf(), 125)

    private val BEGIN = decodeAndDecrypt(byteArrayOf(), 40)
    private val END = StringDecoder.decode(byteArrayOf(), 206)
    private val INDENT = StringDecoder.decode(byteArrayOf(), 247)
    /**
     * Read once, on first use, from a system property, with a decoded fallback when that property
     * is absent.
     */
    private val LINE_SEP by lazy { System.getProperty(StringDecoder.decode(byteArrayOf(), 162)) ?: StringDecoder.decode(byteArrayOf(), 223) }

    // --- 1. 常用级别快捷方法 ---

    open fun error(tag: String, msg: String, t: Throwable? = null) {
        // Priority 6 equals Log.ERROR. The caller's tag only prefixes the message with a comma,
        // while this.tag is the actual log tag.
        AdReport.holder.instance().log(6, this.tag, "$tag,$msg", t)
    }

    open fun info(tag: String, msg: String, t: Throwable? = null) {
        // Priority 4 is Log.INFO, and every printer below writes through this method.
        AdReport.holder.instance().log(4, this.tag, "$tag,$msg", t)
    }

    open fun warn(tag: String, msg: String, t: Throwable? = null) {
        AdReport.holder.instance().log(5, this.tag, "$tag,$msg", t)
    }

    open fun debug(tag: String, msg: String, t: Throwable? = null) {
        AdReport.holder.instance().log(3, this.tag, "$tag,$msg", t)
    }

    open fun verbose(tag: String, msg: String, t: Throwable? = null) {
        AdReport.holder.instance().log(2, this.tag, "$tag,$msg", t)
    }

    // --- 2. 核心增强方法：自动格式化 ---

    /** 打印 Map，每个条目一行 */
    open fun printMap(tag: String, map: Map<*, *>?) {
        // For a null map, the size shows as null and no entries are printed, but BEGIN and END
        // still are.
        val title = "${decodeAndDecrypt(byteArrayOf(), 145)}${map?.size}"

        info(tag, BEGIN)
        info(tag, "$INDENT$title")
        map?.forEach { (key, value) ->
            info(tag, "$INDENT${StringDecoder.decode(byteArrayOf(), 170)}$key${StringDecoder.decode(byteArrayOf(), 218)}$value")
        }
        info(tag, END)
    }

    /** 打印任意对象 (先转为字符串，null 时打印空内容) */
    open fun printObject(tag: String, any: Any?) {
        // A null object is passed on as an empty string.
        printJson(tag, any?.let { GsonHelper.instance.toJson2(it) } ?: "")
    }

    /**
     * 打印长文本 (JSON 或 日志内容)
     * 保留原始格式，仅当 JSON 可解析时才进行格式化
     */
    open fun printJson(tag: String, json: String) {
        var formattedMsg = json
        try {
            // Text starting with the first decoded prefix is parsed as a JSONObject, and text
            // starting with the second as a JSONArray. toString(4) re-indents the result by four
            // spaces, and a parse failure keeps the raw text.
            if (json.startsWith(decodeAndDecrypt(byteArrayOf(), 98))) {
                formattedMsg = JSONObject(json).toString(4)
            } else if (json.startsWith(StringDecoder.decode(byteArrayOf(), 60))) {
                formattedMsg = JSONArray(json).toString(4)
            }
        } catch (_: JSONException) {
            // 解析失败则继续打印原始内容
        }

        val lines = formattedMsg.split(LINE_SEP)
        info(tag, BEGIN)
        // The length shown is that of the raw json, not the formatted text, and it is followed by
        // the number of split lines.
        info(tag, "$INDENT${StringDecoder.decode(byteArrayOf(), 130)}${json.length}${StringDecoder.decode(byteArrayOf(), 203)}${lines.size}")
        lines.forEach { line ->
            info(tag, "$INDENT $line")
        }
        info(tag, END)
    }

    /** 打印列表 */
    open fun printList(tag: String, list: List<*>?) {
        // As in printMap, a null list shows a null size and prints no items.
        val title = "${StringDecoder.decode(byteArrayOf(), 200)}${list?.size}"

        info(tag, BEGIN)
        info(tag, "$INDENT$title")
        list?.forEach {
            info(tag, "$INDENT $it")
        }
        info(tag, END)
    }

    companion object {
        /** The default log, under its own tag. */
        @JvmStatic
        val instance: Logger3 by lazy { Logger3() }

        /** Writes one line through the default log. */
        @JvmStatic
        fun log(tag: String, msg: String) {
            instance.info(tag, msg)
        }

        /** Writes one line through [logger], under its tag. */
        @JvmStatic
        fun log(logger: Logger3, tag: String, msg: String) {
            logger.info(tag, msg)
        }
    }
}
