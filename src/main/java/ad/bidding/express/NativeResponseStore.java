/*
 * Holds native responses in a SparseArray keyed by int, extending AdBiddingUtil.
 */
package ad.bidding.express;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

public class NativeResponseStore extends AdBiddingUtil {
    public SparseArray<NativeResponse> nativeResponses = new SparseArray<>();



}
