/*
 * A navigation callback that logs a warning made of a decoded prefix plus the request's delay;
 * persistAndStart passes it.
 */
package app.base.util

import app.fragment.Log2
import app.lifecycle.scope.NavigationCallback
import app.lifecycle.scope.RequestBuilder
import com.guard.strings.codec.StringDecoder

object DebugLogger : NavigationCallback {
    override fun onNavigate(request: RequestBuilder) {
        Log2.logWarning(StringDecoder.decrypt(byteArrayOf(), 113) + request.delayMillis)
    }
}
