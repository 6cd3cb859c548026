/*
 * Parses an XML stream into key/value entries, one per child element of a root tag, and caches
 * them as an ordered list and a map by key. Subclasses supply the stream and the root tag name;
 * the asset subclass opens a file from the application's assets. getEntries loads lazily while the
 * cached list is empty and logs a failure instead of throwing. getValue only reads the map, so it
 * returns empty strings until a load has succeeded.
 */
package app.xml.reader

import android.content.Context
import app.core.AppHolder
import app.util.log.Logger2 as Logger
import app.codec.builder.text.BuilderStringDecryptor
import app.codec.strings.cipher.impl.StringCipher
import com.text.decode.support.StringDecoder
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.InputStream
import java.io.InputStreamReader

/**
 * XML 资产读取：根标签下每个子元素视为 [Entry]，以标签名为 key、文本为 value。
 * 创建用静态 [create]。数据源抽象为 [openStream]，[AssetStreamReader] 用 [context.assets.open] 实现。
 */
abstract class XmlAssetReader {

    data class Entry(
        var key: String,
        var value: String
    )

    abstract fun openStream(): InputStream

    abstract val rootTag: String

    /**
     * Example: <root><a>1</a><b/></root> yields [a="1", b=""]. Whitespace between children arrives
     * while entry is null and is ignored.
     */
    private fun readEntries(parser: XmlPullParser): List<Entry> {
        parser.require(XmlPullParser.START_TAG, null, rootTag)
        val list = ArrayList<Entry>()
        var entry: Entry? = null
        // Stops at the closing root tag; end tags of children only flush the current entry.
        while (parser.next() != XmlPullParser.END_TAG || parser.name != rootTag) {
            when (parser.eventType) {
                XmlPullParser.END_TAG -> {
                    if (entry != null) {
                        list.add(entry)
                        entry = null
                    }
                }
                XmlPullParser.START_TAG -> {
                    // 嵌套元素被整体跳过，之后以当前标签名重新开始一个条目
                    if (entry != null) {
                        skipSubtree(parser)
                    }
                    entry = Entry(key = parser.name, value = "")
                }
                XmlPullParser.TEXT -> {
                    if (entry != null) {
                        // Each text event overwrites the value, so only the last text run seen for
                        // an entry is kept.
                        entry.value = parser.text ?: ""
                    }
                }
            }
        }
        return list
    }

    private fun skipSubtree(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Example: starting on <x>, the sequence <y></y></x> goes 1→2→1→0 and leaves the parser on
        // </x>.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
            }
        }
    }

    fun loadEntries() {
        val parser = XmlPullParserFactory.newInstance().newPullParser().apply {
            setFeature(StringDecoder.decode(byteArrayOf(), 252), false)
        }
        openStream().use { stream ->
            InputStreamReader(stream, StringCipher.decodeAndDecrypt(byteArrayOf(), 104)).use { inputStream ->
                parser.setInput(inputStream)
                // Skips prolog events such as the declaration and comments until the root start
                // tag.
                while (parser.next() != XmlPullParser.START_TAG) {
                    // 向前读取到根标签
                }
                val result = readEntries(parser)
                // The list and map are rebuilt together under the instance lock, so concurrent
                // loads cannot mix their updates.
                synchronized(this) {
                    entries = result
                    entriesByKey.clear()
                    for (entry in result) {
                        // With duplicate keys the list keeps all of them, but the map holds the
                        // last one.
                        entriesByKey[entry.key] = entry
                    }
                }
            }
        }
    }

    val context: Context
        get() = AppHolder.getApplication()

    /**
     * An empty list means not loaded, so a root without children is reparsed on every getEntries
     * call.
     */
    private var entries: List<Entry> = ArrayList()
    private var entriesByKey: HashMap<String, Entry> = HashMap(16)

    fun getValue(key: String): String {
        return entriesByKey[key]?.value ?: ""
    }

    fun getEntries(): List<Entry> {
        if (entries.isEmpty()) {
            try {
                loadEntries()
            } catch (e: Exception) {
                val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 221)).append(rootTag)
                Logger.logError(e, BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 172, builder))
            }
        }
        return entries
    }

    class AssetStreamReader(
        private val assetPath: String,
        override val rootTag: String
    ) : XmlAssetReader() {

        override fun openStream(): InputStream {
            // A missing asset throws here, and getEntries catches and logs it.
            return context.assets.open(assetPath)
        }
    }

    companion object {
        @JvmStatic
        fun create(assetPath: String, rootTag: String): XmlAssetReader {
            return AssetStreamReader(assetPath, rootTag)
        }
    }
}
