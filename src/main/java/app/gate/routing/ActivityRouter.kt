package app.gate.routing

/** Where the app's screens are opened from. */
interface ActivityRouter {
    /** The router of an app that opens its screens itself. */
    class DefaultActivityRouter : ActivityRouter
}
