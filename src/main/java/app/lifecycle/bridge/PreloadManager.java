/*
 * Loads and shows ads per place name through a small state machine over two networks. preload and
 * show either create a Request stored under its place or reuse one. start registers this object
 * once with AdManager for status callbacks, and loadNext builds an AdItem for the next network and
 * asks that network's splash manager to load it. onStatusChanged finds the request by item id and
 * moves it on: a load failure tries the next network, a successful load either opens the ad or
 * reports it ready, and a show failure or close drops the request. Every method that touches the
 * two maps runs under the instance lock.
 */
package app.lifecycle.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import ad.bidding.express.SplashAdManager;
import app.ads.core.AdsSdkManager;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager;
import app.ads.manager.AdManager2;
import app.ads.manager.BaseAdPlatform;
import app.dispatch.stub.LifecycleEventListener;
import app.filter.model.DownloadTask2;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads and shows the ad of a place (the splash, a tab, a prompt) for a screen of the app. A place is tried on
 * one network after the other, in the order of the mediation layer's ad sources, until one fills it; the
 * screen hears how it went through its listener:
 * preload: onReady (an ad waits) or onLoad (none came);
 * show: onConnect (on screen), onStop (clicked), onSave (reward earned), onCreate (closed) or onPause (none
 * could be shown).
 */
public class PreloadManager implements AdManager.ADParamCallback {

    /**
     * Eagerly created singleton; getInstance and getLazyInstance both return it.
     */
    public static final PreloadManager instance = new PreloadManager();

    /** The networks a place can be served from, tried in this order when the mediation layer names none. */
    public static final String NETWORK_GDT = "gdt";
    public static final String NETWORK_BAIDU = "baidu";

    /**
     * The current request for each place name; a place has at most one entry.
     */
    private final Map<String, Request> requests = new HashMap<>();
    /**
     * The same requests keyed by the id of their current AdItem, so status callbacks can find
     * them. Entries are removed on load failure and by finish.
     */
    private final Map<Integer, Request> byItem = new HashMap<>();
    /**
     * Set when this object is first added as an AdManager callback and never cleared.
     */
    private boolean listening;

    public static PreloadManager getInstance() {
        return instance;
    }

    public static PreloadManager getLazyInstance() {
        return instance;
    }

    /** One place being loaded or shown for one screen. */
    private static final class Request {
        final String place;
        final List<String> networks;
        /**
         * Index of the next network to try; loadNext moves it past each network it uses.
         */
        int next;
        /**
         * The AdItem of the current attempt. preload and show treat a non-null item as a load in
         * progress.
         */
        AdItem item;
        String network;
        LifecycleOwner owner;
        LifecycleEventListener listener;
        /**
         * When true, a successful load opens the ad at once, and running out of networks reports
         * onPause instead of onLoad.
         */
        boolean showWhenReady;
        /**
         * Set by a STATE_LOADED status and cleared whenever a new network attempt starts.
         */
        boolean ready;
        /**
         * The view added to the activity for this ad; finish detaches it.
         */
        View shown;

        Request(String place, List<String> networks) {
            this.place = place;
            this.networks = networks;
        }
    }

    /**
     * True only while a request for the place exists and its current item has loaded.
     */
    public synchronized boolean isLoaded(String place) {
        Request r = requests.get(place);
        return r != null && r.ready;
    }

    /** Starts loading an ad for the place; the listener hears onReady or onLoad. */
    public synchronized void preload(LifecycleOwner owner, String place, LifecycleEventListener listener) {
        Request r = requests.get(place);
        // A request that has loaded or is still loading is reused, and only its owner and listener
        // change. If the ad already waits, onReady is repeated at once; otherwise the new listener
        // hears the outcome when the load ends.
        if (r != null && (r.ready || r.item != null)) {
            r.owner = owner;
            r.listener = listener;
            if (r.ready) {
                listener.onReady(task(r));
            }
            return;
        }
        start(owner, place, listener, false);
    }

    /** Shows the place's ad, loading it first if none waits. */
    public synchronized void show(LifecycleOwner owner, String place, LifecycleEventListener listener) {
        Request r = requests.get(place);
        if (r != null && r.ready) {
            r.owner = owner;
            r.listener = listener;
            // A waiting ad is opened at once for the new owner.
            open(r);
            return;
        }
        // A load in progress is switched to show mode, so its STATE_LOADED status opens the ad
        // instead of reporting onReady.
        if (r != null && r.item != null) {
            r.owner = owner;
            r.listener = listener;
            r.showWhenReady = true;
            return;
        }
        start(owner, place, listener, true);
    }

    /** A spinner to show while an ad loads. */
    public View createLoadingView(Activity activity, boolean large) {
        // An indeterminate ProgressBar in the large or default platform style, returned
        // unattached.
        ProgressBar bar = new ProgressBar(activity, null,
                large ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyle);
        bar.setIndeterminate(true);
        return bar;
    }

    private void start(LifecycleOwner owner, String place, LifecycleEventListener listener, boolean show) {
        // Registers for status callbacks on the first start only, so each status reaches
        // onStatusChanged once.
        if (!listening) {
            AdManager.getInstance().addADParamCallback(this);
            listening = true;
        }
        Request r = new Request(place, networkOrder());
        r.owner = owner;
        r.listener = listener;
        r.showWhenReady = show;
        // Stored under the place before loading, so later preload or show calls for the same place
        // reuse it.
        requests.put(place, r);
        loadNext(r);
    }

    /** The networks in the order the ad sources list them; the built-in order when none was loaded. */
    private List<String> networkOrder() {
        List<String> order = new ArrayList<>();
        // Only providers named gdt or baidu are kept, compared ignoring case, stored lower-case
        // and left in provider order. For example, providers [Baidu, csj, GDT] give [baidu, gdt].
        for (BaseAdPlatform platform : AdManager2.getInstance().getProviders()) {
            String name = platform.getName();
            if (NETWORK_GDT.equalsIgnoreCase(name) || NETWORK_BAIDU.equalsIgnoreCase(name)) {
                order.add(name.toLowerCase());
            }
        }
        // With no matching provider, the order falls back to gdt and then baidu.
        if (order.isEmpty()) {
            order.add(NETWORK_GDT);
            order.add(NETWORK_BAIDU);
        }
        return order;
    }

    private void loadNext(Request r) {
        // All networks have been tried without a fill, so the request is dropped. The listener
        // hears onPause in show mode and onLoad otherwise; with two networks, next reaches 2 after
        // the second failure.
        if (r.next >= r.networks.size()) {
            requests.remove(r.place);
            if (r.showWhenReady) {
                r.listener.onPause(task(r));
            } else {
                r.listener.onLoad(task(r));
            }
            return;
        }
        // Post-increment: the network at next is used, and next then points at the one after it.
        r.network = r.networks.get(r.next++);
        HashMap<String, String> params = new HashMap<>();
        // The place name serves as both the ad key and the place, with the chosen network as the
        // platform.
        params.put(AdItem.KEY_AD_KEY, r.place);
        params.put(AdItem.KEY_PLATFORM, r.network);
        params.put(AdItem.KEY_PLACE, r.place);
        AdItem item = new AdItem(params);
        r.item = item;
        // Cleared so isLoaded answers false while a new network is being tried.
        r.ready = false;
        // Registered before the load starts, so a status callback for this item finds the request.
        byItem.put(item.getId(), r);
        item.prepareLoad();
        // gdt loads through its own splash manager singleton; any other network name loads a Baidu
        // SplashAd.
        if (NETWORK_GDT.equals(r.network)) {
            ad.nativeexpress.SplashAdManager.getInstance().preloadAd(item);
        } else {
            SplashAdManager baidu = baiduSplash();
            Activity activity = activityOf(r.owner);
            // The owner's activity is preferred; without one, the ad SDK's stored context is used.
            SplashAd splash = new SplashAd(activity != null ? activity : AdsSdkManager.sharedInstance().getContext(),
                    item.getCodeId(), new RequestParameters.Builder().build(), baidu.splashListener);
            // The SplashAd is cached under the item's ad id so open can fetch it later, and the
            // shared manager's current ad and splash are pointed at this attempt.
            baidu.adCache.put(item.getAdId(), splash);
            baidu.currentAd = item;
            baidu.splashAd = splash;
            splash.load();
        }
    }

    private SplashAdManager baiduManager;

    /**
     * One Baidu splash manager is made on first use and shared by all places, so its fields hold
     * the values set by the latest load or show.
     */
    private SplashAdManager baiduSplash() {
        if (baiduManager == null) {
            baiduManager = new SplashAdManager();
        }
        return baiduManager;
    }

    private void open(final Request r) {
        final Activity activity = activityOf(r.owner);
        // Without an activity there is nowhere to add the ad view, so the request ends with
        // onPause.
        if (activity == null) {
            requests.remove(r.place);
            r.listener.onPause(task(r));
            return;
        }
        ActivityHost host = new ActivityHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void bindView(View view, String label) {
                // A view can have only one parent, so it is detached first and then added
                // full-screen (-1 is MATCH_PARENT) over the activity's content.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                activity.addContentView(view, new FrameLayout.LayoutParams(-1, -1));
                r.shown = view;
            }
        };
        if (NETWORK_GDT.equals(r.network)) {
            ad.nativeexpress.SplashAdManager.getInstance().showCachedAdOn(r.item, host);
        } else {
            SplashAdManager baidu = baiduSplash();
            baidu.callback = r.item;
            // An empty full-screen container is attached first, and the Baidu splash is then shown
            // inside it.
            FrameLayout container = new FrameLayout(activity);
            host.bindView(container, r.place);
            baidu.container = container;
            SplashAd splash = baidu.adCache.get(r.item.getAdId());
            // With no cached SplashAd, the failure is reported on the item itself and no listener
            // call is made here.
            if (splash == null) {
                r.item.onShowError("", "");
                return;
            }
            splash.show(container);
        }
    }

    @Override
    public synchronized void onStatusChanged(AdItem item, int status) {
        Request r = byItem.get(item.getId());
        // Statuses for unknown items, or for an item the request has already moved past, are
        // ignored; an example is a late status from the first network while the second is loading.
        if (r == null || r.item != item) {
            return;
        }
        switch (status) {
            case AdItem.STATE_LOADED:
                r.ready = true;
                if (r.showWhenReady) {
                    open(r);
                } else {
                    r.listener.onReady(task(r));
                }
                break;
            case AdItem.STATE_LOAD_FAILED:
                // The failed item is unregistered and the next network is tried; when none is
                // left, loadNext ends the request.
                byItem.remove(item.getId());
                loadNext(r);
                break;
            case AdItem.STATE_SHOW_FAILED:
                // finish runs before the listener, so the place is already free if the listener
                // reacts by calling preload or show again.
                finish(r);
                r.listener.onPause(task(r));
                break;
            // Impression, click and reward keep the request open and only inform the listener.
            case AdItem.STATE_IMPRESSION:
                r.listener.onConnect(task(r));
                break;
            case AdItem.STATE_CLICK:
                r.listener.onStop(task(r));
                break;
            case AdItem.STATE_REWARD:
                r.listener.onSave(task(r));
                break;
            case AdItem.STATE_CLOSE:
                finish(r);
                r.listener.onCreate(task(r));
                break;
            default:
                break;
        }
    }

    /**
     * Frees the place and the item id, then detaches the shown view if it still has a parent.
     */
    private void finish(Request r) {
        requests.remove(r.place);
        byItem.remove(r.item.getId());
        if (r.shown != null && r.shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) r.shown.getParent()).removeView(r.shown);
        }
        r.shown = null;
    }

    /**
     * Builds a fresh snapshot for the listener: the place, the owner, the current time and the
     * item's status, or 0 before any item exists. The network name is added once one has been
     * chosen.
     */
    private static DownloadTask2 task(Request r) {
        DownloadTask2 task = new DownloadTask2(r.place, r.owner, null, System.currentTimeMillis(),
                r.item == null ? 0 : r.item.getStatus());
        if (r.network != null) {
            task.setSourceName(r.network);
        }
        return task;
    }

    /**
     * An Activity owner is returned directly, and a Fragment owner gives its activity. Any other
     * owner falls back to the SDK's current activity, unwrapping ContextWrapper layers until an
     * Activity or a non-wrapper is reached, and yields null when no activity is found.
     */
    private static Activity activityOf(LifecycleOwner owner) {
        if (owner instanceof Activity) {
            return (Activity) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        Context context = AdsSdkManager.sharedInstance().getCurrentActivity();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
