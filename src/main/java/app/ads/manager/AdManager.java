package app.ads.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.ads.core.AdsSdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad layer as the rest of the app sees it: it takes the app's lifecycle (start-up and activities) to the
 * mediation manager, loads and opens placements by their request text, and tells the listeners the app
 * registered how each request goes.
 */
public class AdManager {

    // results of loadAD below zero, as AdController and AdSlot2 describe them
    public static final int LOAD_EMPTY = -1;
    public static final int LOAD_INVALID = -2;
    public static final int LOAD_DISABLED = -3;
    public static final int LOAD_NO_NETWORK = -4;
    public static final int LOAD_NOT_STARTED = -5;

    /** Hears what happens to every request. */
    public interface ADParamCallback {
        void onStatusChanged(AdItem item, int status);

        default void onNativeLoaded2(AdItem item) {
        }

        default void onClicked2(AdItem item) {
        }

        default void onOpenResult(AdItem item, BiddingCallback result, SessionInfo info) {
        }
    }

    private static final AdManager INSTANCE = new AdManager();

    private final CopyOnWriteArrayList<ADParamCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<AdSlot2> renders = new ArrayList<>();
    private final List<int[]> loadEnds = new ArrayList<>();
    private boolean started;
    private int splashType = -1;
    private int splashResult = -1;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // ---- lifecycle

    public void applicationAttachBaseContext(Application application, Context base) {
        AdsSdkManager.sharedInstance().attach(application);
        AdManager2.getInstance().applicationAttachBaseContext(application, base);
        started = true;
    }

    public void applicationOnCreate(Application application) {
        AdsSdkManager.sharedInstance().attach(application);
        AdManager2.getInstance().applicationOnCreate(application);
    }

    public void init() {
        AdsSdkManager.sharedInstance().ensureInit();
    }

    public void activityOnCreate(Activity activity) {
        AdsSdkManager.sharedInstance().onActivityShown(activity);
        AdManager2.getInstance().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        AdsSdkManager.sharedInstance().onActivityShown(activity);
        AdManager2.getInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        AdManager2.getInstance().activityOnPause(activity);
    }

    public void activityOnDestroy(Activity activity) {
        AdsSdkManager.sharedInstance().onActivityGone(activity);
        AdManager2.getInstance().activityOnDestroy(activity);
    }

    public void activityOnDestory(Activity activity) {
        activityOnDestroy(activity);
    }

    public Activity getActivity() {
        return AdsSdkManager.sharedInstance().getCurrentActivity();
    }

    // ---- listeners

    public void setADParamCallback(ADParamCallback callback) {
        addADParamCallback(callback);
    }

    public void addADParamCallback(ADParamCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeADParamCallback(ADParamCallback callback) {
        callbacks.remove(callback);
    }

    /** A request moved to a new status: every listener hears it, and shows report how the opening went. */
    public void onStatusChanged(AdItem item, int status) {
        for (ADParamCallback callback : callbacks) {
            callback.onStatusChanged(item, status);
            if (status == AdItem.STATE_SHOW) {
                callback.onOpenResult(item, BiddingCallback.SUCCESS, item.getSessionInfo());
            } else if (status == AdItem.STATE_SHOW_FAILED) {
                callback.onOpenResult(item, BiddingCallback.FAILED, item.getSessionInfo());
            } else if (status == AdItem.STATE_LOADED && item.getNativeAdData() != null) {
                callback.onNativeLoaded2(item);
            }
        }
        List<AdSlot2> slots;
        synchronized (renders) {
            slots = new ArrayList<>(renders);
        }
        for (AdSlot2 slot : slots) {
            if (slot.getAd() == item) {
                if (status == AdItem.STATE_SHOW) {
                    slot.notifyShown();
                } else if (status == AdItem.STATE_SHOW_FAILED) {
                    slot.notifyShowError(item.getSessionInfo());
                } else if (status == AdItem.STATE_CLOSE) {
                    slot.close();
                }
            } else if (status == AdItem.STATE_LOADED && TextUtils.equals(slot.getSlotId(), item.getPlace())) {
                slot.onAdLoaded(item);
            } else if (status == AdItem.STATE_LOAD_FAILED && slot.getAd() == null
                    && TextUtils.equals(slot.getSlotId(), item.getPlace())) {
                slot.reportLoadError(item.getSessionInfo());
            }
        }
    }

    public void onClicked(AdItem item) {
        for (ADParamCallback callback : callbacks) {
            callback.onClicked2(item);
        }
    }

    // ---- placements

    /**
     * Asks for an ad: the text is a request (a JSON object naming at least the ad type and the network).
     * Returns the request id, or one of the LOAD_ codes below zero.
     */
    public int loadAD(String request) {
        if (TextUtils.isEmpty(request)) {
            return LOAD_EMPTY;
        }
        AdItem item = new AdItem();
        JSONObject json;
        try {
            json = new JSONObject(request);
        } catch (JSONException e) {
            return LOAD_INVALID;
        }
        if (!item.parse(request)) {
            return LOAD_INVALID;
        }
        AdManager2 manager = AdManager2.getInstance();
        if (!manager.isEnabled()) {
            return LOAD_DISABLED;
        }
        if (manager.findAdProvider(item.getPlatform()) == null) {
            return LOAD_NO_NETWORK;
        }
        try {
            json.put(AdItem.KEY_ID, String.valueOf(item.getId()));
            json.put(AdItem.KEY_PLACE, request);
        } catch (JSONException e) {
            return LOAD_NOT_STARTED;
        }
        manager.registerAdInfo(json.toString());
        return manager.getAdInfoById(item.getId()) == null ? LOAD_NOT_STARTED : item.getId();
    }

    public int loadAD(String request, int width, int height) {
        int result = loadAD(request);
        if (result >= 0) {
            AdItem item = AdManager2.getInstance().getAdInfoById(result);
            if (item != null) {
                item.putExtra("width", String.valueOf(width));
                item.putExtra("height", String.valueOf(height));
            }
        }
        return result;
    }

    /** The ready request for a placement, if one was loaded and not shown yet. */
    public AdItem getReadyParam(String request) {
        for (AdItem item : AdManager2.getInstance().getAdInfos().values()) {
            if (TextUtils.equals(item.getPlace(), request) && item.isReady()) {
                return item;
            }
        }
        return null;
    }

    public boolean isADReady(String request) {
        return getReadyParam(request) != null;
    }

    /** Shows the ready ad of a placement in the current activity. */
    public boolean openAD(String request) {
        AdItem item = getReadyParam(request);
        if (item == null) {
            return false;
        }
        return AdManager2.getInstance().handleAdShow(item, null);
    }

    public void closeAD(AdSlot2 slot) {
        AdItem item = slot.getAd();
        if (item != null) {
            AdManager2.getInstance().closeAdInfo(item);
        }
    }

    public void onDiscard(AdItem item) {
        if (item != null) {
            item.setState(AdItem.STATE_DISCARDED);
        }
    }

    public void addRender(AdSlot2 slot) {
        synchronized (renders) {
            renders.add(slot);
        }
    }

    public void removeRender(AdSlot2 slot) {
        synchronized (renders) {
            renders.remove(slot);
        }
    }

    /** The engine side finished a load: the result is kept for it to read. */
    public void onLoadEnd(int uniqueId, String result, AdItem item) {
        synchronized (loadEnds) {
            loadEnds.add(new int[]{uniqueId, item == null ? -1 : item.getId()});
        }
        if (item != null && item.isReady()) {
            AdController.getManager().showAd(item);
        }
    }

    /** The splash the app opened at a cold start finished: what kind it was and how it went. */
    public void coldSplashOpenResult(int type, int result) {
        splashType = type;
        splashResult = result;
    }
}
