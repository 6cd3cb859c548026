/*
 * Holds one ad request and the events that move it through its life. The request comes in as a
 * string map or as JSON text, and its values are read by key when needed. The numeric id is either
 * generated from a shared counter or taken from the map, and every int key accessor returns it.
 * The many event aliases funnel into a few handlers (notifyReady, reportError, onShow, onExposed,
 * onClick, onClose). These guard against repeats, report each status move to AdManager through
 * changeStatus and pass the event on to AdController's manager and the item's listener.
 */
package app.ads.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * One ad request of a placement: what was asked for (placement key, ad type, network, network unit id, price),
 * where it stands (status and load state) and who hears of it. The network loaders report what happens to the
 * ad through the event methods; each event moves the status and is handed on to the ad manager's listeners,
 * the app's {@link AdController} callbacks and the item's own listeners.
 */
public class AdItem {

    // status values, reported to AdManager.ADParamCallback.onStatusChanged
    public static final int STATE_REQUEST = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_LOAD_FAILED = 3;
    public static final int STATE_SHOW = 4;
    public static final int STATE_IMPRESSION = 5;
    public static final int STATE_CLICK = 6;
    public static final int STATE_CLOSE = 7;
    public static final int STATE_SHOW_FAILED = 8;
    public static final int STATE_REWARD = 9;
    public static final int STATUS_DESTROYED = 10;
    /**
     * STATUS_CLOSE and CLOSED have the same value as STATE_CLOSE, so checks written with any of
     * the three agree.
     */
    public static final int STATUS_CLOSE = STATE_CLOSE;
    public static final int CLOSED = STATE_CLOSE;
    // an error from the network after the ad went on screen is no failed load
    public static final int STATE_FIRST = STATE_SHOW;
    public static final int STATE_SECOND = STATE_IMPRESSION;

    // load state: free, held by an AdSlot2, done with, thrown away
    public static final int STATE_FINISHED = 11;
    public static final int STATE_DISCARDED = 12;

    /**
     * With a limit of one, isReady turns false after the first onShow, because showCount then
     * reaches 1.
     */
    public static final int SHOW_LIMIT = 1;
    public static final int MODE_NO_DISPLAY = 1;

    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_INTERSTITIAL = 3;
    public static final int TYPE_FEED = 4;
    public static final int TYPE_FEED_VIDEO = 5;
    public static final int TYPE_REWARD_VIDEO = 6;
    public static final int TYPE_FULLSCREEN_VIDEO = 7;
    public static final int TYPE_APP_DOWNLOAD = 8;

    // keys of the request text (JSON object or the parsed map)
    public static final String KEY_ID = "id";
    public static final String KEY_AD_KEY = "key";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_UNIT = "unit";
    public static final String KEY_PRICE = "price";
    public static final String KEY_BIDDING = "bidding";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_MODE = "mode";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_TITLE = "title";
    public static final String KEY_EVENT = "event";
    public static final String KEY_PLACE = "place";

    /**
     * Shared by all items, so each constructed item gets its own id starting at 1; setParams may
     * still replace it with the request's own id.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Events of an ad on screen, reported with {@link #report} and its aliases. */
    public enum SplashAdEvent {
        REQUEST, RESPONSE, LOADED, RENDERED, SHOW, SHOWN, EXPOSE, EXPOSED, CLICK, CLICKED, CLOSE, CLOSED, DISMISSED,
        SKIP, COMPLETE, SUCCESS, FAIL, FAILED, LOAD_FAILED, NO_AD, EVENT_EMPTY, EVENT_FAILED,
        powerConnected, midAdPos, spillDeferredD, spillDeferredF, spillDeferredH, LoadCityCoroutine
    }

    /** The outcome of the price a network bid for this request. */
    public interface AdBidCallback {
        void onWin();

        void onFail();
    }

    /** Lets a self-rendered ad drop what it holds when the item closes it. */
    public interface CloseListener {
        void nativeClose();
    }

    /** Hears whether a native request came back with something to draw. */
    public interface ItemListener {
        void onError(String code, String message);

        void onSuccess(AdClickTargets targets);
    }

    /**
     * Static and shared by all items. Every append, and the copy made in getEventLog, locks on the
     * list itself, and no method here removes entries.
     */
    private static final List<String> eventLog = new ArrayList<>();

    private int id;
    private HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> extras = new HashMap<>();
    private final HashMap<String, String> attrs = new HashMap<>();
    private String place = "";
    private String key = "";
    private String slotKey = "";
    private String tag = "";
    /**
     * status is the reported life state, 1 to 10. loadState is a separate field that is never
     * reported; the methods here set it to 0, STATE_FINISHED or STATE_DISCARDED, and setState to
     * any value.
     */
    private int status;
    private int loadState;
    private int showCount;
    private int price;
    /**
     * -1 means no bid was submitted; getEcpm and resolveBid both treat any negative value as no
     * bid.
     */
    private int bidPrice = -1;
    private int seq;
    private int delay;
    /**
     * True once the current bid's outcome has reached the callback; each submitBid clears it, so a
     * new bid is settled again.
     */
    private boolean bidResolved;
    private boolean exposed;
    private boolean shown;
    private boolean rewarded;
    private boolean paused;
    private boolean suspended;
    private boolean clicked;
    private SessionInfo session;
    private String deviceModel = "";
    private String osVersion = "";
    private NativeAdData nativeData;
    private AdClickTargets targets;
    private AdBidCallback bidCallback;
    private CloseListener closeListener;
    private ItemListener listener;

    public AdItem() {
        this.id = NEXT_ID.getAndIncrement();
    }

    public AdItem(HashMap<String, String> map) {
        this();
        if (map != null) {
            setParams(map);
        }
    }

    /** Reads a request: a JSON object of string values. Returns false when it names no ad type. */
    public boolean parse(String text) {
        // Empty text, invalid JSON and any exception while copying all give false; on success the
        // new map replaces every earlier param.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(text);
            HashMap<String, String> map = new HashMap<>();
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                // optString turns numbers and booleans into text, so {"price":300} is stored as
                // "300" and read back through parseInt.
                map.put(k, json.optString(k));
            }
            setParams(map);
        } catch (Exception e) {
            return false;
        }
        // The result checks only that a type is named; unit, platform and key may still be empty.
        return !TextUtils.isEmpty(getType());
    }

    // ---- request values

    public void setParams(Map<String, String> map) {
        // The map is copied, so later changes to the caller's map do not reach the item.
        HashMap<String, String> copy = new HashMap<>(map);
        String idText = copy.get(KEY_ID);
        if (!TextUtils.isEmpty(idText)) {
            try {
                // For example, an id of " 42" becomes 42 after trimming, while "abc" keeps the
                // counter's id.
                id = Integer.parseInt(idText.trim());
            } catch (NumberFormatException ignored) {
                // a request id that is no number keeps the generated one
            }
        }
        this.params = copy;
        // Key and place are replaced only when the map has them; a map without "key" keeps the
        // current key.
        String k = copy.get(KEY_AD_KEY);
        if (k != null) {
            key = k;
        }
        // A missing or non-numeric price keeps the current floor price, which is 0 on a new item.
        price = parseInt(copy.get(KEY_PRICE), price);
        String p = copy.get(KEY_PLACE);
        if (p != null) {
            place = p;
        }
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void putParam(String k, String v) {
        params.put(k, v);
    }

    public String getParam(String k) {
        // Missing keys read as the empty string, so callers never get null.
        String v = params.get(k);
        return v == null ? "" : v;
    }

    public void putExtra(String k, String v) {
        extras.put(k, v);
    }

    public String getExtra(String k) {
        // A value set with putExtra wins over a request value of the same name.
        String v = extras.get(k);
        if (v == null) {
            v = params.get(k);
        }
        if (v == null && KEY_EXTRA.equals(k)) {
            v = params.get(KEY_EXTRA);
        }
        return v == null ? "" : v;
    }

    public String getExtraValue(String k) {
        return getExtra(k);
    }

    public HashMap<String, String> getExtras() {
        // Builds a new map on each call, with request values first and extras laid over them;
        // editing it does not change the item.
        HashMap<String, String> all = new HashMap<>(params);
        all.putAll(extras);
        return all;
    }

    public ArrayMap<String, String> getExtraMap() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.putAll(getExtras());
        return map;
    }

    public void putAttr(String code, String message) {
        attrs.put(code, message);
    }

    public int getId() {
        return id;
    }

    /** The int key loaders file their network objects under: the request id. */
    public int getKey() {
        // Every int key accessor below returns this same id, so a loader's map keyed by any of
        // them finds the same entry.
        return id;
    }

    public int getRequestId() {
        return id;
    }

    public int getAdIndex() {
        return id;
    }

    public int getCacheIndex() {
        return id;
    }

    public int getSlotId() {
        return id;
    }

    public int getSlotKey() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int getCallbackIndex() {
        return id;
    }

    public String getIdentifier() {
        return String.valueOf(id);
    }

    public String identifier() {
        return getIdentifier();
    }

    public String traceId() {
        // For example, type "feed" with id 7 gives "feed_7"; with no type the result is "_7".
        return getType() + "_" + id;
    }

    /** The placement key the app asks for (e.g. a splash or banner place). */
    public String getAdKey() {
        return key;
    }

    public String getAdName() {
        return getAdKey();
    }

    public String getSlotName() {
        return getAdKey();
    }

    public String getPlacement() {
        return getAdKey();
    }

    public String getPlaceKey() {
        return getAdKey();
    }

    public String getMapKey() {
        return getAdKey();
    }

    public String getEventName() {
        // Falls back to the placement key when the request names no event.
        String e = params.get(KEY_EVENT);
        return e == null ? getAdKey() : e;
    }

    public String eventName() {
        return getEventName();
    }

    public String getEventLabel() {
        return getEventName();
    }

    public void setKey(String k) {
        key = k == null ? "" : k;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String p) {
        place = p == null ? "" : p;
    }

    public String getType() {
        return getParam(KEY_TYPE);
    }

    public String getAdType() {
        return getType();
    }

    public String getTypeName() {
        return getType();
    }

    public String getAdTypeKey() {
        return getType();
    }

    public String getTemplate() {
        return getType();
    }

    public String getSuffix() {
        return getAdCategory();
    }

    public String getAdCategory() {
        return getParam(KEY_CATEGORY);
    }

    public String getPosition() {
        return getAdCategory();
    }

    public String getMode() {
        return getParam(KEY_MODE);
    }

    public int getShowMode() {
        // The mode is parsed as a number and is 0 when missing or not numeric; getMode returns the
        // raw text instead.
        return parseInt(params.get(KEY_MODE), 0);
    }

    public int getLayoutType() {
        return parseInt(params.get(KEY_MODE), 0);
    }

    public int getTemplateType() {
        return getLayoutType();
    }

    /** The ad network this request goes to: compared with BaseAdPlatform.getName(). */
    public String getPlatform() {
        return getParam(KEY_PLATFORM);
    }

    public String platformName() {
        return getPlatform();
    }

    public String getSourceName() {
        return getPlatform();
    }

    public String getAdNetworkName() {
        return getPlatform();
    }

    public String getSourceType() {
        return getPlatform();
    }

    /** The network's own id of the ad unit. */
    public String getCodeId() {
        return getParam(KEY_UNIT);
    }

    public String getAdUnitId() {
        return getCodeId();
    }

    public String getAdUnit() {
        return getCodeId();
    }

    public String getPosId() {
        return getCodeId();
    }

    public String getPlacementId() {
        return getCodeId();
    }

    public String getAdPlaceId() {
        return getCodeId();
    }

    public String getAdPlace() {
        return getCodeId();
    }

    public String getWidgetCode() {
        return getCodeId();
    }

    public String getTitle() {
        return getParam(KEY_TITLE);
    }

    public String getAdTitle() {
        return getTitle();
    }

    public String getName() {
        return getTitle();
    }

    public String getDescription() {
        return getExtra(KEY_EXTRA);
    }

    public String getCustomData() {
        return getExtra(KEY_EXTRA);
    }

    public String getReportData() {
        return getExtra(KEY_EXTRA);
    }

    public String getUserToken() {
        return getParam("user");
    }

    public String getSignature() {
        return getParam("sign");
    }

    public String getTradeId() {
        return traceId();
    }

    public String getLogInfo() {
        return toString();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String t) {
        tag = t == null ? "" : t;
    }

    public void setSlotKey(String k) {
        slotKey = k == null ? "" : k;
    }

    public boolean isBidding() {
        // Bidding is on for "1" or for "true" in any letter case; any other value, or none, makes
        // this a fixed-price request.
        return "1".equals(params.get(KEY_BIDDING)) || "true".equalsIgnoreCase(params.get(KEY_BIDDING));
    }

    public boolean hasMediaExtra() {
        return !TextUtils.isEmpty(getExtra(KEY_EXTRA));
    }

    public boolean isMediaSource() {
        return hasMediaExtra();
    }

    public int priority() {
        return parseInt(params.get(KEY_PRIORITY), 0);
    }

    public long timeout() {
        // Parsed as an int, so a value beyond the int range falls back to 0 rather than filling
        // the long.
        return parseInt(params.get(KEY_TIMEOUT), 0);
    }

    public int getIndex() {
        return seq;
    }

    public int getLoadSeq() {
        return seq;
    }

    public void setSeq(Integer s) {
        seq = s == null ? 0 : s;
    }

    public int getRetryCount() {
        return seq;
    }

    public void setDelay(int d) {
        // Setting a delay also clears a pause, so isAdOn may turn true again.
        delay = d;
        paused = false;
    }

    public boolean isAdOn() {
        // Needs both the item not paused and the manager enabled; pause and stopRefresh both set
        // paused.
        return !paused && AdManager2.getInstance().isEnabled();
    }

    public boolean isBannerOn() {
        return isAdOn() && shown;
    }

    // ---- price

    /** The floor price the placement was configured with (fen per thousand shows). */
    public int getPrice() {
        return price;
    }

    public int getEcpm() {
        // For example, a floor of 300 gives 300 until a bid arrives; a bid of 250 then gives 250.
        return bidPrice >= 0 ? bidPrice : price;
    }

    public int getEcpm(int ignored) {
        return getEcpm();
    }

    public int getBidPrice() {
        return getEcpm();
    }

    public int getFallbackPrice() {
        return price;
    }

    public void setEcpm(int p) {
        submitBid(p);
    }

    public void setBidPrice(int p) {
        submitBid(p);
    }

    public void setBidPrice(Integer p) {
        submitBid(p == null ? 0 : p);
    }

    public void submitBidPrice(int p) {
        submitBid(p);
    }

    public void submitEcpm(int p) {
        submitBid(p);
    }

    public void notifyBidPrice(int p) {
        submitBid(p);
    }

    public void onBidPrice(Integer p) {
        submitBid(p == null ? 0 : p);
    }

    public void reportBidPrice(Integer p) {
        submitBid(p == null ? 0 : p);
    }

    /**
     * Takes the price a network bid for this request. A bid at or above the floor price wins; the callback set
     * with setBidCallback hears the outcome once, now or as soon as it is set.
     */
    public void submitBid(int p) {
        // Clearing bidResolved lets each new bid reach the callback once. A negative bid is stored
        // but never settled, and getEcpm then falls back to the floor.
        bidPrice = p;
        bidResolved = false;
        resolveBid();
    }

    public void setBidCallback(AdBidCallback callback) {
        // Setting the callback while a bid is pending settles it at once; setting it again after
        // that does nothing until the next bid.
        bidCallback = callback;
        resolveBid();
    }

    public void setBiddingCallback(AdBidCallback callback) {
        setBidCallback(callback);
    }

    private void resolveBid() {
        // Waits until both a callback and a non-negative bid exist, and does nothing once this bid
        // has been settled.
        if (bidCallback == null || bidPrice < 0 || bidResolved) {
            return;
        }
        bidResolved = true;
        // Ties win: a bid of 300 against a floor of 300 calls onWin, and a bid of 299 calls
        // onFail.
        if (bidPrice >= price) {
            bidCallback.onWin();
        } else {
            bidCallback.onFail();
        }
    }

    public void notifyWin() {
        notifyReady();
    }

    public void notifyBidWin() {
        notifyReady();
    }

    public void reportWin(NativeAdData data) {
        setNativeAdData(data);
    }

    // ---- listeners

    public void setListener(ItemListener l) {
        listener = l;
    }

    public void setCloseListener(CloseListener l) {
        closeListener = l;
    }

    public void setSession(SessionInfo info) {
        session = info;
    }

    public SessionInfo sessionInfo() {
        return session;
    }

    public SessionInfo getSessionInfo() {
        return session;
    }

    public void setDeviceInfo(String model, String os) {
        deviceModel = model == null ? "" : model;
        osVersion = os == null ? "" : os;
    }

    public Map<String, String> eventParams(SplashAdEvent event) {
        HashMap<String, String> map = new HashMap<>(params);
        map.put(KEY_EVENT, event.name());
        map.put("model", deviceModel);
        map.put("os", osVersion);
        return map;
    }

    // ---- state

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public String getStatusText() {
        return String.valueOf(status);
    }

    public int getLoadState() {
        return loadState;
    }

    public void setState(int s) {
        loadState = s;
    }

    public int getShowCount() {
        return showCount;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean s) {
        shown = s;
    }

    public boolean isReady() {
        return status == STATE_LOADED && showCount < SHOW_LIMIT;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void setExposed(boolean e) {
        if (e) {
            onExposed();
        } else {
            exposed = false;
        }
    }

    public void update(AdItem other) {
        if (other == null || other == this) {
            return;
        }
        params.putAll(other.params);
        extras.putAll(other.extras);
        if (!TextUtils.isEmpty(other.place)) {
            place = other.place;
        }
        if (!TextUtils.isEmpty(other.key)) {
            key = other.key;
        }
    }

    /** A native ad found for another request of the same place takes that request's values. */
    public void submitRequest(AdItem request) {
        update(request);
    }

    /** Moves the item to a status and hands the change on. */
    protected void changeStatus(int s) {
        status = s;
        // Every move is reported, even a move to the status the item already has.
        AdManager.getInstance().onStatusChanged(this, s);
    }

    public void prepareLoad() {
        // Sets the status directly, with the same report changeStatus would make. It also clears
        // loadState and any earlier bid, so resolveBid waits for a new bid.
        status = STATE_REQUEST;
        loadState = 0;
        bidPrice = -1;
        bidResolved = false;
        AdManager.getInstance().onStatusChanged(this, STATE_REQUEST);
    }

    public void prepare() {
        shown = false;
    }

    public void prepareRecord() {
        prepare();
    }

    public void prepareRender() {
        prepare();
    }

    public void start() {
        prepareLoad();
    }

    public void refreshState() {
        exposed = false;
        clicked = false;
    }

    public void resetState() {
        refreshState();
        shown = false;
    }

    public void reload() {
        // When no platform matches getPlatform, the item is only reset: no new load and no status
        // change.
        resetState();
        AdManager2 manager = AdManager2.getInstance();
        BaseAdPlatform platform = manager.findAdProvider(getPlatform());
        if (platform != null) {
            prepareLoad();
            platform.loadAD(this);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void suspend() {
        suspended = true;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void stopRefresh() {
        paused = true;
    }

    public void markLoaded() {
        loadState = 0;
    }

    // ---- load results

    /** The ad is loaded and may be shown. */
    public void notifyReady() {
        // Repeat calls while loaded do nothing, so showAd and onSuccess run once per load until
        // prepareLoad resets the status.
        if (status == STATE_LOADED) {
            return;
        }
        changeStatus(STATE_LOADED);
        AdController.getManager().showAd(this);
        // onSuccess needs click targets, which only setNativeAdData supplies; a ready ad without
        // native data tells the listener nothing.
        if (listener != null && targets != null) {
            listener.onSuccess(targets);
        }
    }

    public void show() {
        notifyReady();
    }

    public void onReady() {
        notifyReady();
    }

    public void markReady() {
        notifyReady();
    }

    public void onAdReady() {
        notifyReady();
    }

    /** The network sent the ad (so onAdLoaded too); it is ready only once rendered, cached or its bid won (the callers say so next). */
    public void onLoaded() {
        markLoaded();
    }

    public void onAdLoaded() {
        markLoaded();
    }

    /** The ad loaded: ready now, or for a bidding request once its bid has won (GDT's onWin reports it so). */
    public void notifyLoaded() {
        // && binds tighter than ||, so a non-bidding item is ready at once, and a bidding one only
        // when its bid has already been settled at or above the floor. A bid settled later reaches
        // notifyReady through its callback instead, as FullScreenBiddingCallback does with show().
        if (!isBidding() || bidResolved && bidPrice >= price) {
            notifyReady();
        }
    }

    public void onLoadSuccess() {
        notifyLoaded();
    }

    public void onLoadSucceeded() {
        notifyLoaded();
    }

    public void onMaterialLoaded() {
        markLoaded();
    }

    public void onImageReady() {
        notifyReady();
    }

    public void notifyReceived() {
        markLoaded();
    }

    public void onRequestFinished() {
        loadState = 0;
    }

    public void deliverResult() {
        notifyReady();
    }

    public void onAdReady(NativeAdData data) {
        setNativeAdData(data);
    }

    public void onRenderReady(NativeAdData data) {
        setNativeAdData(data);
    }

    public void fillAdData(NativeAdData data) {
        setNativeAdData(data);
    }

    public void attachNativeData(NativeAdData data) {
        setNativeAdData(data);
    }

    public void handleNativeAd(NativeAdData data) {
        setNativeAdData(data);
    }

    /** A self-rendered ad came back: it is what the item shows. */
    public void setNativeAdData(NativeAdData data) {
        nativeData = data;
        // Null data clears nativeData but keeps the earlier targets, and the item is still made
        // ready.
        if (data != null) {
            targets = data;
        }
        notifyReady();
    }

    public NativeAdData getNativeAdData() {
        return nativeData;
    }

    public AdClickTargets getClickTargets() {
        return targets;
    }

    /** The load failed: code and message as the network gave them. */
    public void report(String code, String message) {
        reportError(code, message);
    }

    public void reportError(String code, String message) {
        // Errors after the ad was shown or exposed are dropped, so a late network error never
        // turns a shown ad into a failed load.
        if (shown || exposed) {
            return;
        }
        // attrs keeps one message per code, and a repeated code overwrites the older message;
        // nulls are stored as empty strings.
        attrs.put(code == null ? "" : code, message == null ? "" : message);
        SessionInfo info = new SessionInfo(code == null ? "" : code, message == null ? "" : message, deviceModel, osVersion);
        session = info;
        changeStatus(STATE_LOAD_FAILED);
        // The controller hears the failure twice, as an error report and as a load error, before
        // the item's own listener does.
        AdController.getManager().reportAdError(this, info);
        AdController.getManager().onLoadError(this, info);
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    public void notifyLoadFailed(String code, String message) {
        reportError(code, message);
    }

    public void onLoadFailed(String code, String message) {
        reportError(code, message);
    }

    public void onLoadFail(String code, String message) {
        reportError(code, message);
    }

    public void reportFailure(String code, String message) {
        reportError(code, message);
    }

    public void notifyFailure(String code, String message) {
        reportError(code, message);
    }

    public void notifyError(String code, String message) {
        reportError(code, message);
    }

    public void onError(String code, String message) {
        reportError(code, message);
    }

    public void onFailed(String code, String message) {
        reportError(code, message);
    }

    public void fail(String code, String message) {
        reportError(code, message);
    }

    public void onRenderFail(String code, String message) {
        reportError(code, message);
    }

    public void cancelLoad() {
        // Reuses a stored message with an empty code; when several codes are stored, which message
        // is taken depends on the HashMap's iteration order.
        reportError("", attrs.isEmpty() ? "" : attrs.values().iterator().next());
    }

    public void clearLoadTimeout() {
        delay = 0;
    }

    // ---- show

    public void onShow() {
        // Runs once until prepare or resetState clears shown, and each run adds one to showCount.
        if (shown) {
            return;
        }
        shown = true;
        showCount++;
        changeStatus(STATE_SHOW);
        AdController.getManager().destroyAd(this);
    }

    public void onShown() {
        onShow();
        onExposed();
    }

    public void notifyShown() {
        onShown();
    }

    public void onAdShow() {
        onShown();
    }

    public void markVideoShown() {
        onShown();
    }

    public void recordShow() {
        onShow();
    }

    public void onViewBound() {
        onShow();
    }

    /** The ad was seen on screen. */
    public void onExposed() {
        if (exposed) {
            return;
        }
        // An exposure that arrives without a show first records the show, so the status goes to
        // STATE_SHOW and then to STATE_IMPRESSION.
        if (!shown) {
            onShow();
        }
        exposed = true;
        changeStatus(STATE_IMPRESSION);
        AdController.getManager().playAd(this);
    }

    public void onExposure() {
        onExposed();
    }

    public void onExpose() {
        onExposed();
    }

    public void notifyExposed() {
        onExposed();
    }

    public void onAdExposure() {
        onExposed();
    }

    public void markExposed() {
        onExposed();
    }

    public void reportExposure() {
        onExposed();
    }

    public void onShowError(String code, String message) {
        // Unlike reportError, this runs even after a show or an exposure, and it does not notify
        // the item's listener.
        attrs.put(code == null ? "" : code, message == null ? "" : message);
        session = new SessionInfo(code == null ? "" : code, message == null ? "" : message, deviceModel, osVersion);
        changeStatus(STATE_SHOW_FAILED);
        AdController.getManager().reportAdError(this, session);
    }

    public void onShowFailed(String code, String message) {
        onShowError(code, message);
    }

    public void notifyShowFailed(String code, String message) {
        onShowError(code, message);
    }

    public void onClick() {
        // Not guarded: every click is recorded and reported again, and isAdClickable is not
        // checked here.
        clicked = true;
        app.ads.core.base.util.ClickRecorder.getInstance().recordClick();
        changeStatus(STATE_CLICK);
        AdController.getManager().clickAd(this);
        AdManager.getInstance().onClicked(this);
    }

    public boolean isClicked() {
        return clicked;
    }

    public void onClicked() {
        onClick();
    }

    public void onAdClick() {
        onClick();
    }

    public void onAdClicked() {
        onClick();
    }

    public void notifyClick() {
        onClick();
    }

    public void notifyClicked() {
        onClick();
    }

    public void reportClick() {
        onClick();
    }

    public void markClicked() {
        onClick();
    }

    public void onVideoClick() {
        onClick();
    }

    // ---- rewards and completion

    /** The user earned the reward of a reward video. */
    public void setRewarded(boolean r) {
        // Only the first true changes the status; false never clears a reward once it is given.
        if (r && !rewarded) {
            rewarded = true;
            changeStatus(STATE_REWARD);
        }
    }

    public void notifyReward() {
        setRewarded(true);
    }

    public void notifyReward(int amount) {
        setRewarded(true);
    }

    public void onRewardVerified() {
        setRewarded(true);
    }

    public void onRewardCompleted() {
        setRewarded(true);
    }

    public void notifySuccess() {
        setRewarded(true);
    }

    public void notifyComplete() {
        synchronized (eventLog) {
            // Adds the trace id, for example "feed_7", to the shared log on every call, with no
            // guard against repeats.
            eventLog.add(traceId());
        }
    }

    public void onCompleted() {
        notifyComplete();
    }

    public void notifyFinished() {
        notifyComplete();
    }

    public void notifyAdEnded() {
        notifyComplete();
    }

    // ---- close

    /** The ad left the screen. */
    public void onClose() {
        // A second close does nothing. The close listener runs before the status changes, so a
        // self-rendered ad can drop what it holds first.
        if (status == STATE_CLOSE) {
            return;
        }
        if (closeListener != null) {
            closeListener.nativeClose();
        }
        changeStatus(STATE_CLOSE);
        // Marks the item as done with; release later moves it to STATE_DISCARDED.
        loadState = STATE_FINISHED;
        AdController.getManager().hideAd(this);
    }

    public void onClosed() {
        onClose();
    }

    public void onAdClose() {
        onClose();
    }

    public void onAdDismiss() {
        onClose();
    }

    public void onDismissed() {
        onClose();
    }

    public void notifyClosed() {
        onClose();
    }

    public void notifyDismissed() {
        onClose();
    }

    public void notifyUserClosed() {
        onClose();
    }

    public void markClosed() {
        onClose();
    }

    public void closeAd() {
        onClose();
    }

    public void closeVideo() {
        onClose();
    }

    public void closeCache() {
        onClose();
    }

    public void reportClose() {
        onClose();
    }

    public void onSkip() {
        onClose();
    }

    public void onDislike() {
        onClose();
    }

    public void finish() {
        loadState = STATE_FINISHED;
    }

    public void release() {
        // Drops only the loaded ad data; status, listeners and bid stay as they were.
        loadState = STATE_DISCARDED;
        nativeData = null;
        targets = null;
    }

    public void recycle() {
        release();
    }

    public void destroy() {
        release();
        // STATUS_DESTROYED is reported only once. Every callback is then dropped, so later events
        // reach no listener and bids are never settled.
        if (status != STATUS_DESTROYED) {
            changeStatus(STATUS_DESTROYED);
        }
        bidCallback = null;
        closeListener = null;
        listener = null;
    }

    // ---- event reports of on-screen ads

    /** Records an event of an ad on screen: tracker text, what happened, and which ad or place. */
    public static void report(String tracker, SplashAdEvent event, Object where) {
        synchronized (eventLog) {
            // Entries read "EVENT|where|tracker", for example "CLICK|3|" for where 3 and no
            // tracker; null parts become empty.
            eventLog.add(event.name() + "|" + (where == null ? "" : where) + "|" + (tracker == null ? "" : tracker));
        }
    }

    public static void reportEvent(String tracker, SplashAdEvent event, Object where) {
        report(tracker, event, where);
    }

    public static void track(String tracker, SplashAdEvent event, Object where) {
        report(tracker, event, where);
    }

    public static void trackEvent(Object trackers, SplashAdEvent event, Object where) {
        report(trackers == null ? null : String.valueOf(trackers), event, where);
    }

    /** The events recorded so far, oldest first. */
    public static List<String> getEventLog() {
        synchronized (eventLog) {
            // The copy is taken under the lock, so callers can iterate over it while other threads
            // append.
            return new ArrayList<>(eventLog);
        }
    }

    public List<String> getEventTrackers(String name) {
        ArrayList<String> list = new ArrayList<>();
        // Gives at most one tracker, the single value stored under this name, and none when that
        // value is empty.
        String v = getExtra(name);
        if (!TextUtils.isEmpty(v)) {
            list.add(v);
        }
        return list;
    }

    public String getEventData(String name) {
        return getExtra(name);
    }

    // ---- the forms other loaders call

    public void setExtra(String k, String v) {
        putExtra(k, v);
    }

    /** A request or extra value by name, "" when there is none. */
    public String getString(String k) {
        return getExtra(k);
    }

    /** A size or margin the placement config sets, "0" when it sets none. */
    public String getConfigValue(String k) {
        String v = getExtra(k);
        // For example, a missing "width" gives "0", so callers can parse the result without a null
        // check.
        return TextUtils.isEmpty(v) ? "0" : v;
    }

    public int getInt(String k) {
        return parseInt(getExtra(k), 0);
    }

    public int getExtraInt(String k) {
        return getInt(k);
    }

    public String getKeywords(String k) {
        return getExtra(k);
    }

    public HashMap<String, String> getMap() {
        return getExtras();
    }

    /** A value to use where the request names none: kept unless the request has its own. */
    public void setFallback(String k, String v) {
        // Fills the value only when neither the extras nor the request have a non-empty one.
        if (TextUtils.isEmpty(getExtra(k))) {
            putExtra(k, v);
        }
    }

    /** The ad's texts as the templates show them. */
    public app.ads.core.nativead.AdInfo2 getAdInfo() {
        app.ads.core.nativead.AdInfo2 info = new app.ads.core.nativead.AdInfo2();
        info.setTitle(getTitle());
        info.setDesc(getDescription());
        return info;
    }

    /** Whether a click on the ad still counts: not once it was closed or dropped. */
    public boolean isAdClickable() {
        // Clicks count in every status except closed and destroyed, including before the ad loads.
        return status != STATE_CLOSE && status != STATUS_DESTROYED;
    }

    public boolean isReportable() {
        return isAdClickable();
    }

    public void reportPrice(int p) {
        submitBid(p);
    }

    public void onSuccess() {
        notifyLoaded();
    }

    public void onLoadError(String code, String message) {
        reportError(code, message);
    }

    public void onAdFailed(String code, String message) {
        reportError(code, message);
    }

    public void onAdError(String code, String message) {
        reportError(code, message);
    }

    public void onNoAd(String code, String message) {
        reportError(code, message);
    }

    public void onRefreshFailed(String code, String message) {
        reportError(code, message);
    }

    public void onRewardFailed(String code, String message) {
        onShowError(code, message);
    }

    public void reportVideoError(String code, String message) {
        onShowError(code, message);
    }

    public void reportError(String code, String message, String detail, String extra) {
        reportError(code, message);
    }

    public void reportLoadFailure(String code, String message, String detail, String extra) {
        reportError(code, message);
    }

    /** Records an event of this ad: its name, a value and two more details. */
    public void reportAdEvent(String event, String value, String detail, String extra) {
        synchronized (eventLog) {
            // Logged as event|placement key|value|detail|extra; null arguments appear as "null",
            // because plain concatenation is used.
            eventLog.add(event + "|" + getAdKey() + "|" + value + "|" + detail + "|" + extra);
        }
    }

    public void reportEvent(String event, String value, String detail, String extra) {
        reportAdEvent(event, value, detail, extra);
    }

    private static int parseInt(String text, int fallback) {
        // Trims before parsing; empty, non-numeric and out-of-range text such as "3000000000" all
        // give the fallback.
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public String toString() {
        // For example "AdItem{7,home,feed,net,2}" for id 7 with status loaded.
        return "AdItem{" + id + "," + getAdKey() + "," + getType() + "," + getPlatform() + "," + status + "}";
    }
}
