/*
 * Fans application and activity lifecycle callbacks, payments and events out to AnalyticsAdapter
 * objects that are created by reflection from class names found in XML asset files.
 * applicationOnCreate reads that config and loads the extra classes at once, while init starts a
 * background worker, calls Bootstrap.start and loads the main classes. Events passed to
 * event(String, HashMap) are queued in pendingEvents and drained by the worker, which hands each
 * one to every adapter, then to keyBehaviorEvent and AnalyticsFacade. The query and setter methods
 * near the end delegate to AnalyticsFacade, AppEventHub, PromoConfig and KvStore.
 */
package O0000.ooOoo0O0.event;

import sdk.text.builder.BuilderStringDecryptor;
import app.ads.core.AdsSdkManager;
import app.config.manager.ConfigManager;
import app.remoteconfig.PromoConfig;

import app.codec.Base64DecoderKt;
import app.util2.AssetLoader;
import app.util2.KvStore;
import app.util2.LogUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.support.text.decode.StringDecoder;
import com.trl.Bootstrap;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import singleton.Singleton;

/**
 * Singleton application-level controller that dispatches lifecycle callbacks and events to all
 * registered {@link AnalyticsAdapter} implementations discovered through configuration.
 */
public class AnalyticsManager extends Singleton {
    /**
     * Static, so shared by every instance, and refilled by each loadConfig call, which clears both
     * lists first and skips duplicate names. Names in this list are loaded later by init through
     * loadListeners, while names in extraClassNames are loaded straight away in
     * applicationOnCreate.
     */
    private static final List<String> classNamesFromConfig = new ArrayList<>();
    private static final List<String> extraClassNames = new ArrayList<>();

    /**
     * Queue of event name plus a copy of its properties, guarded by its own monitor: event(String,
     * HashMap) appends to it and eventThread drains it.
     */
    private final ArrayList<Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();
    /**
     * Value stored by setActiveFlag; getActiveFlag only returns it when reading the configured
     * value throws.
     */
    private int activeFlag = 0;
    /**
     * Filled by loadListener without locking, then read both on the worker thread (processEvents)
     * and on caller threads (the lifecycle and pay methods).
     */
    private final List<AnalyticsAdapter> listeners = new ArrayList<>();
    private boolean initialized = false;
    private Application application = null;

    /**
     * Runs forever, and each pass has three steps: it moves all pending events into a local list
     * under the queue lock, dispatches them outside the lock so event() callers are not blocked
     * while adapters run, then waits for more work.
     */
    private Thread eventThread = new Thread(){
        @Override
        public void run() {
            super.run();
            ArrayList<Entry<String, HashMap<String, String>>> events = new ArrayList<Entry<String, HashMap<String, String>>>();
            while (true) {
                try {
                    synchronized(pendingEvents) {
                        events.addAll(pendingEvents);
                        pendingEvents.clear();
                    }

                    if (events.size() > 0) {
                        dispatchEvents(AnalyticsManager.this, AdsSdkManager.sharedInstance().getApplication(), events);
                        events.clear();
                    }

                    // The emptiness check and the wait share the monitor that event() notifies on,
                    // so a notify issued after the check still wakes this wait rather than being
                    // lost.
                    synchronized (eventThread) {
                        if (pendingEvents.isEmpty()) eventThread.wait();
                    }

                    // wait some time to batch more analytics
                    sleep(200);
                } catch (Throwable e) {
                    // Any failure is logged and the loop carries on, so a single bad pass does not
                    // end the worker thread.
                    e.printStackTrace();
                    LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 232) + e);
                }
            }
        }
    };

    /**
     * For each event, a fresh property map is sent to every adapter in list order. The try wraps
     * the whole adapter loop, so if adapter A throws on event "x", the adapters after A skip "x",
     * yet keyBehaviorEvent and AnalyticsFacade still receive it.
     */
    private void processEvents(Application application, ArrayList<Entry<String, HashMap<String, String>>> events) {
        try {
            if (events.isEmpty()) {
                return;
            }

            for (Iterator<Entry<String, HashMap<String, String>>> it = events.iterator(); it.hasNext(); ) {
                Entry<String, HashMap<String, String>> thisEntry = it.next();
                String key = thisEntry.getKey();
                HashMap<String, String> value = thisEntry.getValue();
                // The adapters, keyBehaviorEvent and AnalyticsFacade all receive this one map, so
                // a change made by one of them is seen by the ones called after it.
                HashMap<String, String> mergedEventProperties = new HashMap<String, String>();

                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 37) + key);

                try {
                    if (value.size() > 0) {
                        mergedEventProperties.putAll(value);
                    }

                    // dispatch to all analytics services
                    for (AnalyticsAdapter listener : listeners) {
                        listener.event(getApplication(), key, mergedEventProperties);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                keyBehaviorEvent(key, mergedEventProperties);
                AnalyticsFacade.getInstance().onEvent(key, mergedEventProperties);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 128) + e);
        }
    }

    /**
     * Static entry point that the worker's anonymous Thread subclass uses to reach processEvents.
     */
    public static void dispatchEvents(AnalyticsManager analyticsManager, Application application, ArrayList<Entry<String, HashMap<String, String>>> events) {
        analyticsManager.processEvents(application, events);
    }

    public static AnalyticsManager getInstance() {
        return (AnalyticsManager) Singleton.getInstance(AnalyticsManager.class);
    }

    /**
     * load additional adapters
     */
    private boolean loadListener(String name) {
        // Adapter types are checked before AppInitializer types. An AppInitializer is set up and
        // then dropped rather than kept. Returns true whenever the class matched one of the two
        // types, even if the adapter's init returned false and it was not added. Returns false for
        // a null name, an unknown class, an unmatched type or a failed newInstance, which needs an
        // accessible no-arg constructor.
        if (name == null) {
            return false;
        }

        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 105), name);

        try {
            Class<?> nameClass = null;
            nameClass = Class.forName(name);

            if (AnalyticsAdapter.class.isAssignableFrom(nameClass)) {
                AnalyticsAdapter application1 = (AnalyticsAdapter) nameClass.newInstance();

                // Passes the stored application, which is still null if this runs before
                // applicationAttachBaseContext or applicationOnCreate.
                if (application1.init(application)) {
                    listeners.add(application1);
                }

                return true;
            } else if (AppInitializer.class.isAssignableFrom(nameClass)) {
                AppInitializer init = (AppInitializer) nameClass.newInstance();
                init.setup(application);

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Ends with both lists empty when there is no application or when the config lookup or asset
     * loading throws.
     */
    private void loadConfig() {
        classNamesFromConfig.clear();
        extraClassNames.clear();

        // no application object
        if (application == null) {
            return;
        }

        ConfigManager cm;
        String configFolder = "";

        try {
            cm = ConfigManager.getConfigManager();
            configFolder = cm.lookupConfig(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        List<String> files = null;

        try {
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53) + configFolder);
            files = AssetLoader.loadAssetContents(application, configFolder);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 54) + files.size());

            // Each asset string is parsed as an XML document, and only the first element with each
            // of the two tag names in a file is read. A parse error stops the loop but keeps the
            // names gathered from earlier files.
            for (int i = 0; i < files.size(); i++) {
                String file = files.get(i);

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset, so the XML parser decodes the assets
                // with that charset.
                Document document = builder.parse(new ByteArrayInputStream(file.getBytes()));
                Element element = document.getDocumentElement();

                if (element != null) {
                    Element analyticClass = (Element) element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 6)).item(0);

                    if (analyticClass != null) {
                        if (!classNamesFromConfig.contains(analyticClass.getTextContent())) {
                            classNamesFromConfig.add(analyticClass.getTextContent());
                        }
                    }

                    Element extraClass = (Element) element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 53)).item(0);

                    if (extraClass != null) {
                        if (!extraClassNames.contains(extraClass.getTextContent())) {
                            extraClassNames.add(extraClass.getTextContent());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers only classNamesFromConfig, since extraClassNames were already loaded in
     * applicationOnCreate.
     */
    private void loadListeners() {
        for (int i = 0; i < classNamesFromConfig.size(); i++) {
            String entry = classNamesFromConfig.get(i);
            loadListener(entry);
        }
    }

    // setup
    public void applicationAttachBaseContext(Application application, Context base) {
        // Only stores the application, with no config loading, so adapters created before
        // applicationOnCreate still get a non-null application.
        this.application = application;
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 117), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73));
    }

    /**
     * Must run before init, because init loads classNamesFromConfig and that list stays empty
     * until loadConfig fills it here.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        loadConfig();

        // process additional adapters
        for (String entry : extraClassNames) {
            loadListener(entry);
        }

        String msg = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111) + extraClassNames.size()
                + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109) + classNamesFromConfig.size();
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), msg);
    }

    // main functions
    public void init() {
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 40));

        // The flag makes repeated init calls no-ops, which matters because calling start() twice
        // on a Thread throws IllegalThreadStateException. The check is unsynchronized, so it only
        // holds for calls made from a single thread.
        if (initialized) {
            return;
        }

        initialized = true;

        if (eventThread != null) {
            eventThread.start();
        }

        Bootstrap.start();

        // Adapters load only after the worker has started, so events queued earlier sit in
        // pendingEvents and may be dispatched to a partly built listener list.
        loadListeners();
        AppEventHub.getDefault().init();
    }

    // activity lifecycle
    public void activityOnActivityResult(Activity activity, int arg1, int arg2, Intent intent) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onActivityResult(activity, arg1, arg2, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onCreate(activity);
        }

        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 9));
        AppEventHub.getDefault().dispatchBackground();
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onDestroy(activity);
        }

        AppEventHub.getDefault().onActivityShown(activity);
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onPause(activity);
        }

        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 88));
        AppEventHub.getDefault().dispatchResume();
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsAdapter listener : listeners) {
            listener.onResume(activity);
        }

        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 198));
        AppEventHub.getDefault().dispatchForeground();
    }

    /**
     * Calls every adapter directly on the caller's thread, with no queueing.
     */
    public void pay(double arg1, double arg2, int arg3) {
        for (AnalyticsAdapter listener : listeners) {
            listener.pay(arg1, arg2, arg3);
        }
    }

    public void registerMonitorEvent(ArrayList<String> list) {
        AnalyticsFacade.getInstance().setWhitelist(list);
    }

    /**
     * This and the next three query methods return AnalyticsFacade lookups for the given key
     * without touching the adapters.
     */
    public int queryAdTypeDisPlayCount(String s) {
        return AnalyticsFacade.getInstance().getIntConfig(s);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String s) {
        return AnalyticsFacade.getInstance().getIntCounter(s);
    }

    public long queryEventTriggerNewTime(String s) {
        return AnalyticsFacade.getInstance().getLongConfig(s);
    }

    public boolean isQueryEventTrigger(String s) {
        return AnalyticsFacade.getInstance().getBooleanConfig(s);
    }

    public void pay(double arg1, String arg2, int arg3, double arg4, int arg5) {
        for (AnalyticsAdapter listener : listeners) {
            listener.pay(arg1, arg2, arg3, arg4, arg5);
        }
    }

    // generic common use event
    public void event(String arg1, String arg2) {
        // This overload runs synchronously on the caller's thread and reaches only the adapters,
        // not the queue, AppEventHub or AnalyticsFacade.
        for (AnalyticsAdapter listener : listeners) {
            listener.event(getApplication(), arg1, arg2);
        }
    }

    public void event(String arg1, HashMap<String, String> arg2) {
        // A null map becomes an empty one so the queued entry and later putAll calls never see
        // null.
        if (arg2 == null) {
            arg2 = new HashMap<String, String>();
        }

        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendEventLabel(new byte[]{}, 84, builder, arg1);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 216), builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107)).append(arg2).toString());

        try {
            synchronized (pendingEvents) {
                // The properties are copied, so a caller that changes its map after this call does
                // not alter the queued event.
                pendingEvents.add(new AbstractMap.SimpleEntry<String, HashMap<String, String>>(arg1, new HashMap(arg2)));
            }

            synchronized (eventThread) {
                // If the worker is waiting this wakes it; if it is busy the notify is lost, but
                // the worker finds the non-empty queue at its next emptiness check and skips the
                // wait.
                eventThread.notify();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 154) + e);
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Sends to AppEventHub synchronously on the calling thread; for queued events that is the
     * worker thread, called from processEvents.
     */
    public void keyBehaviorEvent(String arg1, HashMap<String, String> arg2) {
        if (arg2 == null) {
            arg2 = new HashMap<String, String>();
        }

        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendBehaviorLabel(new byte[]{}, 173, builder, arg1);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 19), builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35)).append(arg2).toString());
        AppEventHub.getDefault().event(arg1, arg2);
    }

    /**
     * Stores the value and also pushes it to AppEventHub as its log level.
     */
    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
        AppEventHub.getDefault().setLogLevel(this.activeFlag);
    }

    /**
     * Precedence: a non-empty PromoConfig value is parsed, pushed to AppEventHub and returned;
     * otherwise the KvStore integer is returned, defaulting to 0. For example, a config value of
     * "3" returns 3 and sets the hub level to 3, while "abc" makes parseInt throw and the last
     * value passed to setActiveFlag is returned.
     */
    public int getActiveFlag() {
        try {
            String activeFlagStr = PromoConfig.getInstance().findValue(StringDecoder.decode(new byte[]{}, 195));

            if (!TextUtils.isEmpty(activeFlagStr)) {
                int parsedFlag = Integer.parseInt(activeFlagStr);
                AppEventHub.getDefault().setLogLevel(parsedFlag);
                return parsedFlag;
            }

            return KvStore.getInt4(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218) + e);
            return activeFlag;
        }
    }

    /**
     * Only stores the listener in AnalyticsFacade and does not register it with any adapter.
     */
    public void setAppointEventListener(AnalyticsFacade.EventListener2 eventListener2) {
        AnalyticsFacade.getInstance().setListener(eventListener2);
    }

}
