/*
 * Hosts the main reward TK template and keeps it in step with the shared AdPresenterContext.
 * Visibility and the context's cardEnabled flag both follow renderFailed. Mute state reaches the
 * script both on request and on each render event through the stateListener. Prefetched push items
 * arrive through onTemplatesLoaded and are stored, with the current ad placed first, for the close
 * dialog. The stored list is later searched when a web card is chosen. A close request skips the
 * video to its end, opens the download or landing flow, and tells every template callback it is
 * ready.
 */
package com.kwad.components.ad.reward.presenter.tk;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shield.strings.codec.StringDecoder;
import shield.runtime.text.codec.bytes.TextDecoder;
import shield.runtime.util.strings.StringBuilderUtils;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.extrareward.RewardDataJsHandler;
import com.kwad.components.ad.reward.extrareward.RewardInfo;
import com.kwad.components.ad.reward.listener.PlayableCallback;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.model.RewardModelHelper;
import com.kwad.components.ad.reward.monitor.MonitorHelper;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.ad.reward.webjs.TemplateCallback;
import com.kwad.components.ad.reward.jshandler.TemplateListHandler;
import com.kwad.components.ad.reward.tachikoma.RewardCloseDialog;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.prefetch.PushItem;
import com.kwad.components.core.prefetch.callback.PrefetchCallback;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.JsHandlerListener;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkCloseHandler;
import com.kwad.components.core.webview.tachikoma.TkJsBridge;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.action.CloseInfo;
import com.kwad.components.core.webview.tachikoma.action.TachikomaInfo;
import com.kwad.components.core.webview.tachikoma.action.ConfigInfo;
import com.kwad.components.core.webview.tachikoma.render.TkRenderListener;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerHolder;
import com.kwad.sdk.core.local.LocalSettings;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;
import com.kwad.sdk.functions.ResultCallback;
import com.kwad.sdk.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class RewardTkPresenter extends BaseTkPresenter implements PlayableStateListener, PrefetchCallback {
    /**
     * Null until onTemplatesLoaded accepts a non-empty list; the web card lookup searches it for a
     * matching creative id.
     */
    private List<PushItem> componentList;
    public FrameLayout cardView;
    /**
     * Created in the JS handler setup; the stateListener skips its push while this is still null.
     */
    private TkJsBridge jsBridge;
    private boolean renderFailed = false;
    /**
     * On each render event, sends the mute state to the script as 1 for muted and 0 for unmuted.
     */
    private final TkRenderListener stateListener = new TkRenderListener() {
        @Override
        public final void jz() {
            if (RewardTkPresenter.this.jsBridge != null) {
                TachikomaInfo tachikomaInfo = new TachikomaInfo();
                tachikomaInfo.muteState = RewardTkPresenter.this.presenterContext.mute ? 1 : 0;
                RewardTkPresenter.this.jsBridge.b(tachikomaInfo);
            }
        }
    };

    private void setCardVisible(boolean z) {
        String str = StringDecoder.decode(new byte[]{}, 227);
        StringBuilderUtils.appendValue(new StringBuilder(TextDecoder.decode(new byte[]{}, 73)), z, str);
        // Unlike the card presenter, this checks for null so visibility calls before onCreate, or
        // with a missing layout id, do nothing.
        if (this.cardView == null) {
            return;
        }
        this.cardView.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Answers script requests with the current mute state, using the same 1/0 encoding as the
     * stateListener.
     */
    private TkJsBridge createJsBridge() {
        return new TkJsBridge() {
            @Override
            public final void handle(String str, @NonNull JsCallback jsCallback) {
                super.a(str, jsCallback);
                TachikomaInfo tachikomaInfo = new TachikomaInfo();
                tachikomaInfo.muteState = RewardTkPresenter.this.presenterContext.mute ? 1 : 0;
                jsCallback.a(tachikomaInfo);
            }
        };
    }

    private TkJsHandler createTkJsHandler() {
        return new TkJsHandler() {
            @Override
            public final void handle(String str, @NonNull JsCallback jsCallback) {
                super.a(str, jsCallback);
                ConfigInfo configInfo = new ConfigInfo();
                configInfo.config = RewardModelHelper.getTkConfig();
                jsCallback.a(configInfo);
            }
        };
    }

    /**
     * Builds a list with the current ad first, followed by the push items' templates. For example,
     * two push items produce three entries with the current ad at index 0.
     */
    private static List<AdTemplate> buildTemplateList(List<PushItem> list, AdTemplate adTemplate) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(adTemplate);
        arrayList.addAll(PushItem.toTemplateList(list));
        return arrayList;
    }

    @Override
    public final void onRequestResult(int i) {
    }

    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void J() {
        super.J();
        if (!this.renderFailed) {
            setCardVisible(true);
        }
        AdPresenterContext adPresenterContext = this.presenterContext;
        // Equivalent to !renderFailed, so the context sees the card as enabled only while
        // rendering has not failed.
        adPresenterContext.cardEnabled = true ^ this.renderFailed;
        // Both registrations here are undone in onUnbind; J and onUnbind must stay paired so the
        // listeners are not registered twice or left behind.
        adPresenterContext.addPrefetchCallback(this);
        RewardManager.getInstance().addListener(this);
    }

    @Override
    public final void showContainer() {
        // Shows the card again only if it rendered and the view exists.
        if (!this.renderFailed && this.cardView != null) {
            this.cardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideContainer() {
    }

    @Override
    public final void f(AdTemplate adTemplate) {
    }

    @IdRes
    public int getCardViewId() {
        return R.id.ksad_js_reward_card;
    }

    public final BackPressHandleResult handleBackPress() {
        RewardCloseDialog rewardCloseDialog = this.rewardCloseDialog;
        return rewardCloseDialog == null ? BackPressHandleResult.NOT_HANDLED : rewardCloseDialog.handleBackPress();
    }

    @Override
    public FrameLayout getTKContainer() {
        return this.cardView;
    }

    @Override
    public String getTKReaderScene() {
        return TextDecoder.decode(new byte[]{}, 52);
    }

    @Override
    public String getTkTemplateId() {
        return LiveReservationHelper.getRewardTemplateId(((MvpPresenter) this.presenterContext).mAdTemplate);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.cardView = (FrameLayout) findViewById(getCardViewId());
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Removes the prefetch callback and the RewardManager listener that J added.
        this.presenterContext.removePrefetchCallback(this);
        RewardManager.getInstance().removeListener(this);
    }

    @Override
    public final void onTemplatesLoaded(@Nullable List<PushItem> list) {
        // Ignores null or empty results, and also skips the update when there is no close dialog
        // to receive them; componentList then keeps its earlier value.
        if (list == null || list.size() == 0 || this.rewardCloseDialog == null) {
            return;
        }
        this.componentList = list;
        List<AdTemplate> buildTemplateList = buildTemplateList(list, ((MvpPresenter) this.presenterContext).mAdTemplate);
        JsBridgeContext jsBridgeContext = this.rewardCloseDialog.getJsBridgeContext();
        if (jsBridgeContext != null) {
            // The bridge context gets the full list so script calls can refer to any of the ads.
            jsBridgeContext.setAdTemplateList(buildTemplateList);
        }
        TemplateListHandler templateListHandler = this.rewardCloseDialog.getTemplateListHandler();
        if (templateListHandler != null) {
            // If the dialog's list handler already exists, the templates are sent now; otherwise
            // the dialog stores them for later.
            templateListHandler.sendTemplates(buildTemplateList);
        } else {
            this.rewardCloseDialog.setTemplates(buildTemplateList);
        }
    }

    @Override
    public final void a(TKRenderFailReason tKRenderFailReason) {
        super.a(tKRenderFailReason);
        MonitorHelper.reportRenderFailed(this.mAdTemplate, tKRenderFailReason);
        Logger2.d(TextDecoder.decode(new byte[]{}, 123), TextDecoder.decode(new byte[]{}, 50));
        this.renderFailed = true;
        // Clears cardEnabled as well as hiding the card, so the shared context stops treating the
        // card as available.
        this.presenterContext.cardEnabled = false;
        setCardVisible(false);
    }

    @Override
    public final void a(JsHandlerHolder jsHandlerHolder, JsBridgeContext jsBridgeContext) {
        super.a(jsHandlerHolder, jsBridgeContext);
        // Forwards reward info reported by the script to this presenter's a(RewardInfo) after
        // logging its type.
        jsHandlerHolder.addHandler(new RewardDataJsHandler(new RewardDataJsHandler.RewardInfoListener() {
            @Override
            public final void onRewardInfo(RewardInfo rewardInfo) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 164) + rewardInfo.getType());
                RewardTkPresenter.this.a(rewardInfo);
            }
        }));
        // The bridge is assigned before the stateListener is registered, so the first render event
        // can already reach the script.
        this.jsBridge = createJsBridge();
        this.presenterContext.addRenderListener(this.stateListener);
        jsHandlerHolder.addHandler(this.jsBridge);
        jsHandlerHolder.addHandler(new TkCloseHandler(new TkCloseHandler.TkCloseListener() {
            @Override
            public final void ed() {
                RewardModelHelper.closeTkPage(RewardTkPresenter.this.presenterContext.mContext);
            }
        }));
        jsHandlerHolder.addHandler(createTkJsHandler());
        jsHandlerHolder.addHandler(new JsAdHandler(new JsHandlerListener() {
            @Override
            public final void a(JsAdHandler jsAdHandler, String str) {
                if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, 188))) {
                    // Only for one action name, the handler is enabled when playable ads are
                    // allowed for this ad, LocalSettings is enabled, and mScreenOrientation is 0.
                    jsAdHandler.setEnabled(AdPresenterContext.isPlayableEnabled(AdInfoHelper2.getAdInfo(((MvpPresenter) RewardTkPresenter.this.presenterContext).mAdTemplate)) && LocalSettings.isEnabled() && RewardTkPresenter.this.presenterContext.mScreenOrientation == 0);
                }
            }
        }));
    }

    @Override
    public final void a(WebCloseStatus webCloseStatus) {
        super.a(webCloseStatus);
    }

    @Override
    public final void onPlayableChanged(PlayableSource playableSource, @Nullable PlayableCallback playableCallback) {
        // Any playable change hides a card that rendered, so it does not overlap the playable
        // content.
        if (!this.renderFailed && this.cardView != null) {
            this.cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void a(@Nullable WebCardInfo webCardInfo) {
        // Closes the page when no card info is given or the chosen creative is already in the
        // proceeded template list.
        if (webCardInfo == null || AdInfoHelper2.containsTemplate(this.presenterContext.mAdResultData.getProceedTemplateList(), webCardInfo.creativeId, webCardInfo.adStyle)) {
            this.presenterContext.playController.closePage();
            return;
        }
        // A card that carries its own template but is not closable also ends the page instead of
        // loading a push item.
        if (webCardInfo.adTemplate != null && !webCardInfo.isClosable) {
            this.presenterContext.playController.closePage();
            return;
        }
        // Otherwise, the card's creative id is looked up among the prefetched push items; if there
        // is no match, nothing happens.
        PushItem pushItem = AdPresenterContext.findItem(this.componentList, webCardInfo.creativeId);
        if (pushItem == null) {
            return;
        }
        this.presenterContext.loadPushItem(pushItem);
    }

    @Override
    public final void a(CloseInfo closeInfo) {
        Logger2.d(TextDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 132) + closeInfo.seconds);
        // Unlike the card presenter, this runs synchronously on the calling thread. The skip uses
        // milliseconds, so 3 seconds becomes 3000.
        if (this.presenterContext != null && this.presenterContext.playController != null) {
            this.presenterContext.playController.onVideoSkipToEnd(closeInfo.seconds * 1000L);
        }
        RewardPresenterHelper.openAdDownloadOrLanding(this.presenterContext);
        // After the landing flow starts, every registered template callback receives onReady.
        AdPresenterContext.notifyCallbacks(this.presenterContext.templateCallbacks, new ResultCallback<TemplateCallback>() {
            @Override
            public void accept(TemplateCallback templateCallback) {
                templateCallback.onReady();
            }
        });
    }
}
