/*
 * A navigation callback that stores the request's fragment in a shared reference for the caller to
 * read afterwards.
 */
package app.base.util

import app.lifecycle.scope.NavigationCallback
import app.lifecycle.scope.RequestBuilder
import kotlin.jvm.internal.Ref

class ResultCapture(val result: Ref.ObjectRef<Any?>) : NavigationCallback {
    override fun onNavigate(request: RequestBuilder) {
        result.element = request.fragment
    }
}
