/*
 * Connects reward events arriving over the JavaScript bridge to the reward presenter that backs
 * this dialog page. createJsHost captures the inherited presenter as mTaskGroup, and until it runs
 * dispatchRewardEvent and the refresh in setWebCardInfo do nothing. Reward data received by the
 * data handler is logged and forwarded to mTaskGroup. A matching named JS call binds its handler
 * to the shared reward state and subscribes it to later state changes.
 */
package com.kwad.components.ad.reward.tachikoma;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.kwad.components.ad.reward.extrareward.RewardDataJsHandler;
import com.kwad.components.ad.reward.extrareward.RewardInfo;
import com.kwad.components.ad.reward.extrareward.RewardStateManager;
import com.kwad.components.core.webview.jshandler.JsCallHandler;
import com.kwad.components.core.webview.jshandler.JsCallListener;
import com.kwad.components.core.webview.tachikoma.TachikomaJsHost;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaPage;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;

public final class RewardPresenter extends TachikomaPage implements RewardCallback {
    /**
     * Assigned in createJsHost by casting the inherited presenter, and null before that, which is
     * why every use checks it first.
     */
    private RewardTachikomaPresenter mTaskGroup;

    public void dispatchRewardEvent(RewardInfo rewardInfo) {
        if (mTaskGroup != null) {
            mTaskGroup.dispatchEvent(rewardInfo);
        }
    }

    @Override
    public TachikomaJsHost createJsHost() {
        // The cast expects the presenter that RewardTachikomaDialog.createPresenter supplies; a
        // presenter of any other type would throw ClassCastException here.
        mTaskGroup = (RewardTachikomaPresenter) mPresenter;
        return new RewardCloseDialog(mTaskGroup.getTachikomaHost(), mTaskGroup.mPlayDuration, getContext());
    }

    @Override
    public void setWebCardInfo(@Nullable WebCardInfo webCardInfo) {
        super.setWebCardInfo(webCardInfo);
        // After the base class stores the card info, the host view is refreshed; this is skipped
        // before createJsHost has run or when no host exists.
        if (mTaskGroup != null && mTaskGroup.getTachikomaHost() != null) {
            mTaskGroup.getTachikomaHost().impl.refresh();
        }
    }

    @Override
    public void registerJsHandlers(JsHandlerHolder handlerHolder, JsBridgeContext bridgeContext) {
        super.registerJsHandlers(handlerHolder, bridgeContext);
        handlerHolder.addHandler(new RewardDataJsHandler(new RewardDataJsHandler.RewardInfoListener() {
            @Override
            public void onRewardInfo(RewardInfo info) {
                Logger2.debug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183),
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28) + info.getType());
                dispatchRewardEvent(info);
            }
        }));
        handlerHolder.addHandler(new JsCallHandler(new JsCallListener() {
            @Override
            public void onCall(JsCallHandler handler, String methodName) {
                // Only this one method name gets a response. The handler is first bound to the
                // current state, created if absent, and then registered as a listener so it also
                // receives later changes.
                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[]{}, 172))) {
                    handler.bindHandler(RewardStateManager.getInstance().getOrCreateState());
                    RewardStateManager.getInstance().addListener(handler);
                }
            }
        }));
    }
}
