/*
 * Decides when push ads may be shown, based on which ads and proxies are currently attached. Ads
 * are registered through their state-listener callbacks and kept in a weak map. Each ad that
 * supports push gets a PushAdTask, which starts prefetching its push ad at once. Push is allowed
 * only while no attached ad has a blocking style and no proxy is attached. Detaching an ad or the
 * last proxy re-checks that condition and, when it holds, asks every task to schedule its dialog.
 */
package com.kwad.components.ad.push;

import app.codec.Base64DecoderKt;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.core.internal.api.AdPresenter;
import com.kwad.components.core.internal.api.AdStateListener;
import com.kwad.components.core.proxy.ProxyListener;
import com.kwad.components.core.proxy.ProxyManager;
import com.kwad.components.core.proxy.ProxyTarget;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PushAdManager implements AdStateListener {

    /**
     * Shared marker value: the two weak maps are used as sets, so only their keys matter.
     */
    private static final Object placeholder = new Object();
    private static volatile PushAdManager instance;

    private Set<Integer> pushStyles = new HashSet<>();
    private List<PushAdTask> pushTasks = new ArrayList<>();
    /**
     * Attached ads, held by weak keys so that a garbage-collected presenter drops out even without
     * a detach call.
     */
    private Map<AdPresenter, Object> pendingAds = new WeakHashMap<>();
    /**
     * Attached proxies; any entry here blocks push.
     */
    private Map<ProxyTarget, Object> activeProxies = new WeakHashMap<>();

    /**
     * The Object-typed callbacks cast their argument and forward to the typed overloads. Detaching
     * the last proxy triggers a fresh push check.
     */
    private ProxyListener proxyListener = new ProxyListener() {
        @Override
        public final void onAttached(Object proxy) {
            onProxyAttached((ProxyTarget) proxy);
        }

        @Override
        public final void onProxyAttached(ProxyTarget proxy) {
            super.onProxyAttached(proxy);
            activeProxies.put(proxy, placeholder);
        }

        @Override
        public final void onDetached(Object proxy) {
            onProxyDetached((ProxyTarget) proxy);
        }

        @Override
        public final void onProxyDetached(ProxyTarget proxy) {
            super.onProxyDetached(proxy);
            activeProxies.remove(proxy);
            if (activeProxies.isEmpty()) {
                updatePushState();
            }
        }
    };

    private PushAdManager() {
        // The listener is added once, because the constructor only runs through the singleton
        // accessor.
        ProxyManager.getInstance().addListener(proxyListener);
        // ad styles that hold back push ads while such an ad is still attached
        pushStyles.add(2);
        pushStyles.add(3);
        pushStyles.add(13);
        pushStyles.add(6);
    }

    /**
     * A null template never blocks push.
     */
    private boolean isPushStyle(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return false;
        }
        final int adStyle = adTemplate.adStyle;
        return pushStyles.contains(adStyle);
    }

    /**
     * Every attached ad is tracked for canPush, but only ads that pass supportsPush get a task,
     * and that task starts its prefetch right away.
     */
    private void registerAd(AdPresenter adPresenter) {
        pendingAds.put(adPresenter, placeholder);
        if (supportsPush(adPresenter)) {
            final PushAdTask pushAdTask = new PushAdTask(adPresenter);
            pushAdTask.requestPushAd();
            pushTasks.add(pushAdTask);
        }
    }

    /**
     * Every task is told about the detach but acts only on its own template. The state is
     * re-checked only if the departing ad had a blocking style, since only such an ad can unblock
     * push.
     */
    private void unregisterAd(AdPresenter adPresenter) {
        pendingAds.remove(adPresenter);
        for (PushAdTask pushAdTask : pushTasks) {
            pushAdTask.onAdUpdated(adPresenter);
        }
        if (isPushStyle(adPresenter.getAdTemplate())) {
            updatePushState();
        }
    }

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * other threads.
     */
    public static PushAdManager getInstance() {
        if (instance == null) {
            synchronized (PushAdManager.class) {
                if (instance == null) {
                    instance = new PushAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: the last style-2 ad detaches and no proxy is attached, so canPush is true and every
     * task calls schedulePush.
     */
    private synchronized void updatePushState() {
        final boolean canPush = canPush();
        Logger2.d(Base64DecoderKt.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 14) + canPush);
        if (canPush) {
            for (PushAdTask pushAdTask : pushTasks) {
                pushAdTask.schedulePush();
            }
        }
    }

    /**
     * Push needs both the presenter's own flag and the ad-info rule to allow it.
     */
    private static boolean supportsPush(AdPresenter adPresenter) {
        if (!adPresenter.supportPushAd()) {
            return false;
        }
        return AdInfoHelper.isPushAdAllowed(AdInfoHelper2.getAdInfo(adPresenter.getAdTemplate()));
    }

    @Override
    public final void onAdAttached(AdPresenter presenter) {
        registerAd(presenter);
    }

    /**
     * The ad is unregistered first, then the listener is removed so this presenter sends no more
     * callbacks.
     */
    @Override
    public final void onAdDetached(AdPresenter presenter) {
        unregisterAd(presenter);
        unbindAd(presenter);
    }

    /**
     * Example: pending ads with styles 1 and 13 give false because 13 is in the set; with only
     * style 1 pending, the result depends on whether any proxy is attached.
     */
    public final synchronized boolean canPush() {
        for (AdPresenter presenter : pendingAds.keySet()) {
            if (isPushStyle(presenter.getAdTemplate())) {
                return false;
            }
        }
        return activeProxies.isEmpty();
    }

    /**
     * Callers must bind an ad before it reports attach or detach here; null is ignored.
     */
    public final void bindAd(AdPresenter presenter) {
        if (presenter != null) {
            presenter.addAdStateListener(this);
        }
    }

    public final void unbindAd(AdPresenter presenter) {
        if (presenter != null) {
            presenter.removeAdStateListener(this);
        }
    }

    /**
     * Called when a dialog is dismissed, so that task is no longer scheduled.
     */
    public final void removePushTask(PushAdTask pushAdTask) {
        if (pushAdTask != null) {
            pushTasks.remove(pushAdTask);
        }
    }
}
