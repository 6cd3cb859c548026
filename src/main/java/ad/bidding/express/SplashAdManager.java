/*
 * Drives a bidding splash ad through one SplashInteractionListener whose callbacks share the
 * fields currentAd, callback, adCache, splashAd and container. On load, a bidding item gets a
 * win/fail callback and its eCPM from the cached SplashAd, while a non-bidding item is reported
 * and shown at once. Display events go to callback; dismiss, skip and landing-page close also call
 * releaseAd, which on the main thread destroys splashAd and clears the container's children.
 */
package ad.bidding.express;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.codec.Base64DecoderKt;
import app.ads.manager.AdItem;
import app.util2.LogUtil;
import app.util2.MainThread2;
import app.view.AdReleaser;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.guard.text.codec.StringDecoder;
import com.app.shell.BaiduAdapter;

import java.lang.ref.SoftReference;

public class SplashAdManager extends AdBiddingUtil {
  public SplashAd splashAd;
  public AdItem callback;
  public AdItem currentAd = null;
  public SparseArray<SplashAd> adCache = new SparseArray<>();
  /**
   * A SoftReference made around null returns null, so this field starts null and releaseAd does
   * nothing until a container is assigned.
   */
  public ViewGroup container = new SoftReference<ViewGroup>(null).get();
  public SplashInteractionListener splashListener = new SplashInteractionListener() {
    @Override
    public void onADLoaded() {
      if (currentAd != null) {
        LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 110));
        currentAd.markLoaded();

        if (currentAd.isBidding()) {
          // adCache is keyed by the item's ad id; a missing entry gives null and sends the item to
          // the fail branch below.
          SplashAd ad = adCache.get(currentAd.getAdId());
          currentAd.setBidCallback(new AdItem.AdBidCallback() {
            @Override
            public void onFail() {
              // onFail and onWin read currentAd when they run, not when they are set, so
              // reassigning the field changes which item they act on.
              reportBiddingFailure(adCache, currentAd);
            }

            @Override
            public void onWin() {
              currentAd.show();
            }
          });

          //设置竞价上报数据
          if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
            // The eCPM level is parsed as a whole number, and a non-numeric value throws
            // NumberFormatException here; for example "350" sets the item's eCPM to 350 and passes
            // "350" to the event report.
            int winPrice = Integer.parseInt(ad.getECPMLevel());
            Inspent.tjEvent(currentAd, winPrice + "");
            currentAd.setEcpm(winPrice);
          } else {
            currentAd.fail("", Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221));
          }
        } else {
          Inspent.tjEvent(currentAd, currentAd.getEcpm() + "");
          currentAd.show();
        }
      }
    }

    @Override
    public void onAdClick() {
      LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8));
      if (callback != null) {
        callback.onClick();//回调广告点击
      }
    }

    @Override
    public void onAdDismissed() {
      LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
      if (callback != null) {
        callback.onClose();//回调广告关闭
      }
      releaseAd();
    }

    @Override
    public void onAdExposed() {
      if (callback != null) {
        callback.onExpose();//回调广告曝光
      }
    }

    @Override
    public void onAdFailed(String reason) {
      LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 175) + reason);

      if (currentAd != null) {
        // Drops the failed ad's cached SplashAd before reporting the error with the SDK's reason.
        adCache.remove(currentAd.getAdId());
        currentAd.reportError(StringDecoder.decode(new byte[]{}, 242), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), reason);
      }
    }

    @Override
    public void onAdPresent() {
      LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 116));
      // Unlike the other forwarding callbacks this one has no null check, so callback must be set
      // before the ad presents.
      callback.onShow();
      Inspent.tjShowEvent(callback);//上报曝光
    }

    @Override
    public void onAdSkip() {
      LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31));
      if (callback != null) {
        callback.onClose();//回调关闭
      }
      releaseAd();
    }

    @Override
    public void onLpClosed() {
      LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 253));

      if (callback != null) {
        callback.onClose();//回调广告详情关闭
      }
      releaseAd();
    }

    @Override
    public void onAdCacheFailed() {
      LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 47));
    }

    @Override
    public void onAdCacheSuccess() {
      LogUtil.logDebug(BaiduAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157));
    }
  };

  public void releaseAd() {
    MainThread2.post2(new Runnable() {
      @Override
      public void run() {
        if (container != null) {
          if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
          }

          AdReleaser.removeChild(container);
        }
      }
    });
  }
}
