package app.ads.manager;

import android.view.View;
import android.view.ViewGroup;

import app.ads.core.nativead.AdClickTargets;
import app.view.layout.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the self-rendered ads that came back, by request id, and shows them: the ad's view goes into the host
 * and its views are registered with the network so the show and the clicks count.
 */
public class NativeProxy {

    private static final NativeProxy INSTANCE = new NativeProxy();

    private final ConcurrentHashMap<Integer, Object> properties = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, View> shownViews = new ConcurrentHashMap<>();

    public static NativeProxy getInstance() {
        return INSTANCE;
    }

    public void setOption(int id, Object value) {
        if (value == null) {
            properties.remove(id);
        } else {
            properties.put(id, value);
        }
    }

    public Object getProperty(int id) {
        return properties.get(id);
    }

    public void release(int id) {
        Object value = properties.remove(id);
        if (value instanceof AdClickTargets) {
            ((AdClickTargets) value).destroy();
        }
        removeView(shownViews.remove(id));
    }

    /** Drops every ad kept for a placement key. */
    public void removePlace(String placeKey) {
        for (Integer id : new ArrayList<>(properties.keySet())) {
            Object value = properties.get(id);
            if (value instanceof AdClickTargets) {
                AdItem item = ((AdClickTargets) value).getItem();
                if (item != null && placeKey != null && placeKey.equals(item.getAdKey())) {
                    release(id);
                }
            }
        }
    }

    /** Takes the ad off the screen and tells the request. */
    public void closeAd(int id) {
        View view = shownViews.remove(id);
        removeView(view);
        Object value = properties.get(id);
        if (value instanceof AdClickTargets) {
            AdItem item = ((AdClickTargets) value).getItem();
            if (item != null) {
                item.onClose();
            }
        }
    }

    /** A click on a self-rendered ad takes it off the screen a moment later (BaseAdView.onClick). */
    public void setLogLevel(int id) {
        closeAd(id);
    }

    /** Shows the native ad kept for the request, if one came back. */
    public boolean submitRequest(AdItem item, ActivityHost host) {
        if (item == null) {
            return false;
        }
        Object value = properties.get(item.getId());
        if (!(value instanceof AdClickTargets)) {
            item.onShowError("", "");
            return false;
        }
        return dispatchEvent((AdClickTargets) value, host);
    }

    /** Puts the ad's view into the host and registers it with the network. */
    public boolean dispatchEvent(AdClickTargets targets, ActivityHost host) {
        if (targets == null || host == null || host.getActivity() == null) {
            return false;
        }
        View view = targets.getView() != null ? targets.getView() : targets.getMediaView();
        AdItem item = targets.getItem();
        if (view == null) {
            if (item != null) {
                item.onShowError("", "");
            }
            return false;
        }
        host.bindView(view, item == null ? "" : item.getAdCategory());
        if (item != null) {
            shownViews.put(item.getId(), view);
        }
        List<View> clicks = new ArrayList<>();
        clicks.add(view);
        if (view instanceof ViewGroup) {
            targets.registerViewGroup((ViewGroup) view, clicks, view.getLayoutParams());
        }
        if (item != null) {
            item.onShown();
        }
        return true;
    }

    /** Whether a native ad for the request is at hand. */
    public boolean sendSession(AdItem item) {
        return item != null && properties.get(item.getId()) instanceof AdClickTargets;
    }

    private static void removeView(View view) {
        if (view != null) {
            ViewUtilsKt.removeFromParent(view);
        }
    }
}
