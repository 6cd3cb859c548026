/*
 * Drives the top bar of a reward video screen, plus a tip text and a banner. setup stores the ad
 * material and render callback, then swaps the layout's placeholder proxy view for a concrete top
 * layout chosen from that material. It then builds three listener objects and attaches the
 * playable one. Until setup finds the proxy, topLayout stays null, and every delegating method
 * quietly does nothing. switchTopLayout later re-points the top bar's events at the mix video, end
 * card or playable listener as the screen's phase changes.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import app.codec.Base64DecoderKt;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.top.RewardBrowserMixTopLayoutImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutEndCard;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutListener;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutMixVideo;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutPlayable;
import com.bytedance.sdk.openadsdk.core.component.reward.view.ugen.UgenBanner;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdInfoHelper;
import com.bytedance.sdk.openadsdk.core.render.RenderListener;
import com.bytedance.sdk.openadsdk.widget.TopProxyLayout;

public class RewardTopController {

    private final TTBaseVideoActivity activity;

    /**
     * Set only by attachTopLayout; stays null if the activity's layout has no proxy view.
     */
    private TopLayout topLayout;
    /**
     * The three listeners are created once in setup and shared; switching phase only swaps which
     * one the top bar reports to.
     */
    private TopLayoutPlayable playableLayout;
    private TopLayoutEndCard endCardLayout;
    private TopLayoutMixVideo mixVideoLayout;
    private TextView tipView;
    private UgenBanner bannerView;

    /**
     * Read by attachTopLayout to pick the top layout variant, so it must be assigned before
     * initViews runs.
     */
    private AdInfo4 material;
    private RenderListener callback;

    public RewardTopController(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Looks views up in the activity, so it needs the activity's content view to be set already. A
     * missing proxy leaves topLayout null, and a missing tip or banner makes showTip and the
     * banner methods no-ops.
     */
    private void initViews() {
        TopProxyLayout topProxyLayout = activity.findViewById(R.id.tt_reward_top_layout_proxy);
        if (topProxyLayout != null) {
            attachTopLayout(topProxyLayout);
        }

        tipView = activity.findViewById(R.id.tt_reward_tip);
        bannerView = activity.findViewById(R.id.tt_reward_banner);
    }

    /**
     * Material and callback are stored first because initViews, through attachTopLayout, reads
     * material. switchTopLayout(1) falls to the default branch, so the playable listener is
     * attached first.
     */
    public void setup(AdInfo4 adInfo, RewardAdManager adManager,
        boolean landingPageExpand, RenderListener callback) {
        this.material = adInfo;
        this.callback = callback;

        initViews();

        this.playableLayout = new TopLayoutPlayable(this.activity, material, adManager, this,
            landingPageExpand);
        this.endCardLayout = new TopLayoutEndCard(this.activity, material, adManager, this,
            landingPageExpand);
        this.mixVideoLayout = new TopLayoutMixVideo(this.activity, material, adManager, this,
            landingPageExpand);

        switchTopLayout(1);
    }

    public boolean isSkipOrCloseVisible() {
        if (topLayout != null) {
            return topLayout.getSkipOrCloseVisible();
        }

        return false;
    }

    public void release() {
        if (topLayout != null) {
            topLayout.release();
        }
    }

    public View getCloseView() {
        if (topLayout != null) {
            return topLayout.getCloseButton();
        }

        return null;
    }

    /**
     * Before setup, or with no proxy in the layout, topLayout is null and this returns without
     * effect.
     */
    public void showTopLayout() {
        if (topLayout == null) {
            return;
        }


        topLayout.show();
    }

    public void hideBanner() {
        if (bannerView == null) {
            return;
        }

        bannerView.hide();
    }

    public void showBanner() {
        if (bannerView == null) {
            return;
        }

        // Passes the material and callback stored by setup; before setup both are still null.
        bannerView.show(material, callback);
    }

    /**
     * Each call posts its own hide after 3000 ms. If the tip is shown at t=0 and again at t=2000,
     * the first runnable hides it at t=3000, only one second after the second text appeared.
     */
    public void showTip(String hint) {
        if (tipView == null) {
            return;
        }

        tipView.setText(hint);
        tipView.setVisibility(View.VISIBLE);

        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    public void attachTopLayout(TopProxyLayout topProxyLayout) {
        TopLayout tmpTopLayout;
        FrameLayout tmpTopLayoutImp;

        // The browser mix check on the material picks the implementation. Both classes are used as
        // a TopLayout, for the delegating calls, and as a FrameLayout, for the view swap, so one
        // object fills both local variables.
        if (AdInfoHelper.isBrowserMix(this.material)) {
            RewardBrowserMixTopLayoutImpl topLayoutImp =
                new RewardBrowserMixTopLayoutImpl(topProxyLayout.getContext()).init(this.material);

            tmpTopLayout = topLayoutImp;
            tmpTopLayoutImp = topLayoutImp;
        } else {
            TopLayoutImpl topLayoutImp = new TopLayoutImpl(topProxyLayout.getContext()).init(this.material);

            tmpTopLayout = topLayoutImp;
            tmpTopLayoutImp = topLayoutImp;
        }

        if (tmpTopLayoutImp != null) {
            this.topLayout = tmpTopLayout;
        } else {
            LogUtils.log(
                StringDecoder.decode(new byte[]{}, 132),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54));
        }

        // The swap happens only when the proxy sits inside a ViewGroup. Otherwise the new layout
        // is kept as topLayout but never added to the screen.
        ViewParent parent = topProxyLayout.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            replaceLayout(topProxyLayout, tmpTopLayoutImp, parentGroup);
        }
    }

    // Puts the real top layout in the proxy's place, keeping its index and layout params.
    private void replaceLayout(TopProxyLayout proxyLayout, View newLayout, ViewGroup viewGroup) {
        // indexOfChild returns -1 for a view that is not a child, and addView treats -1 as append
        // at the end. The new view's position is always taken from the proxy.
        final int index = viewGroup.indexOfChild(proxyLayout);
        viewGroup.removeViewInLayout(proxyLayout);

        // The params are read after removal. The proxy's own params object is still returned, so
        // the sizing rules from the layout file carry over to the real bar.
        ViewGroup.LayoutParams lp = proxyLayout.getLayoutParams();
        if (lp != null) {
            // removeViewInLayout skips a layout request, and this addView issues one, so the
            // parent relayouts once with the new child in place.
            viewGroup.addView(newLayout, index, lp);
        } else {
            viewGroup.addView(newLayout, index);
        }
    }

    public void setVisible(boolean visible) {
        if (topLayout != null) {
            topLayout.setVisible(visible);
        }
    }

    public void setCloseOptions(boolean skipable, String playableSkip, String closableSkip, boolean autoSkip,
        boolean showSkip) {

        if (topLayout != null) {
            topLayout.setCloseOptions(skipable, playableSkip, closableSkip, autoSkip, showSkip);
        }
    }

    public void refresh() {
        if (topLayout != null) {
            topLayout.refresh();
        }
    }

    // 2 selects the mix video listener, 4 the end card one, anything else the playable one.
    public void switchTopLayout(int type) {
        switch (type) {
            case 2:
                setTopListener(mixVideoLayout);
                break;
            case 4:
                setTopListener(endCardLayout);
                break;
            default:
                setTopListener(playableLayout);
                break;
        }
    }

    /**
     * With a null argument, for example before setup has created the listeners, the null is passed
     * on unchanged.
     */
    public void setTopListener(TopLayoutListener topLayoutListener) {
        if (topLayout != null) {
            topLayout.setListener(topLayoutListener);
        }
    }

    public void setPlayAgainText(String text) {
        if (topLayout != null) {
            topLayout.setPlayAgainEntranceText(text);
        }
    }

    public void setSoundMute(boolean isMute) {
        if (topLayout != null) {
            topLayout.setSoundMute(isMute);
        }
    }

    public void setDislikeLeft(boolean showLeft) {
        if (topLayout != null) {
            topLayout.setDislikeLeft(showLeft);
        }

    }

    public void setShowDislike(boolean showDislike) {
        if (topLayout != null) {
            topLayout.setShowDislike(showDislike);
        }
    }

    public void setShowAgain(boolean showAgain) {
        if (topLayout != null) {
            topLayout.setShowAgain(showAgain);
        }
    }

    public void setShowBack(boolean showBack) {
        if (topLayout != null) {
            topLayout.setShowBack(showBack);
        }
    }

    public void setShowSound(boolean showSound) {
        if (topLayout != null) {
            topLayout.setShowSound(showSound);
        }
    }

}
