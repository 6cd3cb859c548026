/*
 * Starts native express ad requests for AdItems and keeps each loaded view, keyed by the item's
 * key, until it is either shown or released. loadAd picks a width, builds the NativeAdData and a
 * NativeExpressListener, and asks the SDK for one ad. That listener fills adViews and adWidth, and
 * ViewRegisterCallback or releaseAd later takes the view out again.
 */
package ad.nativeexpress;

import android.text.TextUtils;
import android.util.SparseArray;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.nativead.NativeAdData;
import app.box.ad.PreloadManager;
import app.util2.LogUtil;
import app.util2.PrefsStore;
import app.codec.Base64DecoderKt;

import com.secure.text.decoder.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

public class NativeExpressLoader {
    /**
     * This map holds only views that are not yet shown or released. registerAd removes an entry
     * after its win notice, so a view that was shown no longer gets a loss notice from releaseAd.
     */
    private final SparseArray<NativeExpressADView> adViews = new SparseArray<NativeExpressADView>();
    private int adWidth;

    SparseArray<NativeExpressADView> getAdViews() {
        return adViews;
    }

    int getAdWidth() {
        return adWidth;
    }

    void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void releaseAd(AdItem adItem) {
        if (adItem != null) {
            // Only bidding items send a loss notice, and only while their view is still stored,
            // meaning it was loaded but never registered into a container.
            if (adItem.isBidding() && adViews.get(adItem.getKey()) != null) {
                adViews.get(adItem.getKey()).sendLossNotification(
                        PreloadManager.randomScaledUp(adViews.get(adItem.getKey()).getECPM()),
                        1,
                        StringDecoder.decrypt(new byte[]{}, 208)
                );
            }
            adViews.remove(adItem.getKey());
        }
    }

    public void loadAd(AdItem adItem) {
        LogUtil.logDebug(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18),
                StringDecoder.decrypt(new byte[]{}, 162)
        );
        // Width priority, for example: an extras value of "300" gives a width of 300. With no
        // extras value, a stored width of 360 gives 330. With neither, the width is 320. Height is
        // always automatic. A non-numeric extras value makes parseInt throw NumberFormatException.
        String adSize = adItem.getExtras().get(StringDecoder.decrypt(new byte[]{}, 37));
        int customAdSize = 0;
        if (!TextUtils.isEmpty(adSize)) {
            customAdSize = Integer.parseInt(adSize);
        }
        // The width is reloaded from PrefsStore on each request, overwriting any width held in
        // memory, and is 0 when nothing is stored.
        adWidth = PrefsStore.getInt(
                StringDecoder.decrypt(new byte[]{}, 175),
                StringDecoder.decrypt(new byte[]{}, 124), 0
        );
        ADSize oAdSize = null;
        if (customAdSize != 0) {
            //用户手动设置的宽度优先
            oAdSize = new ADSize(customAdSize, ADSize.AUTO_HEIGHT);
        } else if (adWidth != 0) {
            // 动态获取native的宽度，每次获取都会返回最新的宽度
            oAdSize = new ADSize(adWidth - 30, ADSize.AUTO_HEIGHT);
        } else {
            oAdSize = new ADSize(320, ADSize.AUTO_HEIGHT);
        }
        String data = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21)
                + oAdSize.getWidth();
        LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 28), data);

        NativeAdData nativeData = new NativeAdData(AdManager2.getInstance().getApplication(), adItem);
        nativeData.setRenderType(StringDecoder.decrypt(new byte[]{}, 1));
        NativeExpressAD ad = new NativeExpressAD(AdManager2.getInstance().getApplication(), oAdSize, adItem.getPosId(),
                new NativeExpressListener(this, adItem, nativeData));
        ad.setVideoOption(buildVideoOption());
        ad.setMinVideoDuration(5);
        ad.setMaxVideoDuration(60);
        // Requests a single ad; the results come back through NativeExpressListener.
        ad.loadAD(1);
    }

    //设置视频广告的初始化属性
    private VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        //设置在ListView/ScrollView中，视频将要开始播放、或者进入详情页的时候是否要静音
        builder.setAutoPlayMuted(true);
        //设置进入详情页后视频是否静音
        builder.setDetailPageMuted(true);
        //表示视频广告在联网中的播放策略：例如4G环境下是否允许自动播放视频，播放过程中网络切换到4G无WIFI是否继续播放
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        //设置是否允许视频在详情页播放
        builder.setEnableDetailPage(false);
        //设置是否需要显示封面图
        builder.setNeedCoverImage(true);
        //设置视频是否需要显示进度条
        builder.setNeedProgressBar(true);

        return builder.build();
    }

}
