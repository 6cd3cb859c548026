/*
 * Holds a SparseArray of express responses keyed by id and a log tag, and inherits bidding-failure
 * reporting from AdBiddingUtil.
 */
package ad.bidding.express;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.app.shell.BaiduAdapter;

/**
 * 广告竞价
 */

public class ExpressBidHolder extends AdBiddingUtil {
    public String tag = BaiduAdapter.TAG;

    public SparseArray<ExpressResponse> responses = new SparseArray<ExpressResponse>();
}
