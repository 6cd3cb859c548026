/*
 * Routes app-wide events in two ways: named events, handlers and result listeners go straight to
 * the shared EventHub, while lifecycle changes (background, foreground, resume, home page shown)
 * fan out to every callback held in an integer-keyed map. init starts the shared EventHub. The
 * readiness callback and the integer-keyed event listeners are stored in their own fields,
 * separate from the lifecycle callbacks.
 */
package O0000.ooOoo0O0.event;

import app.codec.Base64DecoderKt;
import app.events.hub.EventHub;
import app.remoteconfig.PromoConfig;
import app.report.upload.ResultCallback;
import app.report.upload.StringPairListener;
import app.util2.KvStore;
import app.util2.LogUtil;

import android.app.Activity;
import android.text.TextUtils;

import com.protect.string.decode.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import singleton.Singleton;

public class AppEventHub extends Singleton {
    public static final int STATE_NONE = 0;
    public static final int STATE_INVALID = -1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_READY = 1;
    /**
     * Lifecycle callbacks keyed by integer; each dispatch method visits all values in HashMap
     * iteration order, which is unspecified.
     */
    private final HashMap<Integer, DateFormatter> callbacks = new HashMap<Integer, DateFormatter>();
    public Callback2 listener;


    private HashMap<Integer, EventListener2> eventListeners = new HashMap<Integer, EventListener2>();

    public AppEventHub() {
        new HashMap<>();
    }


    /**
     * Casts whatever Singleton.getInstance returns for this class, so callers using this method
     * share one instance and its maps.
     */
    public static AppEventHub getDefault() {
        return (AppEventHub) Singleton.getInstance(AppEventHub.class);
    }

    /**
     * 事件监听器
     *
     */
    public interface EventListener2 {
        void onEvent(String event, Map<String, String> info);
    }

    /**
     * Registers under key 0, so a second call replaces the first listener instead of adding
     * another.
     */
    public void addEventListener(EventListener2 listener) {
        putEventListener(0, listener);
    }

    /**
     * 发送事件
     *
     * @param name  事件名
     * @param info  自定义传递数据
     */
    public void event(String name, HashMap<String, String> info){
        // Passes the caller's map as given to EventHub.broadcast; no copy is made here.
        EventHub.getInstance().broadcast(name, info);
    }

    public void init() {
        EventHub.getInstance().start();
    }











    public void dispatchBackground() {
        if (callbacks.size() > 0) {
            for (DateFormatter callback : callbacks.values()) callback.onBackground();
        }
    }


    public interface Callback2 {
        void onReady();
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public void dispatchForeground() {
        if (callbacks.size() > 0) {
            for (DateFormatter callback : callbacks.values()) callback.onForeground();
        }
    }


    public void dispatchResume() {
        if (callbacks.size() > 0) {
            for (DateFormatter callback : callbacks.values()) callback.onResume();
        }
    }

    public void onActivityShown(Activity activity) {
        // Acts only when the activity's local class name equals the home page from PromoConfig; a
        // null activity or any other screen is ignored.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), PromoConfig.getInstance().getHomePage())) {
            if (callbacks.size() > 0) {
                // Logs one debug line before notifying, and only when at least one callback is
                // registered.
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 128));
                for (DateFormatter callback : callbacks.values()) callback.onShown();
            }
        }
    }









    public void registerHandler(String event, StringPairListener eh) {
        EventHub.getInstance().register(event, eh);
    }

    /**
     * HashMap.put keeps one listener per key; a repeated key overwrites the earlier listener.
     */
    public void putEventListener(int event, EventListener2 listener) {
        eventListeners.put(event, listener);
    }

    public void setLogLevel(int level) {
        // Writes the level to KvStore under a fixed key; this object keeps no copy of it.
        KvStore.putInt3(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), level);
    }


    public void registerListener(ResultCallback cb) {
        EventHub.getInstance().addListener(cb);
    }
}
