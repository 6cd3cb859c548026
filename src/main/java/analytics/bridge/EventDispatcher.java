/*
 * Routes analytics calls from the app to a list of AnalyticsProvider objects that are created by
 * reflection from class names read out of XML asset lines. Most methods fan out synchronously to
 * every provider, while events with an attribute map are queued in pendingEvents and sent in
 * batches by a background DispatchListener thread that sleeps on its own monitor until woken.
 * Before sending, queued events may gain timing attributes, and many calls are also mirrored to
 * AnalyticsManager as key-behavior events once that backend has been probed.
 * applicationAttachBaseContext must run first, because until it fills the provider list every
 * fan-out reaches nobody, and init starts the sender thread.
 */
package analytics.bridge;

import app.util2.LogUtil;
import app.util2.AssetLoader;
import app.util2.KvStore;
import app.util2.UsageTracker;
import app.sdk.base.common.service.callback.AnalyticsInitCallback;
import singleton.Singleton;
import app.ads.core.AdsSdkManager;
import app.config.manager.ConfigManager;
import O0000.ooOoo0O0.event.AnalyticsManager;
import sdk.util.text.codec.cipher.StringCipher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellanix.device.DeviceInfo;
import com.shared.text.codec.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class EventDispatcher extends Singleton {
    public static final String TAG = StringCipher.decode(new byte[]{}, 14);
    /**
     * Queue shared by event producers and the sender thread; every access locks on this list
     * itself.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();

    private class DispatchListener extends Thread {
        private DispatchListener() {
        }

        /**
         * Runs forever: drains the queue, sends the batch, then blocks until event() notifies it;
         * the catch keeps the loop alive after any error, including an interrupt during wait or
         * sleep.
         */
        public void run() {
            super.run();
            ArrayList<Map.Entry<String, HashMap<String, String>>> newList = new ArrayList<>();
            while (true) {
                try {
                    // Entries are copied out under the lock so that sending runs without holding
                    // it and producers are not blocked by slow providers.
                    synchronized (EventDispatcher.this.pendingEvents) {
                        newList.addAll(EventDispatcher.this.pendingEvents);
                        EventDispatcher.this.pendingEvents.clear();
                    }
                    if (newList.size() > 0) {
                        EventDispatcher.this.sendEvents(AdsSdkManager.sharedInstance().getApplication(), newList);
                        newList.clear();
                    }
                    // The idle check and the wait both happen while holding the thread's monitor,
                    // the same one event() takes to notify, so a notify cannot fall between the
                    // check and the wait and be lost.
                    synchronized (EventDispatcher.this.flushThread) {
                        boolean idle;
                        synchronized (EventDispatcher.this.pendingEvents) {
                            idle = EventDispatcher.this.pendingEvents.isEmpty();
                        }
                        // Events queued meanwhile already sent their notify, so only wait when idle
                        if (idle) {
                            EventDispatcher.this.flushThread.wait();
                        }
                    }
                    // The short pause lets a burst of events gather into the next batch instead of
                    // waking once per event.
                    Thread.sleep(200);
                } catch (Throwable e) {
                    Throwable t = e;
                    t.printStackTrace();
                    String message = StringDecoder.decode(new byte[]{}, 164) + t;
                    LogUtil.error(StringCipher.decode(new byte[]{}, 249), message);
                }
            }
        }
    }

    /**
     * Filled only by loadListener; stays empty until applicationAttachBaseContext runs.
     */
    private final List<AnalyticsProvider> listeners = new ArrayList();
    /**
     * -1 means AnalyticsManager has not been probed yet, 0 that the probe failed, and 1 that it
     * can be used.
     */
    private int backendState = -1;
    /**
     * Guards init so the thread start and the launch events happen at most once.
     */
    private boolean initialized = false;
    /**
     * Serves as the sender thread and also as the monitor that producers notify on.
     */
    private Thread flushThread = new DispatchListener();

    /**
     * Called only from the sender thread; the parameter shadows the field, so it holds the
     * thread's local copy of the batch, not the shared queue.
     */
    private void sendEvents(Application context, ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents) {
        try {
            if (!pendingEvents.isEmpty()) {
                Iterator it = pendingEvents.iterator();
                while (it.hasNext() != false) {
                    Map.Entry<String, HashMap<String, String>> entry = (Map.Entry) it.next();
                    String eventName = entry.getKey();
                    HashMap<String, String> properties = entry.getValue();
                    // Adds timing attributes in place to the queued map before the copy below, so
                    // the copy carries them.
                    sdkExtendParameters(eventName, properties);
                    // Each provider receives this copy instead of the map held in the batch entry.
                    HashMap<String, String> properties2 = new HashMap(properties);
                    LogUtil.debug(StringCipher.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 250) + eventName);

                    // A throw from any provider jumps to the outer catch and ends this pass, and
                    // the caller then clears the batch, so the remaining entries of that batch are
                    // not sent.
                    for(AnalyticsProvider provider : EventDispatcher.this.listeners) {
                        provider.event(context.getApplicationContext(), eventName, properties2);
                    }

                    EventDispatcher.this.logKeyBehavior(eventName, properties2);
                }
            }
        } catch (Throwable e) {
            Throwable t = e;
            t.printStackTrace();
            String message = StringDecoder.decode(new byte[]{}, 111) + t;
            LogUtil.error(StringDecoder.decode(new byte[]{}, 183), message);
        }
    }

    // Reads provider class names from the configured XML assets and instantiates them.
    private void loadListeners(Context context) {
        // Kept as a list so provider order follows the order of the asset lines, with duplicate
        // names checked before adding.
        ArrayList<String> listenerNames = new ArrayList();
        try {
            // The asset to read is looked up through ConfigManager, and a null or empty result
            // leaves the provider list untouched.
            List<String> factoryLines2 = AssetLoader.loadAssetContents(context, ConfigManager.getConfigManager().lookupConfig(StringCipher.decode(new byte[]{}, 245)));
            if (factoryLines2 == null || factoryLines2.size() == 0) {
                return;
            }
            for (String line : factoryLines2) {
                // Each line is parsed as a separate XML document, and only the first element with
                // the looked-up tag name supplies a class name.
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(line.getBytes())).getDocumentElement();
                if (root != null) {
                    Element child = (Element) root.getElementsByTagName(StringCipher.decode(new byte[]{}, 130)).item(0);
                    if (child != null && !listenerNames.contains(child.getTextContent())) {
                        listenerNames.add(child.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        }
        // Reached after a parse or read error too, so names collected before the failing line are
        // still loaded.
        Iterator it = listenerNames.iterator();
        while (it.hasNext()) {
            loadListener((String) it.next(), context);
        }
    }

    /**
     * The class must implement AnalyticsProvider and have an accessible no-argument constructor
     * for newInstance; otherwise it is ignored or the exception is swallowed.
     */
    private void loadListener(String name, Context context) {
        if (name != null) {
            ClassLoader classLoader = getClass().getClassLoader();
            try {
                Class<?> clazz = classLoader.loadClass(name);
                if (AnalyticsProvider.class.isAssignableFrom(clazz)) {
                    this.listeners.add((AnalyticsProvider) clazz.newInstance());
                }
            } catch (Exception e) {
                // providers that are missing or cannot be created are skipped
            }
        }
    }

    /**
     * Only events whose name starts with a given prefix are changed, and the map is mutated in
     * place. For example, 25 seconds since the last open stores "25" under one key and "25000" as
     * milliseconds, while 90 seconds stores "40" plus a fixed flag under two other keys and still
     * "90000" as milliseconds, because the milliseconds use the uncapped value in int arithmetic.
     */
    public void sdkExtendParameters(String event, HashMap<String, String> parameters) {
        int running;
        try {
            if (!TextUtils.isEmpty(event)) {
                if (event.startsWith(StringCipher.decode(new byte[]{}, 166))) {
                    running = UsageTracker.getSharedInstance().getSecondsSinceLastOpen();
                    if (running > 40) {
                        parameters.put(StringCipher.decode(new byte[]{}, 194), "40");
                        parameters.put(StringCipher.decode(new byte[]{}, 157), StringCipher.decode(new byte[]{}, 115));
                    } else {
                        parameters.put(StringCipher.decode(new byte[]{}, 247), running + "");
                    }
                    parameters.put(StringDecoder.decode(new byte[]{}, 83), (running * 1000) + "");
                }
            }
        } catch (Throwable e2) {
            Throwable t = e2;
            t.printStackTrace();
        }
    }

    /**
     * The one shared instance comes from the Singleton registry, keyed by this class.
     */
    public static EventDispatcher getInstance() {
        return (EventDispatcher) Singleton.getInstance(EventDispatcher.class);
    }

    public void setAccountId(String accountId) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.setAccountId(accountId);
        }
    }

    /**
     * Besides the providers, a key-behavior event is sent whose id is a prefix plus the level,
     * with no attributes; startLevel, finishLevel and failLevel follow the same pattern with their
     * own prefixes.
     */
    public void setPlayerLevel(int playerLevel) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.setPlayerLevel(playerLevel);
        }
        logKeyBehavior(StringCipher.decode(new byte[]{}, 43) + playerLevel, null);
    }

    public void startLevel(String level) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.startLevel(level);
        }
        logKeyBehavior(StringDecoder.decode(new byte[]{}, 186) + level, null);
    }

    public void finishLevel(String level, String score) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.finishLevel(level, score);
        }
        logKeyBehavior(StringDecoder.decode(new byte[]{}, 0) + level, null);
    }

    public void failLevel(String level, String reason) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.failLevel(level, reason);
        }
        logKeyBehavior(StringCipher.decode(new byte[]{}, 123) + level, null);
    }

    public void use(String virtualCurrencyName, int virtualCurrencyAmount, double inGameCurrencyAmount) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.use(virtualCurrencyName, virtualCurrencyAmount, inGameCurrencyAmount);
        }
    }

    public void bonus(double x, int y) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.bonus(x, y);
        }
    }

    public void bonus(String virtualCurrencyName, int virtualCurrencyAmount, double iapPrice, int iapQuantity) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.bonus(virtualCurrencyName, virtualCurrencyAmount, iapPrice, iapQuantity);
        }
    }

    public void buy(String itemId, int amount, double unitPrice) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.buy(itemId, amount, unitPrice);
        }
    }

    public void pay(double cash, double coin, int source) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.pay(cash, coin, source);
        }
    }

    public void pay(double cash, String iapID, int callback, double context, int callback2) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.pay(cash, iapID, callback, context, callback2);
        }
    }

    /**
     * Probes AnalyticsManager lazily on first use. The state is set to 0 before the probe, so a
     * probe that throws leaves it at 0 and is never tried again, and all later calls skip the
     * backend.
     */
    public void logKeyBehavior(String eventId, HashMap<String, String> attributes) {
        if (this.backendState == -1) {
            this.backendState = 0;
            try {
                AnalyticsManager.getInstance();
                this.backendState = 1;
            } catch (Throwable e) {
                Throwable t = e;
                t.printStackTrace();
            }
        }
        if (this.backendState == 1) {
            AnalyticsManager.getInstance().keyBehaviorEvent(eventId, attributes);
        }
    }

    public void event(Context context, String event) {
        // Names with this prefix go through the queue with an empty map, so they get batched and
        // extended by sdkExtendParameters; all other names go straight to the providers on the
        // calling thread.
        if (!TextUtils.isEmpty(event) && event.startsWith(StringCipher.decode(new byte[]{}, 129))) {
            event(context, event, new HashMap<>());
        } else {
            for(AnalyticsProvider provider : this.listeners) {
                provider.event(context, event);
            }
            logKeyBehavior(event, null);
        }
    }

    /**
     * A null parameter falls back to the plain event path; otherwise the key-behavior attributes
     * hold one entry mapping the event name to the parameter.
     */
    public void event(Context context, String event, String parameter) {
        if (parameter == null) {
            event(context, event);
            return;
        }
        for(AnalyticsProvider provider : this.listeners) {
            provider.event(context, event, parameter);
        }
        HashMap<String, String> attributes = new HashMap<>(1);
        attributes.put(event, parameter);
        logKeyBehavior(event, attributes);
    }

    /**
     * Only queues a copy of the map and wakes the sender, so providers see the event later on the
     * sender thread. A null map makes the copy throw, and the catch logs it, so that event is
     * dropped.
     */
    public void event(Context context, String event, HashMap<String, String> attributes) {
        try {
            synchronized (this.pendingEvents) {
                this.pendingEvents.add(new AbstractMap.SimpleEntry(event, new HashMap(attributes)));
            }
            synchronized (this.flushThread) {
                this.flushThread.notify();
            }
        } catch (Throwable e) {
            Throwable t = e;
            t.printStackTrace();
            LogUtil.error(StringDecoder.decode(new byte[]{}, 134), StringCipher.decode(new byte[]{}, 215) + t);
        }
    }

    public void eventValue(Context context, String event, HashMap<String, String> attributes, int value) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.eventValue(context, event, attributes, value);
        }
    }

    /**
     * Device readings are written into the caller's map when one is given, and the event reaches
     * providers synchronously without the queue or a key-behavior mirror.
     */
    public void limitedEvent(Context context, String event, HashMap<String, String> parameters) {
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        String wifiSSID = DeviceInfo.getWifiSsid();
        parameters.put(StringCipher.decode(new byte[]{}, 115), wifiSSID);
        String volume = DeviceInfo.getMusicVolume() + "";
        parameters.put(StringCipher.decode(new byte[]{}, 102), volume);
        String power = DeviceInfo.getBatteryLevel() + "";
        parameters.put(StringCipher.decode(new byte[]{}, 31), power);
        String status = DeviceInfo.getBatteryStatus() + "";
        parameters.put(StringCipher.decode(new byte[]{}, 43), status);
        for(AnalyticsProvider provider : this.listeners) {
            provider.event(context, event, parameters);
        }
    }

    public void setDNAnalyticsInitCallBack(AnalyticsInitCallback callback) {
        try {
            for(AnalyticsProvider provider : this.listeners) {
                provider.setDNAnalyticsInitCallBack(callback);
            }
        } catch (Throwable e) {
            Throwable t = e;
            t.printStackTrace();
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> eventNames) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.setFirstLaunchEvent(context, eventNames);
        }
    }

    public void setOpenGLContext(GL10 openGLContext) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.setOpenGLContext(openGLContext);
        }
    }

    public void onPageStart(String pageName) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.onPageStart(pageName);
        }
    }

    public void onPageEnd(String pageName) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.onPageEnd(pageName);
        }
    }

    public void profileSignIn(String provider) {
        for(AnalyticsProvider provider1 : this.listeners) {
            provider1.profileSignIn(provider);
        }
    }

    public void profileSignIn(String uid, String provider) {
        for(AnalyticsProvider provider1 : this.listeners) {
            provider1.profileSignIn(uid, provider);
        }
    }

    public void profileSignOff() {
        for(AnalyticsProvider provider : this.listeners) {
            provider.profileSignOff();
        }
    }

    /**
     * Must run before the other lifecycle calls, since it is what creates the providers that every
     * later fan-out iterates.
     */
    public void applicationAttachBaseContext(Application base, Context context) {
        loadListeners(base);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((AnalyticsProvider) it.next()).applicationAttachBaseContext(base);
        }
    }

    public void applicationOnCreate(Application application) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.applicationOnCreate(application);
        }
    }

    public void activityOnCreate(Activity activity) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.onCreate(activity);
        }
    }

    /**
     * The sender thread is started here, so queued events wait until init runs. When a stored
     * integer flag reads 0, a value of 1 is written and an extra event is sent; a second event is
     * then sent on every first init call.
     */
    public void init(Context context) {
        if (!this.initialized) {
            this.initialized = true;
            if (this.flushThread != null) {
                this.flushThread.start();
            }
            for(AnalyticsProvider provider : this.listeners) {
                provider.init(context);
            }
            if (KvStore.getInt4(StringDecoder.decode(new byte[]{}, 142), 0) == 0) {
                KvStore.putInt3(StringCipher.decode(new byte[]{}, 139), 1);
                event(context, StringCipher.decode(new byte[]{}, 81));
            }
            event(context, StringDecoder.decode(new byte[]{}, 226));
        }
    }

    public void activityOnResume(Activity activity) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.onPause(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.onDestroy(activity);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void trackCommonParameter(Map<String, Object> parames) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.trackCommonParameter(parames);
        }
    }

    public void trackCustomParameter(String name) {
        for(AnalyticsProvider provider : this.listeners) {
            provider.trackCustomParameter(name);
        }
    }

    /**
     * Wrapped in a catch-all so that a throwing provider cannot break the caller; providers after
     * the one that throws are skipped.
     */
    public void crashUpload(String eventKey, HashMap<String, Object> t) {
        try {
            for(AnalyticsProvider provider : this.listeners) {
                provider.crashUpload(eventKey, t);
            }
        } catch (Throwable e) {
            Throwable th = e;
            th.printStackTrace();
        }
    }

    public void realTimeUpload(String eventKey, HashMap<String, Object> t) {
        try {
            for(AnalyticsProvider provider : this.listeners) {
                provider.realTimeUpload(eventKey, t);
            }
        } catch (Throwable e) {
            Throwable th = e;
            th.printStackTrace();
        }
    }
}
