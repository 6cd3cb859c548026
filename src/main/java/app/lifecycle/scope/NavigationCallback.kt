package app.lifecycle.scope

/** Told the outcome of a navigation: the request's result, with the page it made. */
fun interface NavigationCallback {
    fun onNavigate(request: RequestBuilder)
}
