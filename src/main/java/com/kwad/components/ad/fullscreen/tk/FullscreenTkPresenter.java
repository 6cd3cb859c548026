/*
 * Hosts a card rendered by the TK engine inside the full-screen ad's frame container. It marks the
 * card as enabled in the shared caller context while bound, and clears that mark when rendering
 * fails. While bound, it registers a listener with the RewardManager singleton so other components
 * can hide or show the container, and unbinding removes that listener. onCreate must run before
 * any listener callback or render failure, because both use the container it looks up.
 */
package com.kwad.components.ad.fullscreen.tk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.listener.PlayableCallback;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.presenter.tk.BaseTkPresenter;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.mvp.MvpPresenter;

public final class FullscreenTkPresenter extends BaseTkPresenter {
    /**
     * These callbacks switch only between INVISIBLE and VISIBLE, so the container keeps its layout
     * space. GONE is used only after a render failure.
     */
    private PlayableStateListener visibilityListener = new PlayableStateListener() {
        @Override
        public final void hideContainer() {
            container.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void showContainer() {
            container.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPlayableChanged(PlayableSource source, @Nullable PlayableCallback callback) {
            // 不用处理
        }
    };

    private FrameLayout container;

    @Override
    public final void onBind() {
        super.onBind();
        // Setting the flag on bind lets other presenters sharing mCallerContext treat the card as
        // active until onRenderFailed sets it back to false.
        this.mCallerContext.tkCardEnabled = true;
        RewardManager.getInstance().addListener(visibilityListener);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        RewardManager.getInstance().removeListener(visibilityListener);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Later callbacks and getTKContainer return this view, so it must be found before
        // rendering starts or the listener fires.
        this.container = (FrameLayout) this.findViewById(R.id.ksad_js_full_card);
    }

    @Override
    public final void onRenderFailed(TKRenderFailReason reason) {
        super.onRenderFailed(reason);
        RewardMonitor.reportTkRenderFailed(this.mAdTemplate, reason);
        // GONE also removes the container's layout space. Clearing the shared flag lets other
        // users of the caller context see that the card is not available.
        this.container.setVisibility(View.GONE);
        this.mCallerContext.tkCardEnabled = false;
    }

    @Override
    public final FrameLayout getTKContainer() {
        return this.container;
    }

    @Override
    public final String getTKReaderScene() {
        return StringDecoder.decode(new byte[]{}, 240);
    }

    @Override
    public final String getTkTemplateId() {
        return LiveReservationHelper.getTkTemplateId(((MvpPresenter) this.mCallerContext).mAdTemplate);
    }
}
