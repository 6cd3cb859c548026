/*
 * Builds a lowercase list of names from a remote JSON array, or returns a fixed list of four
 * decoded entries when no usable array is found, and renders each item as a label and status pair.
 * Construction runs initialize() from the base class through setup(). toString() depends on
 * items(), loadedNames() and stateOf() from that base.
 */
package app.ads.config

import app.codec.Base64DecoderKt
import app.core.info.AppInfo
import app.network.model.ConfigStore
import com.app.strings.codec.StringDecoder
import util.json.core.JsonSupport
import java.util.Locale

class RemoteStringList : AbstractLogger {
    constructor() {
        setup()
    }

    private fun setup() {
        initialize()
    }

    // Reads the remote JSON array of names; the built-in list is used when it is missing or unreadable.
    override fun loadItems(): List<String> {
        val raw = ConfigStore.getRawValue(AppInfo.listConfigKey())
        val fallback = listOf(
            StringDecoder.decode(byteArrayOf(), 232),
            StringDecoder.decode(byteArrayOf(), 165), Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 149),
            StringDecoder.decode(byteArrayOf(), 5)
        )
        // A null or empty value returns the fallback, but a valid empty array such as [] yields an
        // empty list.
        if (raw.isNullOrEmpty()) return fallback
        val parser = JsonSupport.parser
        // A parse failure is logged and turned into null, so it falls back just as a non-array
        // value like {"a":1} does.
        val arr = try {
            parser.parse(raw)
        } catch (err: Exception) {
            JsonSupport.logger?.e(raw, err)
            null
        }
        if (arr == null || !arr.isJsonArray) return fallback
        val result = ArrayList<String>()
        val gson = JsonSupport.gson()
        for (element in arr.asJsonArray) {
            // An element Gson cannot read as a String, such as an object, is logged and skipped,
            // so the result can be shorter than the array.
            try {
                result.add(gson.fromJson(element, String::class.java))
            } catch (err: Exception) {
                JsonSupport.logger?.e(element.toString(), err)
            }
        }
        // Only parsed entries are lowercased, using the device default locale. For example,
        // ["Alpha","Beta"] gives alpha, beta.
        val lower = ArrayList<String>(result.size)
        for (item in result) {
            lower.add(item.lowercase(Locale.getDefault()))
        }
        return lower
    }

    override fun toString(): String {
        val items = items()
        // Items are joined with the default comma separator. The label falls back to the item
        // itself, and the status is chosen by comparing stateOf(item) with a decoded value.
        return items.joinToString(
            transform = { s ->
                val label = loadedNames().get(s) ?: s
                val status = if (
                    stateOf(s) == StringDecoder.decode(byteArrayOf(), 25)
                ) StringDecoder.decode(byteArrayOf(), 195)
                else StringDecoder.decode(byteArrayOf(), 111)
                "$label:$status"
            }
        )
    }
}
