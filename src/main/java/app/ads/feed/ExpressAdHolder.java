/*
 * Keeps views and express ads in sparse arrays keyed by AdItem id; removing an ad releases its
 * view, drops both entries and releases the item.
 */
package app.ads.feed;

import android.util.SparseArray;
import android.view.View;

import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.view.AdReleaser;

public class ExpressAdHolder extends EmptyStub {
    public int slotIndex;
    public String codeId;
    public SparseArray<View> viewMap = new SparseArray<View>();
    public SparseArray<TTNativeExpressAd> expressAdMap = new SparseArray<TTNativeExpressAd>();

    public static int dpToPx(float f) {
        // Divides the value by display density, adding 0.5 so truncation rounds to nearest: 300 at
        // density 2.0 gives 150.
        return (int) ((f / AdsSdkManager.sharedInstance().getContext().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void removeAd(AdItem adHolder) {
        // The view is read before removal, since remove discards the entry.
        AdReleaser.release(viewMap.get(adHolder.getAdId()));
        viewMap.remove(adHolder.getAdId());
        expressAdMap.remove(adHolder.getAdId());
        adHolder.release();
        LogUtil.logDebug(HeadlineAdAdapter.TAG,Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
    }

}
