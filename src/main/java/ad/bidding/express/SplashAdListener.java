/*
 * Reacts to splash-ad callbacks for one ad slot by logging each event and reporting it through
 * AdItem.report with the matching SplashAdEvent and the slot id. It also drives the shared
 * SplashContainer: presenting makes its adContainer visible, while dismiss, failure and
 * landing-page close post removal of its root layout. Skip reports CLOSED but leaves the layout in
 * place. Both onAdPresent and onAdExposed report EXPOSED, so one showing can send two exposure
 * reports. The two cache callbacks do nothing.
 */
package ad.bidding.express;

import android.view.View;

import app.codec.Base64DecoderKt;
import app.ads.manager.AdItem;
import app.util2.LogUtil;

import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.guard.text.codec.StringDecoder;
import com.app.shell.BaiduAdapter;

//监听开屏广告事件并上报
public class SplashAdListener implements SplashInteractionListener {
  public final String adSlotId;
  public final SplashContainer container;

  public SplashAdListener(SplashContainer container, String adSlotId) {
    this.container = container;
    this.adSlotId = adSlotId;
  }

  @Override
  public void onAdPresent() {
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 54));
    AdItem.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148), AdItem.SplashAdEvent.EXPOSED, adSlotId);
    // adContainer is used without a null check, so it must be set on the container before the ad
    // presents.
    container.adContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onADLoaded() {
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 46));
    AdItem.report(StringDecoder.decode(new byte[]{}, 147), AdItem.SplashAdEvent.LOADED, adSlotId);
  }

  @Override
  public void onAdCacheFailed() {

  }

  @Override
  public void onAdCacheSuccess() {

  }

  @Override
  public void onAdClick() {
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 166));
    AdItem.report(StringDecoder.decode(new byte[]{}, 172), AdItem.SplashAdEvent.CLICKED, adSlotId);
  }

  @Override
  public void onAdDismissed() {
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 186));
    AdItem.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), AdItem.SplashAdEvent.CLOSED, adSlotId);
    container.removeLayouts();
  }

  @Override
  public void onAdExposed() {
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 208));
    AdItem.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), AdItem.SplashAdEvent.EXPOSED, adSlotId);
  }

  @Override
  public void onAdFailed(String s) {
    // The failure reason is appended only to the log message; the report carries just the slot id
    // and FAILED.
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 26) + s);
    AdItem.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130), AdItem.SplashAdEvent.FAILED, adSlotId);
    container.removeLayouts();
  }

  @Override
  public void onAdSkip() {
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 168));
    AdItem.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), AdItem.SplashAdEvent.CLOSED, adSlotId);
  }

  @Override
  public void onLpClosed() {
    LogUtil.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 57));
    AdItem.report(StringDecoder.decode(new byte[]{}, 106), AdItem.SplashAdEvent.CLOSED, adSlotId);
    container.removeLayouts();
  }
}
