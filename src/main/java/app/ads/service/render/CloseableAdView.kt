package app.ads.service.render

/** A renderer that holds a shown ad it can close before the next one is attached. */
interface CloseableAdView {
    fun closeAd()
}
