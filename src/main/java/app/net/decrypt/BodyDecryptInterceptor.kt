/*
 * Runs the request, reads the whole body as text, runs that text through
 * ApiClient.decodeEncryptedBody, and returns the response rebuilt around the result with the
 * original content type.
 */
package app.net.decrypt

import app.network.client.ApiClient
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class BodyDecryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始响应
        val response = chain.proceed(chain.request())
        val responseBody = response.body
        val contentType = responseBody?.contentType()
        var bodyString = responseBody?.string() ?: ""
        try {
            bodyString = ApiClient.decodeEncryptedBody(bodyString)
        } catch (e: Exception) {
            // A failed decode is only logged, so the raw body text is passed on unchanged.
            e.printStackTrace()
        }
        // 创建新的 ResponseBody
        val newResponseBody = bodyString.toResponseBody(contentType)
        // 返回新的 Response
        return response.newBuilder()
            .body(newResponseBody)
            .build()
    }

}
