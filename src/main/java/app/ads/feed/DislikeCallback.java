/*
 * Handles the ad SDK's dislike dialog for one AdItem. When the user picks an option, the item may
 * be reset, and its id is logged. Its ad place is then cleared in AdManager2, and its refresh is
 * stopped. Showing the dialog only logs the SDK status, and cancelling does nothing.
 */
package app.ads.feed;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.AdsSdkManager;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import com.guard.text.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * 反馈回调实现类
 * 用于处理用户对广告的反馈操作
 */
public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    
    // 目标广告项
    public final AdItem ad;

    // 构造方法，接收广告项参数
    public DislikeCallback(AdItem adItem) {
        ad = adItem;
    }

    // 取消反馈操作的回调，当前为空实现
    @Override
    public void onCancel() {

    }

    // 用户选择反馈选项时的回调
    @Override
    public void onSelected(int banner, String message, boolean giveIncentiveImmediately) {
        // 槽位匹配时重置广告状态
        if (ad.getSlotName().equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138))) {
            ad.resetState();
        }

        // 记录被反馈的广告
        String currentAdId = StringDecoder.decodeString(new byte[]{}, 89) + ad.getAdId();
        LogUtil.logDebug(StringDecoder.decodeString(new byte[]{}, 30), currentAdId);
        
        AdManager2.getInstance().clearAdPlace(ad.getAdKey());
        // 停止广告刷新
        ad.stopRefresh();
    }

    // 反馈弹窗显示时的回调
    @Override
    public void onShow() {
        // 记录 SDK 状态
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 44) + AdsSdkManager.sharedInstance().getStatus());
    }
}
