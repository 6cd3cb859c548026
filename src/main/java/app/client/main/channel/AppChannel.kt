package app.client.main.channel

/** The app's release channels, each with the code its build carries; the about page names the channel by it. */
enum class AppChannel(val code: Int) {
    ALPHA(1), BETA(2), GAMMA(3), DELTA(4), EPSILON(5), ZETA(6), ETA(7), THETA(8), IOTA(9), KAPPA(10)
}
