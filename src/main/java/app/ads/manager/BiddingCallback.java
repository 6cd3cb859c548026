package app.ads.manager;

/** How an attempt to open an ad ended, as AdManager.ADParamCallback.onOpenResult reports it. */
public enum BiddingCallback {
    SUCCESS,
    FAILED
}
