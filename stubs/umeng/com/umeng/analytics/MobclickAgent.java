// Stand-in for the Umeng analytics SDK's MobclickAgent (not served by any registry): keeps the events and pages it is given.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** One event as the app handed it over: name, attributes and numeric value (0 when none). */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;
        public final int value;

        Event(String name, Map<String, ?> attributes, int value) {
            this.name = name;
            this.attributes = attributes == null ? Collections.<String, Object>emptyMap() : new HashMap<String, Object>(attributes);
            this.value = value;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final List<String> pages = new ArrayList<>();
    private static final List<String> firstLaunchEvents = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;
    private static String profile;
    private static int resumed;

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, null, 0));
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        events.add(new Event(eventId, attributes, 0));
    }

    public static synchronized void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        events.add(new Event(eventId, attributes, value));
    }

    /** The events kept so far, oldest first. */
    public static synchronized List<Event> getRecordedEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized void onPageStart(String page) {
        pages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        pages.remove(page);
    }

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        if (resumed > 0) {
            resumed--;
        }
    }

    public static synchronized void onKillProcess(Context context) {
        pages.clear();
        resumed = 0;
    }

    public static synchronized void onProfileSignIn(String userId) {
        onProfileSignIn("_adhoc", userId);
    }

    public static synchronized void onProfileSignIn(String provider, String userId) {
        profile = provider + ":" + userId;
    }

    public static synchronized void onProfileSignOff() {
        profile = null;
    }

    public static synchronized void setFirstLaunchEvent(Context context, List<String> eventIds) {
        firstLaunchEvents.clear();
        if (eventIds != null) {
            firstLaunchEvents.addAll(eventIds);
        }
    }

    public static synchronized void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
