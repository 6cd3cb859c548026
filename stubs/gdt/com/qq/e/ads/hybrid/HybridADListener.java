// Stand-in for the GDT SDK's hybrid (web) ad listener (the SDK is not served).
package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

public interface HybridADListener {
    void onError(AdError error);
}
