package app.net.logging;

/** How much of each request and response the HTTP log writes: nothing, or all of it. */
public enum RouteType {
    none,
    max
}
