// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** The price of a loaded ad and the bid result the app reports back for it. */
abstract class BiddingAd {
    protected int ecpm = 100;
    protected Map<String, Object> winParams;
    protected Map<String, Object> lossParams;

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void biddingSuccess(Map<String, Object> params, BiddingListener listener) {
        winParams = params == null ? new LinkedHashMap<String, Object>() : params;
    }

    public void biddingFail(Map<String, Object> params, BiddingListener listener) {
        lossParams = params == null ? new LinkedHashMap<String, Object>() : params;
    }
}
