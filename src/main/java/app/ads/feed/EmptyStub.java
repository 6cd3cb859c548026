package app.ads.feed;

import app.ads.manager.AdItem;

public class EmptyStub {

    /** Loads the ad of this request; a loader without a format of its own has nothing to load. */
    public void loadAd(AdItem adItem) {
        adItem.notifyLoadFailed(adItem.getCodeId(), "");
    }
}
