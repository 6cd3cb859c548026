/*
 * Loads an app configuration from a remote API, adds material menu data to it and keeps a local
 * copy. loadConfig builds one parameter map and calls fetchNetwork. When the first config entry
 * has content, it passes that same map through fetchMenuMap, fetchFlatMenuItems and
 * fetchFlatMenuItemsV2. Each of these adds its own entry, signs the map with buildTokenSignature
 * and sends a Base64-encoded JSON body. Any exception in that chain falls back to the copy read by
 * fetchLocalCache, and the surviving result is written back through saveToCache. The API client
 * and the Gson instance live in the companion object and are shared by every call.
 */
package app.net.repo

import app.bootstrap.AppBootstrap
import app.codec.decodeAndDecrypt
import app.launcher.config.ApiResponse
import app.launcher.config.WallpaperItem
import app.network.service.ServiceProvider2
import app.shortcut.service.AppContextHolder
import app.shortcut.service.ServiceTarget
import app.storage.MmkvStore
import app.util.log.Logger2
import app.util2.Base64Codec
import app.util2.HashUtils
import com.text.codec.util.StringDecoder
import com.google.gson.Gson
import com.bellanix.device.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import org.json.JSONObject
import java.util.TreeMap

/**
 * Repository managing remote data loading and local caching.
 */
class DataRepository {

    /**
     * Service layer responsible for all remote requests.
     */
    companion object service {

        /**
         * The client is built once, when the companion object initialises, so every request uses
         * the base URL AppBootstrap held at that moment.
         */
        private val api = ServiceProvider2().create(AppBootstrap.baseUrl, RepoApi::class.java)
        private val keyA = StringDecoder.decode(byteArrayOf(), 33)
        private val keyB = decodeAndDecrypt(byteArrayOf(), 90)
        private val gson = Gson()

        suspend fun loadConfig(
            target: ServiceTarget,
            forceRefresh: Boolean
        ): ApiResponse? {
            // One mutable map serves all four requests and the fetch helpers add entries to it, so
            // when fetchFlatMenuItemsV2 signs it, the map also holds the entries added by
            // fetchMenuMap and fetchFlatMenuItems.
            val params = HashMap<String, String>()
            params[StringDecoder.decode(byteArrayOf(), 25)] = AppBootstrap.appId
            params[StringDecoder.decode(byteArrayOf(), 231)] = AppBootstrap.countryCode
            params[StringDecoder.decode(byteArrayOf(), 79)] = AppBootstrap.channel
            params[StringDecoder.decode(byteArrayOf(), 16)] = target.action
            val result = try {
                val response = fetchNetwork(params)

                // get(0) throws on an empty htConfig list; the catch below handles that like a
                // network error, so an empty list also leads to the cached fallback.
                val content = response.data?.htConfig?.get(0)?.content
                // The three enrichment calls run only when content is present and always in this
                // order; a failure in any of them discards the response already fetched and uses
                // the cache instead.
                if (content != null) {
                    content.applyMaterialMap(fetchMenuMap(params))
                    content.applyMenuItems(fetchFlatMenuItems(params))
                    content.applyMenuItemsV2(fetchFlatMenuItemsV2(params))
                }
                response
            } catch (e: Exception) {
                Logger2.error(
                    StringDecoder.decode(byteArrayOf(), 241),
                    decodeAndDecrypt(byteArrayOf(), 2) + e.message + "]"
                )
                // If the cache is empty or unreadable this gives null, and the elvis returns null
                // without writing anything.
                fetchLocalCache(
                    decodeAndDecrypt(byteArrayOf(), 198),
                    ApiResponse::class.java
                )
            } ?: return null

            // A result taken from the cache is written back as well, not only a fresh network
            // response.
            saveToCache(
                decodeAndDecrypt(byteArrayOf(), 173),
                result
            )
            return result
        }

        /**
         * Signs request parameters and sends them to the network API.
         */
        suspend fun fetchNetwork(params: HashMap<String, String>): ApiResponse {
            // 1. 生成签名
            val signature = buildTokenSignature(params)

            // 2. 将请求参数和计算结果一并包装成 JSONObject
            val jsonBody = JSONObject(params.toMap())
            // The signature is computed before it is added, so it covers only the request
            // parameters and not itself.
            jsonBody.put(decodeAndDecrypt(byteArrayOf(), 54), signature)

            return api.fetchConfig(Base64Codec.encode(jsonBody.toString()))
        }

        suspend fun <T> fetchLocalCache(key: String, clazz: Class<T>): T? {
            return withContext(Dispatchers.IO) {
                try {
                    val jsonStr = MmkvStore.getString(key)
                    // An empty stored string counts as no entry and falls through to null.
                    if (jsonStr.isNotEmpty()) {
                        return@withContext gson.fromJson(jsonStr, clazz)
                    }
                } catch (e: Exception) {
                    // unreadable cache is treated as missing
                }
                return@withContext null
            }
        }

        /**
         * Stores [data] as JSON under [key]; the result is always false.
         */
        private suspend fun saveToCache(key: String, data: Any?): Boolean {
            // The value of this block is dropped, so a failed serialisation goes unnoticed and
            // leaves any earlier entry under key unchanged.
            withContext(Dispatchers.IO) {
                val jsonStr = try {
                    gson.toJson(data)
                } catch (e: Exception) {
                    null
                }
                if (jsonStr != null) {
                    MmkvStore.putString(key, jsonStr)
                    true
                } else {
                    null
                }
            }
            return false
        }

        /**
         * Reads the bundled configuration from the app assets.
         */
        private suspend fun loadAssetConfig(): ApiResponse? {
            return try {
                val stream = AppContextHolder.getInstance().getContext().assets
                    .open(decodeAndDecrypt(byteArrayOf(), 249))
                // use closes the buffered source, and with it the asset stream, even when reading
                // fails.
                val jsonStr = stream.source().buffer().use { it.readUtf8() }
                gson.fromJson(jsonStr, ApiResponse::class.java)
            } catch (e: Exception) {
                Logger2.error(
                    decodeAndDecrypt(byteArrayOf(), 106),
                    StringDecoder.decode(byteArrayOf(), 232) + e.message
                )
                // Any failure, whether a missing asset or malformed JSON, is logged and returned
                // as null rather than thrown.
                null
            }
        }

        /**
         * Fetches grouped material menu entries from the backend.
         */
        suspend fun fetchMenuMap(params: HashMap<String, String>): HashMap<String, List<WallpaperItem>> {
            // This write mutates the caller's map; if the key already exists its value is
            // replaced, so signing always sees the latest value.
            params[StringDecoder.decode(byteArrayOf(), 59)] = StringDecoder.decode(byteArrayOf(), 94)

            // 1. 生成签名
            val dynamicSignature = buildTokenSignature(params)

            // 2. 将参数和签名做成一个 JSON 对象放进 Body
            val payloadObj = JSONObject(params.toMap())
            payloadObj.put(StringDecoder.decode(byteArrayOf(), 235), dynamicSignature)

            // 3. 对完整的 Body 进行编码
            val secureRequestBody = Base64Codec.encode(payloadObj.toString())

            val responseData = api.fetchMaterials(secureRequestBody)
            // A missing data or materials object yields an empty map instead of null.
            return responseData.data?.materials ?: hashMapOf()
        }

        /**
         * Fetches flattened menu items from the backend.
         */
        suspend fun fetchFlatMenuItems(params: HashMap<String, String>): List<WallpaperItem> {
            params[StringDecoder.decode(byteArrayOf(), 135)] = StringDecoder.decode(byteArrayOf(), 197)

            // 1. 生成签名
            val dynamicSignature = buildTokenSignature(params)

            // 2. 包装 Payload
            val payloadObj = JSONObject(params.toMap())
            payloadObj.put(StringDecoder.decode(byteArrayOf(), 83), dynamicSignature)

            // 3. 编码
            val secureRequestBody = Base64Codec.encode(payloadObj.toString())

            val responseData = api.fetchMaterials(secureRequestBody)
            // Lists from all groups are joined in the map's iteration order, for example {a=[x,
            // y], b=[z]} becomes [x, y, z]; missing data gives an empty list.
            return responseData.data?.materials?.values?.flatten() ?: emptyList()
        }

        /**
         * Fetches flattened menu items for a second request type.
         */
        suspend fun fetchFlatMenuItemsV2(params: HashMap<String, String>): List<WallpaperItem> {
            params[decodeAndDecrypt(byteArrayOf(), 127)] = decodeAndDecrypt(byteArrayOf(), 184)

            // 1. 生成签名
            val dynamicSignature = buildTokenSignature(params)

            // 2. 包装 Payload
            val payloadObj = JSONObject(params.toMap())
            payloadObj.put(StringDecoder.decode(byteArrayOf(), 242), dynamicSignature)

            // 3. 编码
            val secureRequestBody = Base64Codec.encode(payloadObj.toString())

            val responseData = api.fetchMaterials(secureRequestBody)
            // The flattening matches fetchFlatMenuItems; only the entry added to params above
            // differs.
            return responseData.data?.materials?.values?.flatten() ?: emptyList()
        }

        /**
         * Builds an upper-case signature over the request parameters sorted by key.
         */
        fun buildTokenSignature(params: HashMap<String, String>): String {
            val sb = StringBuilder()
            // 按 Key 排序后拼接参数
            val sortedParams = TreeMap(params)

            for ((key, value) in sortedParams) {
                // 忽略空的 value
                if (value.isNullOrEmpty()) continue
                sb.append(key)
                    .append(decodeAndDecrypt(byteArrayOf(), 176))
                    .append(value)
                    .append(decodeAndDecrypt(byteArrayOf(), 7))
            }

            // The device identifier is appended after all pairs, so identical parameters signed on
            // different devices give different signatures.
            sb.append(StringDecoder.decode(byteArrayOf(), 46) + DeviceInfo.appIdentifer())

            // Upper-casing makes the result independent of the letter case that digestHex emits.
            return HashUtils.digestHex(sb.toString()).uppercase()
        }
    }

}
