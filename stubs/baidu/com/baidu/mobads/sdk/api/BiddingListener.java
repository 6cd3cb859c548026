// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

public interface BiddingListener {
    void onBiddingResult(boolean ok, String message, java.util.HashMap<String, Object> params);
}
