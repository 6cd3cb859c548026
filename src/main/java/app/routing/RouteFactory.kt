package app.routing

import android.app.Application

/** A module the router finds that binds itself to the application at start-up. */
interface RouteFactory {
    fun attach(application: Application)
}
